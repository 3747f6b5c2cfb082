package usage;

import s2.CallSortField;

/**
 * The calls-table columns (s2.CallSorter) under the names the current-month table uses.
 */
public final class CallSorter {
    public static final CallSortField numberSort = s2.CallSorter.number;
    public static final CallSortField timeSort = s2.CallSorter.time;
    public static final CallSortField durationSort = s2.CallSorter.duration;
    public static final CallSortField amountSort = s2.CallSorter.cost;
}
