/*
 * Adds a slot for a RecyclerView.ViewHolder to margin layout params. Each constructor only passes
 * its arguments to the matching MarginLayoutParams constructor, so viewHolder starts out null on
 * every instance.
 */
package app.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerView.ViewHolder viewHolder;

    public RecyclerLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public RecyclerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
