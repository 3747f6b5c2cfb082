/*
 * Acts as the confirm button of a deactivation dialog. It builds a Subscription named after the
 * OCS name of the package at index in DashboardFragment.packageDescriptions, sends it through
 * mobileApi.postDeletePackageSubscription via RenlazaHelper.loadResponse, and dismisses the
 * dialog. All three kinds run the same steps, so kind does not change what a click does.
 */
package app.postpaid;

import postpaid.PackagesFragment2;
import android.app.Dialog;
import android.view.View;

import app.renlaza.RenlazaHelper;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.Subscription;

import retrofit2.Call;

public final class DeleteSubscriptionClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;
    /**
     * Read from the shared list at click time, so a change in the list between showing the dialog
     * and the click picks whatever entry is then at this position.
     */
    public final int index;
    public final PackagesFragment2 owner;

    /**
     * Argument order is fragment, index, dialog, kind.
     */
    public DeleteSubscriptionClickListener2(PackagesFragment2 postpaidFragment2, int i, Dialog dialog, int i2) {
        this.kind = i2;
        this.owner = postpaidFragment2;
        this.index = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:

                Subscription subscription = new Subscription();
                // The request carries the OCS name, while the dialog text showed the promo name of
                // the same entry.
                subscription.setName(DashboardFragment.packageDescriptions.get(this.index).getOcsName());
                Call<String> deactivateCall = DashboardFragment.mobileApi.postDeletePackageSubscription(subscription);
                // requireActivity() throws IllegalStateException if the fragment is no longer
                // attached, and then neither the request nor the dismiss happens.
                new RenlazaHelper(this.owner.requireActivity()).loadResponse(deactivateCall);

                // The dialog closes as soon as the request is handed to RenlazaHelper, without
                // waiting for a reply.
                this.dialog.dismiss();
                break;
            // Same steps as kind 0.
            case 1:


                Subscription subscription2 = new Subscription();
                subscription2.setName(DashboardFragment.packageDescriptions.get(this.index).getOcsName());
                Call<String> deactivateCall2 = DashboardFragment.mobileApi.postDeletePackageSubscription(subscription2);
                new RenlazaHelper(this.owner.requireActivity()).loadResponse(deactivateCall2);

                this.dialog.dismiss();
                break;
            // Same steps as kinds 0 and 1.
            default:
                Subscription subscription3 = new Subscription();
                subscription3.setName(DashboardFragment.packageDescriptions.get(this.index).getOcsName());
                Call<String> deactivateCall3 = DashboardFragment.mobileApi.postDeletePackageSubscription(subscription3);
                new RenlazaHelper(this.owner.requireActivity()).loadResponse(deactivateCall3);

                this.dialog.dismiss();
                break;
        }
    }
}
