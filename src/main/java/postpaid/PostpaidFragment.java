package postpaid;

import java.util.List;

import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;

/**
 * The add-on offers list under the name the 30-day and roaming add-on code reads
 * ({@code postpaid.PostpaidFragment.extraList}). It is DashboardFragment.extraList: PromoCallable
 * sets both names to the one list it loads.
 */
public final class PostpaidFragment {
	public static List<PackageSubscriptionOfferRow> extraList;

	private PostpaidFragment() {
	}
}
