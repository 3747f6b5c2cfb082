/*
 * Sends a delete request for one package subscription when a dialog's confirm button is tapped.
 * The package is picked by position from the shared AppState.packageDescriptions list, and its
 * getOcsName() value is wrapped in a Subscription. The Retrofit call from AppState.apiService is
 * then handed to a RenlazaHelper built on the fragment's activity, and the dialog is closed.
 */
package app.postpaid;

import android.app.Dialog;
import android.view.View;

import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.Subscription;

import app.renlaza.RenlazaHelper;
import retrofit2.Call;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final int mode;
    public final PostpaidTopupFragment fragment;
    public final int position;
    public final Dialog dialog;

    public ConfirmDeleteClickListener(PostpaidTopupFragment fragment, int position, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run identical steps, so the mode value has no effect on the request that
        // is sent.
        switch (mode) {
            case 0: {
                Subscription subscription = new Subscription();
                // position must still index AppState.packageDescriptions when the tap happens; if
                // the list has shrunk since the dialog opened, get throws
                // IndexOutOfBoundsException.
                subscription.setName(AppState.packageDescriptions.get(position).getOcsName());
                Call<String> call = AppState.apiService.postDeletePackageSubscription(subscription);
                // requireActivity throws IllegalStateException if the fragment is detached, and
                // then loadResponse and the dismiss below are never reached.
                new RenlazaHelper(fragment.requireActivity()).loadResponse(call);
                // The dialog closes as soon as the call is handed to RenlazaHelper, without waiting
                // for the response.
                dialog.dismiss();
                return;
            }
            default: {
                Subscription subscription = new Subscription();
                subscription.setName(AppState.packageDescriptions.get(position).getOcsName());
                Call<String> call = AppState.apiService.postDeletePackageSubscription(subscription);
                new RenlazaHelper(fragment.requireActivity()).loadResponse(call);
                dialog.dismiss();
                return;
            }
        }
    }
}
