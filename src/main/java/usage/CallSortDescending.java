package usage;

/**
 * s2.CallSortDescending under the name the current-month table uses.
 */
public final class CallSortDescending extends s2.CallSorter {
    private final s2.CallSorter descending;

    public CallSortDescending(s2.CallSorter key) {
        this.descending = new s2.CallSortDescending(key);
    }

    @Override
    public int compare(s2.CallUsageRow a, s2.CallUsageRow b) {
        return descending.compare(a, b);
    }
}
