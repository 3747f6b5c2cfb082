package app.usage;

/**
 * A data-table row (s2.DataUsageRow) under the names the current-month table and its load
 * (ActivityHolder kind 5) use: volume is the kilobytes, amount the cost.
 */
public final class DataUsageRow extends s2.DataUsageRow {
    public final String volume;
    public final String amount;

    public DataUsageRow(String time, String volume, String amount, String type) {
        super(time, volume, amount, type);
        this.volume = volume;
        this.amount = amount;
    }
}
