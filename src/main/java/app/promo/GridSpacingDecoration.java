/*
 * RecyclerView decoration that adds a left inset of a fixed pixel spacing to the item at adapter
 * position 0, and only when the RecyclerView uses a GridLayoutManager.
 */
package app.promo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;

    public GridSpacingDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    // Only the first item of a grid gets the left inset
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Under any other layout manager outRect is left exactly as it was passed in.
        if (parent.getLayoutManager() instanceof GridLayoutManager)
        {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // -1 means no inset: it stays unless a view holder exists, and getChildAdapterPosition
            // itself returns -1 (NO_POSITION) for a view no longer bound to an adapter item.
            int position = -1;
            if (holder != null)
            {
                RecyclerView owner = parent;
                if (owner != null)
                {
                    position = owner.getChildAdapterPosition(view);
                }
            }

            if (position == 0)
            {
                // With spacing 16, the first item gets left = 16; its other sides and all other
                // items keep the values outRect already had.
                outRect.left = spacing;
            }
        }
    }
}
