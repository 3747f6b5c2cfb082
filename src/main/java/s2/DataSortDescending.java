/*
 * Reverses an ascending data-table key by calling it with the two rows swapped.
 */
package s2;

/**
 * A data-table column in descending order.
 */
public final class DataSortDescending extends DataSorter {
    private final DataSorter key;

    public DataSortDescending(DataSorter key) {
        this.key = key;
    }

    @Override
    public int compare(DataUsageRow a, DataUsageRow b) {
        // Ties stay zero.
        return key.compare(b, a);
    }
}
