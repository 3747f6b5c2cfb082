package widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * ImageViewCompat's image tint accessors under the decompiled names.
 */
public final class ImageViewTintHelper {
	private ImageViewTintHelper() {
	}

	public static ColorStateList getTintList(ImageView view) {
		return ImageViewCompat.getImageTintList(view);
	}

	public static PorterDuff.Mode getTintMode(ImageView view) {
		return ImageViewCompat.getImageTintMode(view);
	}

	public static void setTintList(ImageView view, ColorStateList tint) {
		ImageViewCompat.setImageTintList(view, tint);
	}

	public static void setTintMode(ImageView view, PorterDuff.Mode mode) {
		ImageViewCompat.setImageTintMode(view, mode);
	}
}
