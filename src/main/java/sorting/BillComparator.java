package sorting;

/**
 * The bill comparator under the name this package's callers use; the modes and the ordering are
 * comparators.BillComparator's.
 */
public final class BillComparator extends comparators.BillComparator {
	public BillComparator(int mode) {
		super(mode);
	}
}
