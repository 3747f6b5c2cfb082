package topuplist;

import sort.CardListItem;
import sort.SortCriterion;

/**
 * One column's key of the send-credit history, ascending.
 */
public final class ColumnSortKey extends SortKey {
    private final SortCriterion key;

    ColumnSortKey(SortCriterion key) {
        this.key = key;
    }

    @Override
    public int compare(CardListItem a, CardListItem b) {
        return key.compare(a, b);
    }
}
