/*
 * Holds one list row's label and checkbox views for reuse.
 */
package app.renlaza;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ChildRowHolder {
    public TextView label;
    public CheckBox checkBox;
}
