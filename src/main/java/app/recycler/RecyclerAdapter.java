package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses supply the count, creation and binding. Stable ids are off by default.
 */
public abstract class RecyclerAdapter {
    public final AdapterDataObservable observable = new AdapterDataObservable();
    public boolean hasStableIds = false;

    public abstract int getItemCount();

    /**
     * Returns -1 for every position unless a subclass overrides it.
     */
    public long getItemId(int i) {
        return -1L;
    }

    public abstract void onBindViewHolder(ItemViewHolder holder, int i);

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup viewGroup);

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * By default it reports that the view could not be recycled.
     */
    public boolean onFailedToRecycleView(ItemViewHolder holder) {
        return false;
    }

    public void onViewAttachedToWindow(ItemViewHolder holder) {
    }

    public void onViewRecycled(ItemViewHolder holder) {
    }
}
