package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses supply the count, creation and binding. Stable ids are off by default. This is
 * RecyclerView.Adapter (its observers and stable-id flag live there); subclasses create holders
 * without the view type.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getItemCount();

    /**
     * Returns -1 for every position unless a subclass overrides it.
     */
    public long getItemId(int i) {
        return -1L;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int i);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateViewHolder(viewGroup);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * By default it reports that the view could not be recycled.
     */
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return false;
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
}
