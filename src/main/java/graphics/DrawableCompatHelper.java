package graphics;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.DrawableUtils;

/**
 * AppCompat's DrawableUtils under the decompiled names: {@code mutate} stands for fixDrawable, which
 * only repairs drawable state on old platform versions and is not public (nothing to do here);
 * {@code parseTintMode} is DrawableUtils.parseTintMode.
 */
public final class DrawableCompatHelper {
	private DrawableCompatHelper() {
	}

	public static void mutate(Drawable drawable) {
	}

	public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
		return DrawableUtils.parseTintMode(value, defaultMode);
	}
}
