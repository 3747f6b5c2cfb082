package j2;

import java.util.Comparator;

/**
 * sort.SortComparator under the name the previous-month usage tables create it by.
 */
public final class SortComparator extends sort.SortComparator {
    public SortComparator(int kind, Comparator... keys) {
        super(kind, keys);
    }
}
