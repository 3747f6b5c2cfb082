package sort;

import java.util.Comparator;

/**
 * A column a top-up table is sorted by. DEFAULT is the date column.
 */
public interface SortCriterion extends Comparator<CardListItem> {
    SortKey DEFAULT = new SortKey() {
        @Override
        public int compare(CardListItem a, CardListItem b) {
            return a.eventDate.compareTo(b.eventDate);
        }
    };
}
