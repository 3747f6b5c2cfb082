package sort;

/**
 * The sort keys of the top-up tables: number, date (SortCriterion.DEFAULT) and amount, ascending.
 */
public abstract class SortKey implements SortCriterion {
    public static final SortKey SORT_ID_VIEW = new SortKey() {
        @Override
        public int compare(CardListItem a, CardListItem b) {
            return a.msisdn.compareTo(b.msisdn);
        }
    };

    /** Amounts are compared as numbers; the table shows them with the locale's separator. */
    public static final SortKey SORT_AMOUNT_VIEW = new SortKey() {
        @Override
        public int compare(CardListItem a, CardListItem b) {
            return Double.compare(Double.parseDouble(a.amount.replace(',', '.')), Double.parseDouble(b.amount.replace(',', '.')));
        }
    };
}
