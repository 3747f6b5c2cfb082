package windowcompat;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * WindowCompat under the decompiled name AppUtils.setupEdgeToEdge calls: setLightStatusBar(window, fits)
 * is WindowCompat.setDecorFitsSystemWindows.
 */
public final class AccountHelper {
	private AccountHelper() {
	}

	public static void setLightStatusBar(Window window, boolean decorFitsSystemWindows) {
		WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
	}
}
