package sort;

/**
 * One row of a top-up history table: the number topped up, the event date ("yyyy.MM.dd HH:mm...")
 * and the amount in KM as shown.
 */
public class CardListItem {
    public final String msisdn;
    public final String eventDate;
    public final String amount;

    public CardListItem(String msisdn, String eventDate, String amount) {
        this.msisdn = msisdn;
        this.eventDate = eventDate;
        this.amount = amount;
    }
}
