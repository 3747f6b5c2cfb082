package windowinsets;

import android.view.View;

/** The window's decor view, handed to the insets controllers (WindowInsetsControllerCompat's view). */
public final class DecorViewHandle {
	public final View view;

	public DecorViewHandle(View view) {
		this.view = view;
	}
}
