package compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat.saveAttributeDataForStyleable under the decompiled name ({@code saveAttributeData}).
 */
public final class ViewCompatHelper {
	private ViewCompatHelper() {
	}

	public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
		ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, 0);
	}
}
