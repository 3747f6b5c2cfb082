/*
 * Loads a signed-in customer's data when the view is built, then swaps the main frame to a screen
 * chosen from that data. onCreateView() runs a first parallel batch with a 15-second limit and
 * checks that customerInfo carries both ids. It then runs a second batch for either the
 * prepaid/hibrid path or the postpaid path, and finally picks a fragment. Results live in public
 * static fields that other fragments and listeners read. The static load methods refill those
 * fields one request at a time and rely on postpaidApi, which onCreateView() sets. Failures are
 * matched on their message text and lead to reauthentication, a scheduled UI update or a
 * connection error screen, and many are also sent to the crash reporter.
 */
package app.postpaid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.api.MobilePostpaidApi;
import ba.bhtelecom.portal.mobile.app.api.MobilePrepaidApi;
import ba.bhtelecom.portal.mobile.app.model.AssemblingServiceRow;
import ba.bhtelecom.portal.mobile.app.model.BasicCustomerInfo;
import ba.bhtelecom.portal.mobile.app.model.BasicPrepaidCustomerInfo;
import ba.bhtelecom.portal.mobile.app.model.RenmeTec;
import ba.bhtelecom.portal.mobile.app.model.InvoiceItemRow;
import ba.bhtelecom.portal.mobile.app.model.PackageSummaryAdditional;

