package app.postpaid;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.BasicPrepaidCustomerInfo;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.PackageSummaryAdditional;

/**
 * DashboardFragment's data and loaders under the names some home screens and their listeners use
 * (not app.account.AccountData, a record of three strings). The fields are filled by
 * AppState.share().
 */
public final class AccountData {
    public static List<PackageSubscriptionDescription> subscriptionDescriptions;
    public static PackageSummaryAdditional postpaidInfo;
    public static BasicPrepaidCustomerInfo prepaidInfo;
    public static MobileApi apiService;

    private AccountData() {
    }

    /** DashboardFragment.loadPackageSummary. */
    public static void getUsagePostpaid(FragmentActivity activity) {
        DashboardFragment.loadPackageSummary(activity);
    }

    /** DashboardFragment.loadTravelState (the add-on list). */
    public static void getAddons(FragmentActivity activity) {
        DashboardFragment.loadTravelState(activity);
    }

    /** DashboardFragment.loadAssemblingService. */
    public static void loadAccountData(FragmentActivity activity) {
        DashboardFragment.loadAssemblingService(activity);
    }
}
