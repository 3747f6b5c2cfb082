package usage;

import s2.SmsSortField;

/**
 * The SMS-table columns (s2.SmsSorter) under the names the current-month table uses.
 */
public final class SmsSorter {
    public static final SmsSortField numberSort = s2.SmsSorter.number;
    public static final SmsSortField timeSort = s2.SmsSorter.time;
    public static final SmsSortField amountSort = s2.SmsSorter.cost;
}
