package usage;

/**
 * s2.SmsSortDescending under the name the current-month table uses.
 */
public final class SmsSortDescending extends s2.SmsSorter {
    private final s2.SmsSorter descending;

    public SmsSortDescending(s2.SmsSorter key) {
        this.descending = new s2.SmsSortDescending(key);
    }

    @Override
    public int compare(s2.SmsUsageRow a, s2.SmsUsageRow b) {
        return descending.compare(a, b);
    }
}
