/*
 * Delegates each comparison to an s2.DataSortDescending built once around the given key, so rows
 * come out in descending order.
 */
package usage;

/**
 * s2.DataSortDescending under the name the current-month table uses.
 */
public final class InternetSortDescending extends s2.DataSorter {
    private final s2.DataSorter descending;

    public InternetSortDescending(s2.DataSorter key) {
        this.descending = new s2.DataSortDescending(key);
    }

    @Override
    public int compare(s2.DataUsageRow a, s2.DataUsageRow b) {
        return descending.compare(a, b);
    }
}
