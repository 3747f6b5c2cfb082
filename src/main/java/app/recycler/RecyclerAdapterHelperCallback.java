/*
 * Applies adapter changes to one RecyclerView. It routes update commands, finds the holder at an
 * adapter position, marks or shifts holder positions in both the attached children and the cached
 * views, and queues appearance and persistence animations on the ItemChangeAnimator.
 * offsetPositionsForAdd and offsetPositionsForMove end by requesting a layout and setting u0,
 * while markItemsChangedRange sets v0 without requesting one.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import animation.ItemHolderState;

import java.util.ArrayList;

public final class RecyclerAdapterHelperCallback {
    public final RecyclerView recyclerView;

    public RecyclerAdapterHelperCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void dispatchUpdate(AdapterUpdate update) {
        // Command values 1, 2, 4 and 8 each go to a different method on z, with the start position
        // and item count. Any other value does nothing.
        int i = update.command;
        RecyclerView recyclerView = this.recyclerView;
        if (i == 1) {
            recyclerView.z.X(update.positionStart, update.itemCount);
            return;
        }
        if (i != 2) {
            if (i != 4) {
                if (i != 8) {
                    return;
                }
                recyclerView.z.Z(update.positionStart, update.itemCount);
                return;
            }
            recyclerView.z.b0(update.positionStart, update.itemCount);
            return;
        }
        recyclerView.z.a0(update.positionStart, update.itemCount);
    }

    /**
     * Returns null when no holder that is not removed matches, or when the match kept after the
     * scan has its view in the list read from s.r. For example, with two holders at position 5,
     * the first in that list and the second not, the second is returned; if only the first
     * existed, the result would be null.
     */
    public final ItemViewHolder findViewHolderForPosition(int i) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.s.E();
        ItemViewHolder found = null;
        for (int i2 = 0; i2 < childCount; i2++) {
            ItemViewHolder holder = RecyclerView.J(recyclerView.s.D(i2));
            if (holder != null && !holder.isRemoved() && holder.position == i) {
                androidx.emoji2.text.v_2 childHelper = recyclerView.s;
                View view = holder.itemView;
                // A visible holder wins; a hidden one is only remembered
                if (!((ArrayList) childHelper.r).contains(view)) {
                    found = holder;
                    break;
                }
                found = holder;
            }
        }
        if (found != null) {
            androidx.emoji2.text.v_2 childHelper2 = recyclerView.s;
            View view2 = found.itemView;
            if (!((ArrayList) childHelper2.r).contains(view2)) {
                return found;
            }
        }
        return null;
    }

    public final void markItemsChangedRange(int i, int i2) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.s.E();
        // The range is half-open, with i as the start and i2 as the count. So i = 3 and i2 = 2
        // marks positions 3 and 4 but not 5.
        int i3 = i2 + i;
        for (int i4 = 0; i4 < childCount; i4++) {
            View child = recyclerView.s.D(i4);
            ItemViewHolder holder = RecyclerView.J(child);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= i && position < i3) {
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((ItemLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.p;
        ArrayList arrayList = recycler.cachedViews;
        // Cached entries are walked from the end. If recycleCachedViewAt removes the entry at
        // size, the entries still to be visited keep their indices.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ItemViewHolder holder = (ItemViewHolder) arrayList.get(size);
            if (holder != null) {
                int position = holder.position;
                if (position >= i && position < i3) {
                    holder.addFlags(2);
                    recycler.recycleCachedViewAt(size);
                }
            }
        }
        recyclerView.v0 = true;
    }

    /**
     * Every holder at or after i moves by i2. For example, inserting two items at 3 turns position
     * 5 into 7 and leaves position 2 unchanged.
     */
    public final void offsetPositionsForAdd(int i, int i2) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.s.E();
        for (int i3 = 0; i3 < childCount; i3++) {
            ItemViewHolder childViewHolderInt = RecyclerView.J(recyclerView.s.D(i3));
            if (childViewHolderInt != null) {
                if (!childViewHolderInt.shouldIgnore() && childViewHolderInt.position >= i) {
                    childViewHolderInt.offsetPosition(i2, false);
                    recyclerView.r0.f = true;
                }
            }
        }
        ArrayList arrayList = recyclerView.p.cachedViews;
        int size = arrayList.size();
        for (int i4 = 0; i4 < size; i4++) {
            ItemViewHolder childViewHolderInt2 = (ItemViewHolder) arrayList.get(i4);
            // Cached holders are shifted without the shouldIgnore check that attached holders get,
            // and with true as the second argument instead of false.
            if (childViewHolderInt2 != null && childViewHolderInt2.position >= i) {
                childViewHolderInt2.offsetPosition(i2, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.u0 = true;
    }

    /**
     * i is the old position and i2 the new one. Every holder between them, with both ends
     * included, is shifted.
     */
    public final void offsetPositionsForMove(int i, int i2) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.s.E();
        int cachedOffset = -1;
        int start;
        int end;
        int offset;
        // Moving 2 to 5 shifts the holder at 2 by +3 and those at 3, 4 and 5 by -1. Moving 5 to 2
        // shifts the holder at 5 by -3 and those at 2, 3 and 4 by +1. When i equals i2, the else
        // branch runs and the single holder shifts by 0.
        if (i < i2) {
            start = i;
            end = i2;
            offset = -1;
        } else {
            end = i;
            start = i2;
            offset = 1;
        }
        // The moved item shifts by the whole distance, the ones in between by one
        for (int i5 = 0; i5 < childCount; i5++) {
            ItemViewHolder childViewHolderInt = RecyclerView.J(recyclerView.s.D(i5));
            if (childViewHolderInt != null) {
                int position = childViewHolderInt.position;
                if (position >= start && position <= end) {
                    if (position == i) {
                        childViewHolderInt.offsetPosition(i2 - i, false);
                    } else {
                        childViewHolderInt.offsetPosition(offset, false);
                    }
                    recyclerView.r0.f = true;
                }
            }
        }
        ArrayList arrayList = recyclerView.p.cachedViews;
        int cachedStart;
        int cachedEnd;
        if (i < i2) {
            cachedStart = i;
            cachedEnd = i2;
        } else {
            cachedEnd = i;
            cachedStart = i2;
            cachedOffset = 1;
        }
        int size = arrayList.size();
        for (int i7 = 0; i7 < size; i7++) {
            ItemViewHolder childViewHolderInt2 = (ItemViewHolder) arrayList.get(i7);
            if (childViewHolderInt2 != null) {
                int position = childViewHolderInt2.position;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == i) {
                        childViewHolderInt2.offsetPosition(i2 - i, false);
                    } else {
                        childViewHolderInt2.offsetPosition(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.u0 = true;
    }

    /**
     * preInfo may be null, but postInfo must be non-null whenever preInfo is, because both are
     * read together. With a pre box at (0, 100) and a post box at (0, 200), the holder is animated
     * as a move. With no preInfo, or with the same left and top, it is made fully transparent and
     * queued as an addition.
     */
    public final void animateAppearance(ItemViewHolder childViewHolderInt, ItemHolderState preInfo, ItemHolderState postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        childViewHolderInt.setIsRecyclable(false);
        ItemChangeAnimator animator = (ItemChangeAnimator) recyclerView.W;
        boolean started;
        appear: {
            if (preInfo != null) {
                int fromLeft = preInfo.left;
                int toLeft = postInfo.left;
                if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                    started = animator.animateMove(childViewHolderInt, fromLeft, preInfo.top, toLeft, postInfo.top);
                    break appear;
                }
            }
            animator.resetAnimation(childViewHolderInt);
            childViewHolderInt.itemView.setAlpha(0.0F);
            animator.pendingAdditions.add(childViewHolderInt);
            started = true;
        }
        // T runs only when the animator reported work, and the fade-in path always reports work.
        if (started) {
            recyclerView.T();
        }
    }

    /**
     * preInfo must be non-null. A null postInfo means the view's current left and top are used as
     * the target.
     */
    public final void animatePersistence(ItemViewHolder childViewHolderInt, ItemHolderState preInfo, ItemHolderState postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.p.unscrapView(childViewHolderInt);
        recyclerView.f(childViewHolderInt);
        childViewHolderInt.setIsRecyclable(false);
        ItemChangeAnimator animator = (ItemChangeAnimator) recyclerView.W;
        int i = preInfo.left;
        int i2 = preInfo.top;
        View view = childViewHolderInt.itemView;
        int i3 = postInfo == null ? view.getLeft() : postInfo.left;
        int i4 = postInfo == null ? view.getTop() : postInfo.top;
        boolean started;
        if (!childViewHolderInt.isRemoved() && (i != i3 || i2 != i4)) {
            // The view is laid out at its target first, keeping its width and height, and
            // animateMove is given the old left and top as the start.
            view.layout(i3, i4, view.getWidth() + i3, view.getHeight() + i4);
            started = animator.animateMove(childViewHolderInt, i, i2, i3, i4);
        } else {
            animator.resetAnimation(childViewHolderInt);
            animator.pendingRemovals.add(childViewHolderInt);
            started = true;
        }
        if (started) {
            recyclerView.T();
        }
    }
}
