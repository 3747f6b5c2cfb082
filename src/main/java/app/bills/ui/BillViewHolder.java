/*
 * Plain holder for the status, number, name, date and amount views and the pay button of one bill
 * entry.
 */
package app.bills.ui;

import android.widget.Button;
import android.widget.TextView;

public final class BillViewHolder {
    public TextView statusView;
    public TextView numberView;
    public TextView nameView;
    public Button payButton;
    public TextView dateView;
    public TextView amountView;
}
