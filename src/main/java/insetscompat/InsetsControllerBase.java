package insetscompat;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import windowinsets.DecorViewHandle;

/**
 * The system bars' controller under the decompiled names AppUtils.setupEdgeToEdge uses; each variant is
 * androidx's WindowInsetsControllerCompat (which picks the platform or fallback controller itself).
 */
public abstract class InsetsControllerBase {
	public Window window;
	public final DecorViewHandle decorView;

	protected InsetsControllerBase(Window window, DecorViewHandle decorView) {
		this.window = window;
		this.decorView = decorView;
	}

	/** Dark status and navigation bar icons (for light backgrounds) when light is true. */
	public void setLightBars(boolean light) {
		WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(this.window, this.decorView.view);
		controller.setAppearanceLightStatusBars(light);
		controller.setAppearanceLightNavigationBars(light);
	}
}
