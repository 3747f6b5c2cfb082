package topuplist;

import sort.CardListItem;

/**
 * A send-credit history key in descending order.
 */
public final class ReversedSortKey extends SortKey {
    private final SortKey key;

    public ReversedSortKey(SortKey key) {
        this.key = key;
    }

    @Override
    public int compare(CardListItem a, CardListItem b) {
        return key.compare(b, a);
    }
}
