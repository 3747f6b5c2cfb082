package s2;

/**
 * One column of a calls table in ascending order: 0 number, 1 time, 2 duration ("hh:mm:ss", so its
 * text order is its order), 3 cost.
 */
public final class CallSortField extends CallSorter {
    private final int column;

    CallSortField(int column) {
        this.column = column;
    }

    @Override
    public int compare(CallUsageRow a, CallUsageRow b) {
        switch (column) {
            case 0:
                return a.number.compareTo(b.number);
            case 1:
                return compareTimes(a.time, b.time);
            case 2:
                return a.duration.compareTo(b.duration);
            default:
                return compareNumbers(a.cost, b.cost);
        }
    }
}
