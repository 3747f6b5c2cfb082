/*
 * Hands the window and decor view to InsetsControllerBase unchanged and adds no behaviour of its
 * own.
 */
package viewcompat;

import android.view.Window;

import insetscompat.InsetsControllerBase;
import windowinsets.DecorViewHandle;

/** See InsetsControllerBase. */
public final class InsetsControllerApi23 extends InsetsControllerBase {
	public InsetsControllerApi23(Window window, DecorViewHandle decorView) {
		super(window, decorView);
	}
}
