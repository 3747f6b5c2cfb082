package androidx.emoji2.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;

/**
 * AppCompat's TintTypedArray under the decompiled name the resource code uses: {@code J(...)}
 * obtains it, {@code q} is the wrapped TypedArray, {@code x(index)} getColorStateList, {@code L()}
 * recycle.
 */
public final class v_2 {
	public final TintTypedArray array;
	public final TypedArray q;

	private v_2(TintTypedArray array) {
		this.array = array;
		this.q = array.getWrappedTypeArray();
	}

	public static v_2 J(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
		return new v_2(TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, 0));
	}

	public ColorStateList x(int index) {
		return this.array.getColorStateList(index);
	}

	public void L() {
		this.array.recycle();
	}
}
