package s2;

/**
 * One column of a data table in ascending order: 1 time, 2 kilobytes, 3 cost.
 */
public final class DataSortField extends DataSorter {
    private final int column;

    DataSortField(int column) {
        this.column = column;
    }

    @Override
    public int compare(DataUsageRow a, DataUsageRow b) {
        switch (column) {
            case 1:
                return CallSorter.compareTimes(a.time, b.time);
            case 2:
                return CallSorter.compareNumbers(a.kilobytes, b.kilobytes);
            default:
                return CallSorter.compareNumbers(a.cost, b.cost);
        }
    }
}
