package app.account;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder of an icon and a label view, both null until assigned.
 */
public final class IconRowViews {
    public ImageView icon;
    public TextView label;
}
