/*
 * Handles clicks on the packages screen by kind. Kind 0 starts an AccountHolder on the fragment's
 * activity. Every other kind swaps a UsageDetailsFragment with "potrosnja" = "sve" into
 * R.id.frame_layout of the parent manager and records the swap on the back stack. Kind 1 and the
 * default branch are identical.
 */
package app.postpaid;

import postpaid.PackagesFragment2;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.tasks2.AccountHolder;
import ba.bhtelecom.mojbhtelecom.R;

public final class OpenUsageClickListener implements View.OnClickListener {

    public final int kind;
    public final PackagesFragment2 owner;

    public OpenUsageClickListener(PackagesFragment2 postpaidFragment2, int i) {
        this.kind = i;
        this.owner = postpaidFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // getActivity() returns null when the fragment is not attached, and AccountHolder
                // would then receive that null.
                new AccountHolder(this.owner.getActivity()).start();
                break;
            case 1:
                Fragment usageFragment = new UsageDetailsFragment();
                Fragment ownerFragment = this.owner;
                FragmentManager fragmentManager = ownerFragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                Bundle bundle = new Bundle();
                // The usage screen receives "sve" here, where the home screen passes "prepaid".
                bundle.putString("potrosnja", "sve");
                usageFragment.setArguments(bundle);
                transaction.replace(R.id.frame_layout, usageFragment, null);
                // Recording the swap on the back stack lets Back return to the packages screen.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            // Same steps as kind 1.
            default:
                Fragment usageFragment2 = new UsageDetailsFragment();
                Fragment ownerFragment2 = this.owner;
                FragmentManager fragmentManager2 = ownerFragment2.getParentFragmentManager();
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.setReorderingAllowed(true);
                Bundle bundle2 = new Bundle();
                bundle2.putString("potrosnja", "sve");
                usageFragment2.setArguments(bundle2);
                transaction2.replace(R.id.frame_layout, usageFragment2, null);
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;
        }
    }
}
