/*
 * Sends the subscription request once the user confirms an offer in the dialog that
 * OfferClickListener builds. Each branch casts the owner to the class its type expects and builds
 * a Subscription carrying the OCS name read from the shared DashboardFragment.extraList at the
 * stored index. It stores the call from mobileApi.postSetPackageSubscription on the owner's call
 * field, passes that call to a new RenlazaHelper bound to the owner's activity, and then dismisses
 * the confirm dialog. Type 5 also closes the roaming fragment's own dialog.
 */
package app.renlaza;

import android.app.Dialog;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.renlazaFragments.RIzabraniRenlazaActivity;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;
import ba.bhtelecom.portal.mobile.app.model.Subscription;

import app.postpaid.DashboardFragment;

/**
 * Confirm-button handler. It requests the subscription by the OCS name of extraList[index], not by
 * the promo name shown to the user. Types 0 to 3 match OfferClickListener, 4 expects an activity,
 * 5 a roaming fragment, and any other value a RenlazaListFragment.
 */
public final class ActivateClickListener implements View.OnClickListener
{
    /**
     * Chooses the owner class in onClick; a value that does not match the owner's real class
     * throws ClassCastException at the cast.
     */
    public final int type;
    public final Object owner;
    /**
     * Position in DashboardFragment.extraList, read only when the button is tapped, so the list
     * present at that moment must still hold an entry at this index.
     */
    public final int index;
    /**
     * The confirm dialog this button sits in; every branch dismisses it once the request has been
     * handed to RenlazaHelper.
     */
    public final Dialog dialog;

    /**
     * Argument order is owner, index, dialog, type, unlike OfferClickListener's index, type,
     * fragment.
     */
    public ActivateClickListener (Object owner, int index, Dialog dialog, int type) {
        this.type = type;
        this.owner = owner;
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fields are copied to locals once, and the branches below read only these copies.
        int index = this.index;
        Dialog dialog = this.dialog;
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                AddonListFragment addonListFragment = (AddonListFragment) owner;
                Subscription sub2 = new Subscription();
                // For example, with index 2 the request carries the OCS name of extraList.get(2),
                // whatever promo text that row showed.
                sub2.setName(DashboardFragment.extraList.get(index).getOcsName());
                // The call is stored on the owner before it is handed to RenlazaHelper, so the
                // owner keeps a reference to the request in flight.
                addonListFragment.call = DashboardFragment.mobileApi.postSetPackageSubscription(sub2);
                // RenlazaHelper needs the hosting activity, so a detached fragment makes
                // requireActivity() throw before any dismiss runs.
                RenlazaHelper RenlazaHelper = new RenlazaHelper(addonListFragment.requireActivity());
                RenlazaHelper.loadResponse(addonListFragment.call);
                // Dismissal comes last, so if a cast, list lookup or requireActivity() throws
                // earlier, the dialog stays on screen.
                dialog.dismiss();
                return;
            case 1:
                InternetListFragment internetListFragment = (InternetListFragment) owner;
                Subscription sub3 = new Subscription();
                sub3.setName(DashboardFragment.extraList.get(index).getOcsName());
                internetListFragment.call = DashboardFragment.mobileApi.postSetPackageSubscription(sub3);
                RenlazaHelper RenlazaHelper2 = new RenlazaHelper(internetListFragment.requireActivity());
                RenlazaHelper2.loadResponse(internetListFragment.call);
                dialog.dismiss();
                return;
            case 2:
                MinSmsOffersFragment minSmsOffersFragment = (MinSmsOffersFragment) owner;
                Subscription sub4 = new Subscription();
                sub4.setName(DashboardFragment.extraList.get(index).getOcsName());
                minSmsOffersFragment.call = DashboardFragment.mobileApi.postSetPackageSubscription(sub4);
                RenlazaHelper RenlazaHelper3 = new RenlazaHelper(minSmsOffersFragment.requireActivity());
                RenlazaHelper3.loadResponse(minSmsOffersFragment.call);
                dialog.dismiss();
                return;
            case 3:
                OneToTwoDaysOffersFragment oneToTwoDaysOffersFragment = (OneToTwoDaysOffersFragment) owner;
                Subscription sub5 = new Subscription();
                sub5.setName(DashboardFragment.extraList.get(index).getOcsName());
                oneToTwoDaysOffersFragment.call = DashboardFragment.mobileApi.postSetPackageSubscription(sub5);
                RenlazaHelper RenlazaHelper4 = new RenlazaHelper(oneToTwoDaysOffersFragment.requireActivity());
                RenlazaHelper4.loadResponse(oneToTwoDaysOffersFragment.call);
                dialog.dismiss();
                return;
            case 4:
                // Here the owner is an activity, so it goes to RenlazaHelper directly instead of
                // through requireActivity().
                RIzabraniRenlazaActivity rIzabraniRenlazaActivity = (RIzabraniRenlazaActivity) owner;
                Subscription sub6 = new Subscription();
                sub6.setName(DashboardFragment.extraList.get(index).getOcsName());
                rIzabraniRenlazaActivity.call = DashboardFragment.mobileApi.postSetPackageSubscription(sub6);
                RenlazaHelper RenlazaHelper5 = new RenlazaHelper(rIzabraniRenlazaActivity);
                RenlazaHelper5.loadResponse(rIzabraniRenlazaActivity.call);
                dialog.dismiss();
                return;
            case 5:
                RoamingRenlazaListFragment roamingRenlazaListFragment = (RoamingRenlazaListFragment) owner;
                Subscription sub7 = new Subscription();
                sub7.setName(DashboardFragment.extraList.get(index).getOcsName());
                roamingRenlazaListFragment.call = DashboardFragment.mobileApi.postSetPackageSubscription(sub7);
                RenlazaHelper RenlazaHelper6 = new RenlazaHelper(roamingRenlazaListFragment.requireActivity());
                RenlazaHelper6.loadResponse(roamingRenlazaListFragment.call);
                dialog.dismiss();
                // The roaming fragment may keep a dialog of its own open beneath the confirm
                // dialog; it is closed too, but only when that field is set.
                Dialog dialog2 = roamingRenlazaListFragment.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            default:
                // Any type outside 0 to 5, such as the 6 that OfferClickListener's default branch
                // passes, ends here.
                RenlazaListFragment renlazaListFragment = (RenlazaListFragment) owner;
                Subscription sub8 = new Subscription();
                sub8.setName(DashboardFragment.extraList.get(index).getOcsName());
                renlazaListFragment.call = DashboardFragment.mobileApi.postSetPackageSubscription(sub8);
                RenlazaHelper RenlazaHelper7 = new RenlazaHelper(renlazaListFragment.requireActivity());
                RenlazaHelper7.loadResponse(renlazaListFragment.call);
                dialog.dismiss();
                return;
        }
    }
}