import crash.CrashReporter;
import network.ServiceCallable;
import app.promo.PromoCallable;
import app.ui.components.ConnectionErrorScreen;
import app.telecom.util.AppUtils;
import home.HomeFragment;
import postpaid.PackagesFragment2;
import ba.bhtelecom.portal.mobile.app.model.DeviceRow;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class DashboardFragment extends Fragment {
    /**
     * The catch in onCreateView() and the reauthentication branches of the load methods set this
     * to null. A null value makes onCreateView() skip both the second batch and the missing-id
     * error screen.
     */
    public static BasicCustomerInfo customerInfo = null;
    /**
     * Set from the response body in loadPackageSummary(), where a non-2xx reply stores null. Its
     * package name picks the postpaid screen in onCreateView().
     */
    public static PackageSummaryAdditional packageSummary;
    public static List<DeviceRow> pendingList;
    // Typed, as the add-on tabs (app.renlaza) call the offer getters on its rows; PromoCallable fills it.
    public static List<ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow> extraList;
    /**
     * Replaced by a fresh service in onCreateView() and again on every loadTravelState() call.
     */
    public static MobileApi mobileApi;

    public static BasicPrepaidCustomerInfo prepaidInfo = null;

    public static RenmeTec renmeTec = null;

    /**
     * Created in onCreateView(). loadAssemblingService, loadInvoiceItems and loadPackageSummary
     * read it without creating their own.
     */
    public static MobilePostpaidApi postpaidApi;
    public static MobilePrepaidApi prepaidApi;

    /**
     * Filled by loadTravelState(). The package option and deactivate listeners index into it at
     * click time, so an index taken before a refresh points into whatever list the refresh stored.
     */
    public static List<PackageSubscriptionDescription> packageDescriptions;
    /**
     * Once this is true, later invokeAll failures in onCreateView() are not recorded again. Nothing in this
     * class resets it.
     */
    public static boolean errorLogged = false;

    /**
     * Any value other than "prepaid" or "hibrid", including this empty default, takes the postpaid
     * branch in onCreateView().
     */
    public String customerType = "";

    public View rootView;
    /**
     * Taken from the application's Client on each onCreateView(), and every batch runs on it.
     */
    public ExecutorService executor;
    /**
     * Built in onCreateView(), but this class never executes it. A Retrofit Call runs at most
     * once, so a second request needs a new call or a clone.
     */
    public static Call<List<ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow>> subscriptionOffersCall;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled from the start and registered with this fragment as lifecycle owner. It is added
        // once the fragment is started and removed when it is destroyed, and while added it takes
        // back presses before the activity's default handling.
        NoOpBackCallback callback = new NoOpBackCallback(true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt on each view creation, because the static load methods read this field rather
        // than creating their own.
        postpaidApi = Client.retrofit.createService(MobilePostpaidApi.class);

        executor = ((Client) requireActivity().getApplication()).executor;

        rootView = inflater.inflate(R.layout.activity_main, container, false);

        // Set before any request starts; nothing in this class clears it.
        MainActivity.isBusy = true;

        mobileApi = Client.retrofit.createService(MobileApi.class);
        // Both calls are only built here. The customer call is handed to ServiceCallable in the
        // first batch, and the offers call is stored in the static field.
        Call<BasicCustomerInfo> basicCustomerInfoCall = mobileApi.getCustomer();
        subscriptionOffersCall = mobileApi.getPackageSubscriptionOffers();

        // invokeAll blocks this thread until each task ends or the 15 000 ms limit passes,
        // cancelling any unfinished tasks. A task's own exception stays in its Future, so this
        // catch sees only interruption or errors thrown by the lines after invokeAll.
        try {
            PromoCallable promoExtra = new PromoCallable(1);
            PromoCallable promoNolimit = new PromoCallable(2);
            DataLoadCallable travelState = new DataLoadCallable(this, 6);

            // Load the customer data in parallel, waiting at most 15 seconds
            executor.invokeAll((List) Arrays.asList(new ServiceCallable(1, basicCustomerInfoCall), promoExtra, promoNolimit, travelState), 15000, TimeUnit.MILLISECONDS);
            // Runs after the batch whether or not its tasks finished in time.
            AppState.share();

            // A null caId skips the preference write; the missing-id case is handled after the
            // try.
            if (customerInfo.getCaId() != null) {
                AppUtils.putStringPref(requireActivity(), "korisnicki_caid", customerInfo.getCaId());
            }
        } catch (Exception e) {
            // Dismissed first, before any branch of this catch runs.
            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }

            // Messages are tested in order: invalid_grant, then the empty-body message, then the
            // two connection messages. Anything else, including a null message, takes the last
            // branch and is the only case here sent to the crash reporter.
            if (e.getMessage() != null && e.getMessage().contains("invalid_grant")) {
                if (requireActivity() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).reauthenticate();
                }
                customerInfo = null;
            } else if (e.getMessage() != null && e.getMessage().contains("End of input at line 1 column 1 path $")) {
                if (requireActivity() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).reauthenticate();
                }
                customerInfo = null;
            } else {
                if (e.getMessage() != null && (e.getMessage().contains("failed to connect to") || e.getMessage().contains("I/O error during system call")) ) {
                    if (requireActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) requireActivity();
                        // runOnUiThread runs the screen runnable at once on the main thread and
                        // posts it otherwise. Mode 0 is used here, while mode 2 is used for
                        // missing ids and routing failures.
                        mainActivity.runOnUiThread(new ConnectionErrorScreen(mainActivity, 0));
                    }
                    customerInfo = null;
                } else {
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).scheduleUiUpdate();
                    }
                    // Every branch of this catch clears customerInfo, so the code after the try
                    // adds no further screen once a failure lands here.
                    customerInfo = null;

                    CrashReporter.getInstance().recordException(e);
                }
            }
        }

        // Both ids are required for the data screens. A customerInfo missing either id shows error
        // screen 2, and a null customerInfo falls through to return rootView with no transaction.
        if (customerInfo != null && customerInfo.getCaId() != null && customerInfo.getBaId() != null) {
            // Written before branching, so the stored value is the empty default unless the field
            // was set before this view was created.
            AppUtils.putStringPref(requireActivity(), "tip_korisnika", customerType);
            if (customerType.equals("prepaid") || customerType.equals("hibrid")) {
                MainActivity.savedUser = "prepaid";
                DataLoadCallable prepaidAccount = new DataLoadCallable(this, 7);
                // The local renmeTec shadows the static field of the same name, so these
                // assignments never touch DashboardFragment.renmeTec. For plain prepaid both extra
                // slots run PromoCallable(3); for hibrid they become DataLoadCallable modes 0 and
                // 1.
                Callable renmeTec = new PromoCallable(3);
                Callable recommendedNumbers = new PromoCallable(3);
                if (customerType.equals("hibrid")) {
                    renmeTec = new DataLoadCallable(this, 0);
                    recommendedNumbers = new DataLoadCallable(this, 1);
                }

                try {
                    // Same 15-second limit as the first batch, so onCreateView() can wait about 30
                    // seconds in total before returning.
                    executor.invokeAll((List) Arrays.asList(prepaidAccount, renmeTec, recommendedNumbers), 15000, TimeUnit.MILLISECONDS);
                    AppState.share();
                } catch (Exception e) {
                    if (!errorLogged) {
                        errorLogged = true;
                        CrashReporter.getInstance().recordException(e);
                    }
                }

                // The home screen replaces the frame whatever the prepaid batch produced.
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, though that transaction is then not restored.
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.setReorderingAllowed(true);
                transaction.replace(R.id.frame_layout, new HomeFragment(), null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else {
                MainActivity.savedUser = "postpaid";

                // The routing below reads packageSummary, so it depends on this batch, or an
                // earlier load, having set it.
                DataLoadCallable invoiceItems = new DataLoadCallable(this, 2);
                DataLoadCallable assemblingService = new DataLoadCallable(this, 3);
                DataLoadCallable summaryLoader = new DataLoadCallable(this, 4);
                DataLoadCallable travelState = new DataLoadCallable(this, 5);

                try {
                    // As in the first batch, tasks still running at 15 000 ms are cancelled and
                    // their fields keep whatever they held before.
                    executor.invokeAll((List) Arrays.asList(invoiceItems, assemblingService, summaryLoader, travelState), 15000, TimeUnit.MILLISECONDS);
                    AppState.share();
                } catch (Exception e) {
                    if (!errorLogged) {
                        errorLogged = true;
                        CrashReporter.getInstance().recordException(e);
                    }
                }

                // A null packageSummary or package name throws on the first test and lands in the
                // catch below, which shows error screen 2.
                try {
                    // Names are lower-cased and tested in this order, and the first match wins.
                    // For example, "NoLimit Moj M" becomes "nolimit moj m", which hits "nolimit"
                    // here and never reaches the "moj m" test. A name matching nothing gets
                    // PostpaidUsageFragment.
                    if (packageSummary.getPackageName().toLowerCase().contains("extra") || packageSummary.getPackageName().toLowerCase().contains("nolimit") || packageSummary.getPackageName().toLowerCase().contains("ekstra")) {
                        // Each branch records a different savedToken label before committing its
                        // screen.
                        MainActivity.savedToken = "postpaidNoLimit";
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setReorderingAllowed(true);
                        transaction.replace(R.id.frame_layout, new PostpaidNolimitExtraFragment(), null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();

                    } else if (packageSummary.getPackageName().toLowerCase().contains("moj m")) {
                        MainActivity.savedToken = "postpaidMojM";
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setReorderingAllowed(true);
                        PackagesFragment2 myFragment = new PackagesFragment2();
                        // One instance for the three operations (they named three new ones).
                        transaction.replace(R.id.frame_layout, myFragment, null);
                        transaction.detach(myFragment);
                        transaction.attach(myFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else if (packageSummary.getPackageName().toLowerCase().contains("toptim") || packageSummary.getPackageName().toLowerCase().contains("comfor")) {
                        MainActivity.savedToken = "postpaidTopTim";
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setReorderingAllowed(true);
                        transaction.replace(R.id.frame_layout, new PostpaidTopupFragment(), null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else if (packageSummary.getPackageName().toLowerCase().contains("poseban")) {
                        MainActivity.savedToken = "postpaidPoseban";
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setReorderingAllowed(true);
                        transaction.replace(R.id.frame_layout, new PostpaidSpecialFragment(), null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else if (packageSummary.getPackageName().toLowerCase().contains("sluzbeni")) {
                        MainActivity.savedToken = "postpaidSluzbeni";
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setReorderingAllowed(true);
                        transaction.replace(R.id.frame_layout, new PostpaidFragment(), null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else {
                        MainActivity.savedToken = "postpaidGeneralno";
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setReorderingAllowed(true);
                        transaction.replace(R.id.frame_layout, new PostpaidUsageFragment(), null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    // Any exception while routing, not only a null summary, is reported and shown
                    // as error screen 2.
                    if (MainActivity.progressDialog != null) {
                        MainActivity.progressDialog.dismiss();
                    }
                    CrashReporter.getInstance().recordException(e);
                    if (requireActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) requireActivity();
                        mainActivity.runOnUiThread(new ConnectionErrorScreen(mainActivity, 2));
                    }
                }
            }

        } else if (customerInfo != null) {
            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }
            if (requireActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) requireActivity();
                mainActivity.runOnUiThread(new ConnectionErrorScreen(mainActivity, 2));
            }
        }

        return rootView;
    }

    /**
     * Runs the request synchronously on the calling thread. On an I/O error it records the failure
     * and dismisses the progress dialog. It then either reauthenticates and clears customerInfo
     * (invalid_grant or empty body) or schedules a UI update. Requires postpaidApi from onCreateView().
     */
    public static void loadAssemblingService(FragmentActivity context) {

        Call<List<AssemblingServiceRow>> assemblingCall = postpaidApi.getAssemblingServiceInformation();

        try {
            // The response body is not kept here
            assemblingCall.execute().body();

        } catch (IOException ex) {
            CrashReporter.getInstance().recordException(ex);

            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }
            if (ex.getMessage() != null && ex.getMessage().contains("invalid_grant")) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else if (ex.getMessage() != null && ex.getMessage().contains("End of input at line 1 column 1 path $")) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).scheduleUiUpdate();
                }
            }
        }
    }

    /**
     * Runs synchronously like loadAssemblingService, against the invoice items endpoint, and needs
     * postpaidApi set. A failed request is recorded, the progress dialog is dismissed, and the
     * message decides between reauthentication and a scheduled UI update.
     */
    public static void loadInvoiceItems(FragmentActivity context) {
        Call<List<InvoiceItemRow>> extraCall = postpaidApi.getInvoiceItemsInformation();

        try {
            // The response body is not kept here
            extraCall.execute().body();
        } catch (IOException ex) {
            CrashReporter.getInstance().recordException(ex);

            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }
            if (ex.getMessage() != null && ex.getMessage().contains("invalid_grant")) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else if (ex.getMessage() != null && ex.getMessage().contains("End of input at line 1 column 1 path $")) {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).scheduleUiUpdate();
                }
            }

        }
    }

    /**
     * Stores the body in packageSummary, which is null on a non-2xx reply. Unlike the other
     * loaders it catches every Exception, so a runtime error from the call or from
     * AppState.share() also goes through the message checks.
     */
    public static void loadPackageSummary(FragmentActivity context) {
        Call<PackageSummaryAdditional> summaryCall = postpaidApi.getPackageSummaryAdditional();

        try {
            packageSummary = summaryCall.execute().body();
            AppState.share();
        } catch (Exception ex) {
            CrashReporter.getInstance().recordException(ex);

            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }

            if (ex.getMessage() != null && ex.getMessage().contains("invalid_grant")) {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else if (ex.getMessage() != null && ex.getMessage().contains("End of input at line 1 column 1 path $")) {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).scheduleUiUpdate();
                }
            }
        }
    }

    /**
     * Builds a new MobileApi and replaces the static field before calling it. Only IOException is
     * caught, so any other failure propagates to the caller.
     */
    public static void loadTravelState(FragmentActivity context) {
        mobileApi = Client.retrofit.createService(MobileApi.class);

        Call travelStateCall = mobileApi.getTravelState();

        try {
            // The raw call's body is cast unchecked, and a non-2xx reply stores null, which the
            // listeners indexing this list then meet.
            packageDescriptions = (List) travelStateCall.execute().body();
            AppState.share();

        } catch (IOException ex) {
            CrashReporter.getInstance().recordException(ex);

            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }
            if (ex.getMessage() != null && ex.getMessage().contains("invalid_grant")) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else if (ex.getMessage() != null && ex.getMessage().contains("End of input at line 1 column 1 path $")) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).scheduleUiUpdate();
                }
            }

        }
    }

    /**
     * Builds its own prepaidApi, so it does not depend on onCreateView() having run. Failure handling matches
     * loadAssemblingService, and a non-2xx reply leaves prepaidInfo null.
     */
    public static void loadPrepaidAccount(FragmentActivity context) {
        prepaidApi = Client.retrofit.createService(MobilePrepaidApi.class);
        Call<BasicPrepaidCustomerInfo> prepaidCall = prepaidApi.getPrepaidAccount();

        try {
            prepaidInfo = prepaidCall.execute().body();
            AppState.share();

        } catch (IOException ex) {
            CrashReporter.getInstance().recordException(ex);

            if (MainActivity.progressDialog != null) {
                MainActivity.progressDialog.dismiss();
            }
            if (ex.getMessage() != null && ex.getMessage().contains("invalid_grant")) {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else if (ex.getMessage() != null && ex.getMessage().contains("End of input at line 1 column 1 path $")) {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).reauthenticate();
                }
                customerInfo = null;

            } else {

                if (context instanceof MainActivity) {
                    ((MainActivity) context).scheduleUiUpdate();
                }
            }

        }
    }

    /** loadAssemblingService under the name the refresh runnables call. */
    public static void loadAccountDetails(FragmentActivity context) {
        loadAssemblingService(context);
    }
}
