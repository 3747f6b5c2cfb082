package usage;

import s2.DataSortField;

/**
 * The data-table columns (s2.DataSorter) under the names the current-month table uses; durationSort
 * is the volume column, which shares the duration header.
 */
public final class InternetSorter {
    public static final DataSortField timeSort = s2.DataSorter.time;
    public static final DataSortField durationSort = s2.DataSorter.kilobytes;
    public static final DataSortField amountSort = s2.DataSorter.cost;
}
