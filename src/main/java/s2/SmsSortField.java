package s2;

/**
 * One column of an SMS table in ascending order: 0 number, 1 time, 3 cost.
 */
public final class SmsSortField extends SmsSorter {
    private final int column;

    SmsSortField(int column) {
        this.column = column;
    }

    @Override
    public int compare(SmsUsageRow a, SmsUsageRow b) {
        switch (column) {
            case 0:
                return a.number.compareTo(b.number);
            case 1:
                return CallSorter.compareTimes(a.time, b.time);
            default:
                return CallSorter.compareNumbers(a.cost, b.cost);
        }
    }
}
