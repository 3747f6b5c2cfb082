/*
 * Like the other window-based controllers, it only forwards the window and decor view to
 * InsetsControllerBase's constructor.
 */
package viewcompat;

import android.view.Window;

import insetscompat.InsetsControllerBase;
import windowinsets.DecorViewHandle;

/** See InsetsControllerBase. */
public final class InsetsControllerApi26 extends InsetsControllerBase {
	public InsetsControllerApi26(Window window, DecorViewHandle decorView) {
		super(window, decorView);
	}
}
