package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/**
 * Static helpers merged under one decompiled name: b(context, attr, default) is Material's
 * MaterialColors.getColor (a theme attribute's colour; AppUtils.resolveColor).
 */
public final class i4_2 {
	private i4_2() {
	}

	public static int b(Context context, int attr, int defaultColor) {
		return MaterialColors.getColor(context, attr, defaultColor);
	}
}
