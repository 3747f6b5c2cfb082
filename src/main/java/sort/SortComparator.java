package sort;

import java.util.Comparator;

/**
 * Orders rows by the given keys: the first key that tells two rows apart decides. kind names the
 * rows compared (0 top-ups, 1 internet, 2 SMS, 3 calls).
 */
public class SortComparator implements Comparator<Object> {
    public final int kind;
    private final Comparator[] keys;

    public SortComparator(int kind, Comparator... keys) {
        this.kind = kind;
        this.keys = keys;
    }

    @Override
    public int compare(Object a, Object b) {
        for (Comparator key : keys) {
            int result = key.compare(a, b);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
