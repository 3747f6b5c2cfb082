package res;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat.getFont under the decompiled name the screens call ({@code FontLoader.getFont}).
 */
public final class FontLoader {
	private FontLoader() {
	}

	public static Typeface getFont(Context context, int id) {
		return ResourcesCompat.getFont(context, id);
	}
}
