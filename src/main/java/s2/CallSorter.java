package s2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the rows of a calls table. The columns (number, time, duration, cost) sort ascending;
 * CallSortDescending reverses one. Also holds the value comparisons the SMS and data sorters share:
 * times as dates, costs and volumes as numbers (the tables show them with the locale's separator).
 */
public abstract class CallSorter implements Comparator<CallUsageRow> {
    public static final CallSortField number = new CallSortField(0);
    public static final CallSortField time = new CallSortField(1);
    public static final CallSortField duration = new CallSortField(2);
    public static final CallSortField cost = new CallSortField(3);

    /** Event times are "dd.MM.yyyy HH:mm:ss"; text that is not compares as text. */
    static int compareTimes(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ROOT);
        try {
            return format.parse(a).compareTo(format.parse(b));
        } catch (ParseException e) {
            return a.compareTo(b);
        }
    }

    static int compareNumbers(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a.replace(',', '.').trim()), Double.parseDouble(b.replace(',', '.').trim()));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
