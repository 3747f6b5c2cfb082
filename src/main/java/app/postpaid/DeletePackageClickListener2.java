/*
 * Click handler for a package-deletion dialog. It builds a Subscription named by the OCS name of
 * the entry at position in AccountData.subscriptionDescriptions and sends it through
 * apiService.postDeletePackageSubscription. It then hands the resulting Call to a RenlazaHelper
 * bound to the fragment's activity and dismisses the dialog. The mode value picks between two
 * branches that run the same steps.
 */
package app.postpaid;

import android.app.Dialog;
import android.view.View;

import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.Subscription;

import app.renlaza.RenlazaHelper;

import retrofit2.Call;

public final class DeletePackageClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final PostpaidUsageFragment fragment;
    public final int mode;
    public final int position;

    /**
     * The argument order is fragment, position, dialog, mode, so the first int is the list index
     * and the second is the mode.
     */
    public DeletePackageClickListener2(PostpaidUsageFragment postpaidFragment, int i, Dialog dialog, int i2) {
        this.mode = i2;
        this.fragment = postpaidFragment;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PostpaidUsageFragment postpaidFragment = this.fragment;

                Subscription postSub = new Subscription();
                postSub.setName(AccountData.subscriptionDescriptions.get(position).getOcsName());
                Call<String> call = AccountData.apiService.postDeletePackageSubscription(postSub);
                RenlazaHelper renlazaHelper = new RenlazaHelper(postpaidFragment.requireActivity());
                renlazaHelper.loadResponse(call);
                // The dialog is dismissed after the call has been handed to loadResponse.
                dialog.dismiss();
                return;
            default:
                PostpaidUsageFragment postpaidFragment1 = this.fragment;

                Subscription postSub1 = new Subscription();
                postSub1.setName(AccountData.subscriptionDescriptions.get(position).getOcsName());
                Call<String> call1 = AccountData.apiService.postDeletePackageSubscription(postSub1);
                RenlazaHelper renlazaHelper1 = new RenlazaHelper(postpaidFragment1.requireActivity());
                renlazaHelper1.loadResponse(call1);
                dialog.dismiss();
                return;
        }
    }
}
