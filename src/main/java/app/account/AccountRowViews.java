/*
 * Holds five text views of one row: title, subtitle, amount, date and status.
 */
package app.account;

import android.widget.TextView;

public final class AccountRowViews {
    public TextView title;
    public TextView subtitle;
    public TextView amount;
    public TextView date;
    public TextView status;
}
