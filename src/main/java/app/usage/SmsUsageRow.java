package app.usage;

/**
 * An SMS-table row (s2.SmsUsageRow) under the names the current-month table and its load
 * (ActivityHolder kind 5) use: name is the number, amount the cost.
 */
public final class SmsUsageRow extends s2.SmsUsageRow {
    public final String name;
    public final String amount;

    public SmsUsageRow(String name, String time, String amount, String type) {
        super(name, time, amount, type);
        this.name = name;
        this.amount = amount;
    }
}
