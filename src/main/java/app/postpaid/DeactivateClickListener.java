/*
 * Confirms a deactivation from a package dialog. On click it builds a Subscription named by the
 * OCS name of the selected packageDescriptions entry and posts it as a delete through
 * DashboardFragment.mobileApi. It then hands the call to RenlazaHelper and closes the dialog.
 * PackageOptionClickListener creates it with mode 0 for its short dialog and mode 1 for its
 * detailed one.
 */
package app.postpaid;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.Subscription;

import app.renlaza.RenlazaHelper;

import retrofit2.Call;

public final class DeactivateClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the default branch, which performs the same deletion steps.
     */
    public final int mode;
    public final PostpaidNolimitExtraFragment fragment;
    /**
     * Position in DashboardFragment.packageDescriptions, read when the button is clicked rather
     * than when the dialog opened.
     */
    public final int index;
    public final Dialog dialog;

    public DeactivateClickListener(PostpaidNolimitExtraFragment frag, int i, Dialog dialog, int i2) {
        this.mode = i2;
        this.fragment = frag;
        this.index = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                PostpaidNolimitExtraFragment postpaidNolimitExtraFragment = this.fragment;
                Subscription toBeRemoved = new Subscription();
                // get() throws IndexOutOfBoundsException if a refresh left the list with index or
                // fewer entries.
                toBeRemoved.setName(DashboardFragment.packageDescriptions.get(this.index).getOcsName());
                // Uses DashboardFragment.mobileApi as last set by onCreateView() or loadTravelState.
                Call<String> deletePackageSubscription = DashboardFragment.mobileApi.postDeletePackageSubscription(toBeRemoved);
                FragmentActivity activity = postpaidNolimitExtraFragment.requireActivity();
                new RenlazaHelper(activity).loadResponse(deletePackageSubscription);
                // The dialog closes right after the call is handed to RenlazaHelper, without
                // waiting for a result here.
                this.dialog.dismiss();
                return;
            default:
                PostpaidNolimitExtraFragment packageDeleter = this.fragment;
                Subscription toBeDisabled = new Subscription();
                toBeDisabled.setName(DashboardFragment.packageDescriptions.get(this.index).getOcsName());
                Call<String> toBeDisabledCall = DashboardFragment.mobileApi.postDeletePackageSubscription(toBeDisabled);
                FragmentActivity context = packageDeleter.requireActivity();
                new RenlazaHelper(context).loadResponse(toBeDisabledCall);
                this.dialog.dismiss();
                return;
        }
    }
}
