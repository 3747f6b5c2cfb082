package s2;

/**
 * One data session of a usage listing: the event time, the volume in kB, the cost in KM and the
 * listing's type text.
 */
public class DataUsageRow {
    public final String time;
    public final String kilobytes;
    public final String cost;
    public final String type;

    public DataUsageRow(String time, String kilobytes, String cost, String type) {
        this.time = time;
        this.kilobytes = kilobytes;
        this.cost = cost;
        this.type = type;
    }
}
