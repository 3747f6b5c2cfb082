package d0;

import android.content.Context;
import android.graphics.Typeface;

/**
 * fonts.FontLoader (ResourcesCompat.getFont) under the name the previous-month usage tables call.
 */
public final class FontLoader {
    public static Typeface getFont(Context context, int fontRes) {
        return fonts.FontLoader.getFont(context, fontRes);
    }
}
