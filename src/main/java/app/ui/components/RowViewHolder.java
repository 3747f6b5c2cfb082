/*
 * Holds the two text views of a contact row, so ContactAdapter can rebind a recycled row without
 * calling findViewById again.
 */
package app.ui.components;

import android.widget.TextView;

public final class RowViewHolder {
    public TextView title;
    public TextView subtitle;
}
