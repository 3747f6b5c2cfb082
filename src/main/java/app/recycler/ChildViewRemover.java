/*
 * Removes the child view at an index from a RecyclerView. When a child exists at that index, it is
 * first passed to the RecyclerView's o method and its animation is cleared.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildViewRemover {
    public final RecyclerView recyclerView;

    public ChildViewRemover(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void removeChildAt(int i) {
        RecyclerView recyclerView = this.recyclerView;
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.o(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }
}
