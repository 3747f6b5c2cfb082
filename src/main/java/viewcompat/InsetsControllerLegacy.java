/*
 * Forwards the window and decor view to InsetsControllerBase's constructor; the subclass adds no
 * fields or methods.
 */
package viewcompat;

import android.view.Window;

import insetscompat.InsetsControllerBase;
import windowinsets.DecorViewHandle;

/** See InsetsControllerBase. */
public final class InsetsControllerLegacy extends InsetsControllerBase {
	public InsetsControllerLegacy(Window window, DecorViewHandle decorView) {
		super(window, decorView);
	}
}
