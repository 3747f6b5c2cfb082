/*
 * Groups four text views for one consent row and has no behaviour.
 */
package app.renmetec;

import android.widget.TextView;

public final class ConsentViews {
    public TextView title;
    public TextView subtitle;
    public TextView value;
    public TextView hint;
}
