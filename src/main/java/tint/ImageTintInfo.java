package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * AppCompat's TintInfo under the decompiled name: a tint list and mode, each with a "set" flag.
 */
public final class ImageTintInfo {
	public ColorStateList tintList;
	public boolean hasTintList;
	public PorterDuff.Mode tintMode;
	public boolean hasTintMode;

	public ImageTintInfo(int unused) {
	}
}
