/*
 * Runs one blocking load chosen by kind and returns Boolean.TRUE. Most kinds call a static loader
 * of DashboardFragment with the owner's activity. Kind 5 fetches the device list into
 * DashboardFragment.pendingList and handles network failure itself. Kind 6 stores the customer
 * type on the owner. Retrofit's execute() blocks the calling thread, so call() belongs on a
 * background thread.
 */
package app.postpaid;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.portal.mobile.app.model.DeviceRow;

import crash.CrashReporter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;

public final class DataLoadCallable implements Callable {
    /**
     * 0 and 2 load the package summary, 1 and 4 load invoice items, 3 loads account details, 5
     * loads devices, 6 loads the customer type, and any other value loads the prepaid account.
     */
    public final int kind;
    public final DashboardFragment owner;

    public DataLoadCallable(DashboardFragment dashboardFragment, int i) {
        this.kind = i;
        this.owner = dashboardFragment;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                DashboardFragment.loadPackageSummary(this.owner.requireActivity());
                break;
            case 1:
                DashboardFragment.loadInvoiceItems(this.owner.requireActivity());
                break;
            case 2:
                DashboardFragment.loadPackageSummary(this.owner.requireActivity());
                break;
            case 3:
                DashboardFragment.loadAccountDetails(this.owner.requireActivity());
                break;
            case 4:
                DashboardFragment.loadInvoiceItems(this.owner.requireActivity());
                break;
            case 5:
                // The activity is taken before the request so that the error path still has it.
                FragmentActivity activity = this.owner.requireActivity();
                Call<List<DeviceRow>> deviceList = DashboardFragment.postpaidApi.getDeviceList();
                try {
                    // Retrofit's body() is null for an unsuccessful response, so pendingList can
                    // end up null without an exception.
                    DashboardFragment.pendingList = deviceList.execute().body();
                } catch (IOException e) {
                    CrashReporter.getInstance().report(e);
                    // Any progress dialog left open by the load is closed before the error is
                    // handled.
                    Dialog progressDialog = MainActivity.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // An "invalid_grant" message triggers reauthenticate() when the host is a
                    // MainActivity, and customerInfo is cleared whatever the host is.
                    if (e.getMessage() != null && e.getMessage().contains("invalid_grant")) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).reauthenticate();
                        }
                        DashboardFragment.customerInfo = null;
                    } else if (e.getMessage() != null && e.getMessage().contains("End of input at line 1 column 1 path $")) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).reauthenticate();
                        }
                        DashboardFragment.customerInfo = null;
                    } else if (activity instanceof MainActivity) {
                        ((MainActivity) activity).scheduleUiUpdate();
                    }
                }
                // Reached on success and on a caught failure alike, so the result cannot tell them
                // apart.
                return Boolean.TRUE;
            case 6:
                // Unlike kind 5, an IOException here is not caught and leaves call(); a null body
                // stores null in customerType.
                this.owner.customerType = DashboardFragment.mobileApi.getCustomerType().execute().body();
                break;
            default:
                DashboardFragment.loadPrepaidAccount(this.owner.requireActivity());
                break;
        }
        // Every kind other than 5 ends here with the same TRUE.
        return Boolean.TRUE;
    }
}
