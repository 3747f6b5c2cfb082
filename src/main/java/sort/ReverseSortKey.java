/*
 * Reverses any top-up column key, including SortCriterion.DEFAULT, by comparing the rows swapped.
 */
package sort;

/**
 * A sort key in descending order.
 */
public final class ReverseSortKey extends SortKey {
    private final SortCriterion key;

    public ReverseSortKey(SortCriterion key) {
        this.key = key;
    }

    @Override
    public int compare(CardListItem a, CardListItem b) {
        // Ties stay zero.
        return key.compare(b, a);
    }
}
