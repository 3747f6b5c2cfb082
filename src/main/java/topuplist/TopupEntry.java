package topuplist;

import sort.CardListItem;

/**
 * A row of the send-credit history (a top-up history row under the name its sorter uses).
 */
public final class TopupEntry extends CardListItem {
    public TopupEntry(String msisdn, String eventDate, String amount) {
        super(msisdn, eventDate, amount);
    }
}
