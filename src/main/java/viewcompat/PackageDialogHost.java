package viewcompat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** ViewCompat.setOnApplyWindowInsetsListener under the decompiled name AppUtils.setupEdgeToEdge calls. */
public final class PackageDialogHost {
	private PackageDialogHost() {
	}

	public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
		ViewCompat.setOnApplyWindowInsetsListener(view, listener);
	}
}
