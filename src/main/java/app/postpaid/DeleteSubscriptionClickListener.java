/*
 * Handles the confirm button of a delete dialog shown over PostpaidFragment. It builds a
 * Subscription named after the package's OCS name, wraps it in a delete request call and lets
 * RenlazaHelper load the response.
 */
package app.postpaid;

import android.app.Dialog;
import android.view.View;

import app.renlaza.RenlazaHelper;

import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.Subscription;

import retrofit2.Call;

/**
 * Both types do the same thing. They delete the package at position in
 * AppState.packageDescriptions through RenlazaHelper, bound to the PostpaidFragment's requireActivity(). The
 * dialog closes right after the call is handed off.
 */
public final class DeleteSubscriptionClickListener implements View.OnClickListener {
    public final int type;
    public final PostpaidFragment fragment;
    public final int position;
    public final Dialog dialog;

    /**
     * Argument order is fragment, position, dialog, type. The position indexes
     * AppState.packageDescriptions, which must still hold that entry at click time, or get fails
     * before any request is made.
     */
    public DeleteSubscriptionClickListener(PostpaidFragment postpaidFragment, int i, Dialog dialog, int i2) {
        this.type = i2;
        this.fragment = postpaidFragment;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PostpaidFragment postpaidFragment = this.fragment;
        switch (this.type) {
            case 0:
                Subscription subscription = new Subscription();
                subscription.setName(AppState.packageDescriptions.get(this.position).getOcsName());
                Call<String> call = AppState.mobileApi.postDeletePackageSubscription(subscription);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached. In that case the Retrofit call has been created but is never loaded,
                // and the dialog stays open.
                new RenlazaHelper(postpaidFragment.requireActivity()).loadResponse(call);
                this.dialog.dismiss();
                break;
            default:
                Subscription subscription2 = new Subscription();
                subscription2.setName(AppState.packageDescriptions.get(this.position).getOcsName());
                Call<String> call2 = AppState.mobileApi.postDeletePackageSubscription(subscription2);
                new RenlazaHelper(postpaidFragment.requireActivity()).loadResponse(call2);
                this.dialog.dismiss();
                break;
        }
    }
}
