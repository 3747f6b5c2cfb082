package s2;

import java.util.Comparator;

/**
 * Orders the rows of an SMS table. The columns (number, time, cost) sort ascending; SmsSortDescending
 * reverses one.
 */
public abstract class SmsSorter implements Comparator<SmsUsageRow> {
    public static final SmsSortField number = new SmsSortField(0);
    public static final SmsSortField time = new SmsSortField(1);
    public static final SmsSortField cost = new SmsSortField(3);
}
