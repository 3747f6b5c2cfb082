package app.resources;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat.getFont under the name the top-up screen calls (loadFont).
 */
public final class FontLoader {
    public static Typeface loadFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    /** loadFont under the names the home screens call. */
    public static Typeface getFont(Context context, int fontRes) {
        return loadFont(context, fontRes);
    }

    public static Typeface load(Context context, int fontRes) {
        return loadFont(context, fontRes);
    }
}
