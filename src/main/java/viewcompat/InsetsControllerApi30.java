/*
 * Holds the platform WindowInsetsController next to InsetsControllerBase's state, which starts
 * without a window.
 */
package viewcompat;

import android.view.WindowInsetsController;

import insetscompat.InsetsControllerBase;
import windowinsets.DecorViewHandle;

/** See InsetsControllerBase; the caller sets window after construction. */
public final class InsetsControllerApi30 extends InsetsControllerBase {
	public final WindowInsetsController platformController;

	public InsetsControllerApi30(WindowInsetsController platformController, DecorViewHandle decorView) {
		// Only the controller is given here, so the base receives a null window.
		super(null, decorView);
		this.platformController = platformController;
	}
}
