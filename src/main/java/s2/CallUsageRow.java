package s2;

/**
 * One call of a usage listing as the table shows it: the other number (or a label), the event time
 * ("dd.MM.yyyy HH:mm:ss"), the duration ("hh:mm:ss"), the cost in KM and the listing's type text.
 */
public class CallUsageRow {
    public final String number;
    public final String time;
    public final String duration;
    public final String cost;
    public final String type;

    public CallUsageRow(String number, String time, String duration, String cost, String type) {
        this.number = number;
        this.time = time;
        this.duration = duration;
        this.cost = cost;
        this.type = type;
    }
}
