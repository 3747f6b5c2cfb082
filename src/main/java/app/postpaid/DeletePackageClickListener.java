package app.postpaid;

import android.app.Dialog;
import android.view.View;

import app.renlaza.RenlazaHelper;

import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.Subscription;

import retrofit2.Call;

/**
 * Both types do the same thing. They send a delete request named by the OCS name of the package at
 * position and hand the call to RenlazaHelper. The dialog closes right after the request is handed
 * off, not when the response arrives.
 */
public final class DeletePackageClickListener implements View.OnClickListener {
    public final int type;
    public final PostpaidSpecialFragment fragment;
    public final int position;
    public final Dialog dialog;

    /**
     * The arguments are position, dialog, then type. position must still index
     * AppState.packageDescriptions when the click happens.
     */
    public DeletePackageClickListener(PostpaidSpecialFragment packagesFragment, int i, Dialog dialog, int i2) {
        this.type = i2;
        this.fragment = packagesFragment;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog;
        PostpaidSpecialFragment packagesFragment;
        switch (this.type) {
            case 0:
                packagesFragment = this.fragment;
                Subscription subscription = new Subscription();
                subscription.setName(AppState.packageDescriptions.get(this.position).getOcsName());
                Call<String> call = AppState.mobileApi.postDeletePackageSubscription(subscription);
                new RenlazaHelper(packagesFragment.requireActivity()).loadResponse(call);
                dialog = this.dialog;
                dialog.dismiss();
                break;
            default:
                packagesFragment = this.fragment;
                Subscription subscription2 = new Subscription();
                subscription2.setName(AppState.packageDescriptions.get(this.position).getOcsName());
                Call<String> responseBodyCall = AppState.mobileApi.postDeletePackageSubscription(subscription2);
                new RenlazaHelper(packagesFragment.requireActivity()).loadResponse(responseBodyCall);
                dialog = this.dialog;
                dialog.dismiss();
                break;
        }
    }
}
