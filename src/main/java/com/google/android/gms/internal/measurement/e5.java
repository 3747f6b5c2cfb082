package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * AppCompatResources.getDrawable under the decompiled name the screens call ({@code e5.l}).
 */
public final class e5 {
    public static Drawable l(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
