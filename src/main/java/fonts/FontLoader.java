package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat.getFont under the name the send-credit screen calls (getFont).
 */
public final class FontLoader {
    public static Typeface getFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }

    /** getFont under the name the usage tables call. */
    public static Typeface load(Context context, int fontRes) {
        return getFont(context, fontRes);
    }
}
