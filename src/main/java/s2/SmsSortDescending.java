/*
 * Reverses an ascending SMS-table key by handing it the two rows in swapped order.
 */
package s2;

/**
 * An SMS-table column in descending order.
 */
public final class SmsSortDescending extends SmsSorter {
    private final SmsSorter key;

    public SmsSortDescending(SmsSorter key) {
        this.key = key;
    }

    @Override
    public int compare(SmsUsageRow a, SmsUsageRow b) {
        // Ties stay zero.
        return key.compare(b, a);
    }
}
