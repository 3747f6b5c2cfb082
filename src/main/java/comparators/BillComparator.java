package comparators;

import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReference;
import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReferenceAndPaidStatus;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;

import java.util.Comparator;

/**
 * One comparator for several lists, chosen by mode (sorting.BillComparator and
 * app.comparators.BillComparator are this class under those names). 4: saved cards, preferred first, then
 * by card id. 5, 6 and 10: bills, newest invoice month first (invoice "MM.yyyy"). 7: extra bills by
 * service name. 12-15: prepaid add-ons on the home screen (comparator.BillComparator there): 12 by
 * promo name, 13 by validity (soonest first), 14 by OCS name, 15 by name, so each kind of add-on
 * sits together under its header.
 */
public class BillComparator implements Comparator {
	public final int mode;

	public BillComparator(int mode) {
		this.mode = mode;
	}

	@Override
	public final int compare(Object first, Object second) {
		switch (mode) {
			case 4: {
				SavedCard a = (SavedCard) first;
				SavedCard b = (SavedCard) second;
				int preferred = Long.compare(valueOf(b.getPreferred()), valueOf(a.getPreferred()));
				if (preferred != 0) {
					return preferred;
				}
				return Long.compare(valueOf(a.getCardId()), valueOf(b.getCardId()));
			}
			case 5:
			case 6:
				return monthKey(((ARItemsWithReferenceAndPaidStatus) second).getInvoice())
						.compareTo(monthKey(((ARItemsWithReferenceAndPaidStatus) first).getInvoice()));
			case 7: {
				String a = ((UserExtraBills) first).getServiceName();
				String b = ((UserExtraBills) second).getServiceName();
				return (a == null ? "" : a).compareToIgnoreCase(b == null ? "" : b);
			}
			case 12:
				return text(((PackageSubscriptionDescription) first).getPromoName()).compareToIgnoreCase(text(((PackageSubscriptionDescription) second).getPromoName()));
			case 13:
				return text(((PackageSubscriptionDescription) first).getValidity()).compareTo(text(((PackageSubscriptionDescription) second).getValidity()));
			case 14:
				return text(((PackageSubscriptionDescription) first).getOcsName()).compareTo(text(((PackageSubscriptionDescription) second).getOcsName()));
			case 15:
				return text(((PackageSubscriptionDescription) first).getName()).compareTo(text(((PackageSubscriptionDescription) second).getName()));
			default:
				return monthKey(((ARItemsWithReference) second).getInvoice())
						.compareTo(monthKey(((ARItemsWithReference) first).getInvoice()));
		}
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	private static long valueOf(Long value) {
		return value == null ? 0L : value;
	}

	/**
	 * "MM.yyyy" becomes "yyyyMM", so the keys sort by month; anything else is kept as it is.
	 */
	private static String monthKey(String invoice) {
		if (invoice == null) {
			return "";
		}
		if (invoice.matches("\\d{2}\\.\\d{4}")) {
			return invoice.substring(3) + invoice.substring(0, 2);
		}
		return invoice;
	}
}
