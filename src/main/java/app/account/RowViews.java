/*
 * Holds a row's root view together with its title and subtitle text views.
 */
package app.account;

import android.view.View;
import android.widget.TextView;

public final class RowViews {
    public View row;
    public TextView title;
    public TextView subtitle;
}
