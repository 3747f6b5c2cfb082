/*
 * Reverses an ascending calls-table key by calling it with the two rows swapped.
 */
package s2;

/**
 * A calls-table column in descending order.
 */
public final class CallSortDescending extends CallSorter {
    private final CallSorter key;

    public CallSortDescending(CallSorter key) {
        this.key = key;
    }

    @Override
    public int compare(CallUsageRow a, CallUsageRow b) {
        // Ties stay zero.
        return key.compare(b, a);
    }
}
