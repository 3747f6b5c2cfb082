package app.usage;

/**
 * A calls-table row (s2.CallUsageRow) under the names the current-month table and its load
 * (ActivityHolder kind 5) use: name is the number, amount the cost.
 */
public final class CallUsageRow extends s2.CallUsageRow {
    public final String name;
    public final String amount;

    public CallUsageRow(String name, String time, String duration, String amount, String type) {
        super(name, time, duration, amount, type);
        this.name = name;
        this.amount = amount;
    }
}
