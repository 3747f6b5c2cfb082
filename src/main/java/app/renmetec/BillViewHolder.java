/*
 * Groups the five text views and the pay button that make up one bill row.
 */
package app.renmetec;

import android.widget.Button;
import android.widget.TextView;

public final class BillViewHolder {
	public TextView invoiceText;
	public TextView dueText;
	public TextView amountText;
	public TextView referenceText;
	public TextView statusText;
	public Button payButton;
}
