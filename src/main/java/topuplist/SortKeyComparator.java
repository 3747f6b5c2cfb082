package topuplist;

import sort.SortComparator;

/**
 * The top-up tables' comparator under the name the send-credit history's sorter uses.
 */
public final class SortKeyComparator extends SortComparator {
    public SortKeyComparator(int kind, SortKey[] keys) {
        super(kind, keys);
    }
}
