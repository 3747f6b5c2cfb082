package com.bumptech.glide;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/**
 * Static helpers that the build merged into one class in Glide's package: p is the app's empty-text
 * check (login, password and reply checks), e is the permission check ContextCompat's
 * registerReceiver makes (compat/ContextServices), which is PermissionChecker.checkSelfPermission.
 */
public final class c_2 {
	private c_2() {
	}

	/** True when the text is null or has no characters. */
	public static boolean p(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/** PermissionChecker's result: 0 when granted, negative when denied. */
	public static int e(Context context, String permission) {
		return PermissionChecker.checkSelfPermission(context, permission);
	}
}
