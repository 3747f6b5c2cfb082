package s2;

/**
 * One SMS of a usage listing: the other number (or a label), the event time, the cost in KM and the
 * listing's type text.
 */
public class SmsUsageRow {
    public final String number;
    public final String time;
    public final String cost;
    public final String type;

    public SmsUsageRow(String number, String time, String cost, String type) {
        this.number = number;
        this.time = time;
        this.cost = cost;
        this.type = type;
    }
}
