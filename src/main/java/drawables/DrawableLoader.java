package drawables;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * ResourcesCompat.getDrawable under the decompiled name the login screen calls.
 */
public final class DrawableLoader {
	private DrawableLoader() {
	}

	public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
		return ResourcesCompat.getDrawable(resources, id, theme);
	}
}
