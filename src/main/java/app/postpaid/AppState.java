package app.postpaid;

import java.util.List;

import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.api.MobilePostpaidApi;
import ba.bhtelecom.portal.mobile.app.api.MobilePrepaidApi;
import ba.bhtelecom.portal.mobile.app.model.BasicPrepaidCustomerInfo;
import ba.bhtelecom.portal.mobile.app.model.DeviceRow;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.PackageSummaryAdditional;

/**
 * DashboardFragment's loaded data under the names the home screens read. DashboardFragment's
 * statics are the storage; share() hands the same objects to these names (and AccountData's) after
 * every load, so every name sees one add-on list: the row a screen draws at index i is the add-on
 * its deactivation listener deletes at index i.
 */
public final class AppState {
    /** The add-on list (DashboardFragment.packageDescriptions). */
    public static List<PackageSubscriptionDescription> packageDescriptions;
    public static List<PackageSubscriptionDescription> packageSubscriptions;
    public static List<PackageSubscriptionDescription> subscriptions;
    /** The postpaid package summary (DashboardFragment.packageSummary). */
    public static PackageSummaryAdditional subscriberInfo;
    public static PackageSummaryAdditional postpaidInfo;
    /** The prepaid account (DashboardFragment.prepaidInfo). */
    public static BasicPrepaidCustomerInfo currentAccount;
    /** The devices paid in instalments (DashboardFragment.pendingList). */
    public static List<DeviceRow> deviceRows;
    public static List<DeviceRow> devices;
    public static MobileApi mobileApi;
    public static MobileApi apiService;
    public static MobilePostpaidApi postpaidApi;
    public static MobilePrepaidApi prepaidApi;

    private AppState() {
    }

    /** Hands DashboardFragment's current data to the names above and to AccountData's. */
    public static void share() {
        packageDescriptions = packageSubscriptions = subscriptions = AccountData.subscriptionDescriptions = DashboardFragment.packageDescriptions;
        subscriberInfo = postpaidInfo = AccountData.postpaidInfo = DashboardFragment.packageSummary;
        currentAccount = AccountData.prepaidInfo = DashboardFragment.prepaidInfo;
        deviceRows = devices = DashboardFragment.pendingList;
        mobileApi = apiService = AccountData.apiService = DashboardFragment.mobileApi;
        postpaidApi = DashboardFragment.postpaidApi;
        prepaidApi = DashboardFragment.prepaidApi;
    }
}
