package topuplist;

import sort.SortCriterion;

/**
 * The send-credit history's sort keys: its first, second and third columns are the number, the
 * date and the amount of the top-up tables' keys.
 */
public abstract class SortKey extends sort.SortKey {
    public static final ColumnSortKey firstColumn = new ColumnSortKey(sort.SortKey.SORT_ID_VIEW);
    public static final ColumnSortKey secondColumn = new ColumnSortKey(SortCriterion.DEFAULT);
    public static final ColumnSortKey thirdColumn = new ColumnSortKey(sort.SortKey.SORT_AMOUNT_VIEW);
}
