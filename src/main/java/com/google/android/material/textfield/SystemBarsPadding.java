package com.google.android.material.textfield;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * An insets listener. Kind 27 (AppUtils.setupEdgeToEdge): the system bars'
 * insets become the view's padding, so the content stays clear of the bars.
 */
public final class SystemBarsPadding implements OnApplyWindowInsetsListener {
	public final int kind;

	public SystemBarsPadding(int kind) {
		this.kind = kind;
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
		v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
		return insets;
	}
}
