/*
 * Groups the name, number, type and balance text views of one list row.
 */
package app.renmetec;

import android.widget.TextView;

public final class NumberViewHolder {
    public TextView nameView;
    public TextView numberView;
    public TextView typeView;
    public TextView balanceView;
}
