package app.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat.getDrawable under the name the top-up tabs call.
 */
public final class DrawableLoader {
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }

    /** getDrawable under the names the home screens call. */
    public static Drawable load(Resources resources, int id, Resources.Theme theme) {
        return getDrawable(resources, id, theme);
    }

    public static Drawable loadDrawable(Resources resources, int id, Resources.Theme theme) {
        return getDrawable(resources, id, theme);
    }
}
