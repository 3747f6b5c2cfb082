package s2;

import java.util.Comparator;

/**
 * Orders the rows of a data table. The columns (time, kilobytes, cost) sort ascending;
 * DataSortDescending reverses one.
 */
public abstract class DataSorter implements Comparator<DataUsageRow> {
    public static final DataSortField time = new DataSortField(1);
    public static final DataSortField kilobytes = new DataSortField(2);
    public static final DataSortField cost = new DataSortField(3);
}
