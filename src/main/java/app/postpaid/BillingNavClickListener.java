/*
 * Routes clicks on the home screen by kind. Kind 0 starts an AccountHolder. Kind 1 opens one of
 * two bill activities, chosen from the fragment's customerType, the stored "tip_korisnika"
 * preference and the fragment's mojIzborFound flag. Kinds 2, 4 and any unlisted value swap a
 * UsageDetailsFragment with "potrosnja" = "prepaid" into R.id.frame_layout. Kind 3 opens
 * RlahActivity, and kind 5 sets two AppUtils statics before switching the MainActivity bottom
 * navigation. Activity launches in kinds 1 and 3 use the slide-in-left and slide-out-left
 * transition.
 */
package app.postpaid;

import home.HomeFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.tasks2.AccountHolder;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;

public final class BillingNavClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and is fixed at construction.
     */
    public final int kind;
    public final HomeFragment owner;

    public BillingNavClickListener(HomeFragment prepaidFragment, int i) {
        this.kind = i;
        this.owner = prepaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // A new AccountHolder is built on the fragment's activity for every click and
                // started at once.
                new AccountHolder(this.owner.requireActivity()).start();
                break;
            case 1:
                HomeFragment prepaidFragment = this.owner;
                // customerType must be non-null, since equals is called on it. Worked cases:
                // "prepaid" with preference "prepaid" and mojIzborFound true opens
                // PregledRacunaFActivity; "prepaid" with any other preference value or the flag
                // false opens DodatniRacuniPrepaidActivity; any other customerType opens
                // PregledRacunaFActivity.
                if (prepaidFragment.customerType.equals("prepaid")) {
                    // Defaults to "" when the key is absent, which never equals "prepaid" and so
                    // leads to DodatniRacuniPrepaidActivity.
                    String str = AppUtils.getPrefString(prepaidFragment.getContext(), "tip_korisnika", "");
                    if (str.equals("prepaid") && prepaidFragment.mojIzborFound) {
                        prepaidFragment.startActivity(new Intent(prepaidFragment.requireActivity(), (Class<?>) PregledRacunaFActivity.class));
                    } else {
                        prepaidFragment.startActivity(new Intent(prepaidFragment.requireActivity(), (Class<?>) DodatniRacuniPrepaidActivity.class));
                    }
                } else {
                    prepaidFragment.startActivity(new Intent(prepaidFragment.requireActivity(), (Class<?>) PregledRacunaFActivity.class));
                }
                // Called right after whichever startActivity ran, so the slide transition applies
                // to that launch.
                prepaidFragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            case 2:
                Fragment usageFragment = new UsageDetailsFragment();
                Fragment ownerFragment = this.owner;
                // The usage screen goes into R.id.frame_layout of the manager that holds this
                // fragment, not into a child manager.
                FragmentManager fragmentManager = ownerFragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Allows the manager to optimise the operations of this transaction together.
                transaction.setReorderingAllowed(true);
                Bundle bundle = new Bundle();
                // The usage screen receives "prepaid" under "potrosnja"; the packages screen's
                // listener passes "sve" instead.
                bundle.putString("potrosnja", "prepaid");
                usageFragment.setArguments(bundle);
                transaction.replace(R.id.frame_layout, usageFragment, null);
                // Recording the transaction on the back stack lets Back bring the previous screen
                // back.
                transaction.addToBackStack(null);
                // commit() schedules the transaction rather than running it now, and it throws
                // IllegalStateException if the activity state has already been saved.
                transaction.commit();
                break;
            case 3:
                HomeFragment prepaidFragment2 = this.owner;
                prepaidFragment2.startActivity(new Intent(prepaidFragment2.requireActivity(), (Class<?>) RlahActivity.class));
                prepaidFragment2.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            // Same steps as kind 2.
            case 4:
                Fragment usageFragment2 = new UsageDetailsFragment();
                Fragment ownerFragment2 = this.owner;
                FragmentManager fragmentManager2 = ownerFragment2.getParentFragmentManager();
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.setReorderingAllowed(true);
                Bundle bundle2 = new Bundle();
                bundle2.putString("potrosnja", "prepaid");
                usageFragment2.setArguments(bundle2);
                transaction2.replace(R.id.frame_layout, usageFragment2, null);
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;
            case 5:
                HomeFragment prepaidFragment3 = this.owner;
                // Both statics are set before the selection changes, so they already hold -23 and
                // 1 when the selection is dispatched. The host activity must be a MainActivity, or
                // the cast below throws ClassCastException.
                AppUtils.lastErrorCode = -23;
                AppUtils.maxItems = 1;
                ((MainActivity) prepaidFragment3.requireActivity()).bottomNav.setSelectedItemId(R.id.navigation_dopune);
                break;
            // Any kind not listed above gets the same usage screen as kinds 2 and 4.
            default:
                Fragment usageFragment3 = new UsageDetailsFragment();
                Fragment ownerFragment3 = this.owner;
                FragmentManager fragmentManager3 = ownerFragment3.getParentFragmentManager();
                FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
                transaction3.setReorderingAllowed(true);
                Bundle bundle3 = new Bundle();
                bundle3.putString("potrosnja", "prepaid");
                usageFragment3.setArguments(bundle3);
                transaction3.replace(R.id.frame_layout, usageFragment3, null);
                transaction3.addToBackStack(null);
                transaction3.commit();
                break;
        }
    }
}
