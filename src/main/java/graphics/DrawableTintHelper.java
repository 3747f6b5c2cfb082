package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import tint.ImageTintInfo;

/**
 * Tints a drawable with a tint list and mode (AppCompat's own tintDrawable is not public: the
 * public DrawableCompat calls do it).
 */
public final class DrawableTintHelper {
	private DrawableTintHelper() {
	}

	public static void applyTint(Drawable drawable, ImageTintInfo info, int[] state) {
		if (info.hasTintList) {
			DrawableCompat.setTintList(drawable, info.tintList);
		}
		if (info.hasTintMode) {
			DrawableCompat.setTintMode(drawable, info.tintMode);
		}
	}
}
