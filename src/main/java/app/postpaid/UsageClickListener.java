/*
 * Either shows an AccountHolder or replaces the current screen with a UsageDetailsFragment, chosen
 * by the type set at construction on PostpaidSpecialFragment.
 */
package app.postpaid;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tasks2.AccountHolder;

import ba.bhtelecom.mojbhtelecom.R;

/**
 * Type 0 shows an AccountHolder built from getActivity(). Any other type opens UsageDetailsFragment in
 * frame_layout.
 */
public final class UsageClickListener implements View.OnClickListener {
    public final int type;
    public final PostpaidSpecialFragment fragment;

    public UsageClickListener(PostpaidSpecialFragment packagesFragment, int i) {
        this.type = i;
        this.fragment = packagesFragment;
    }

    @Override
    public final void onClick(View view) {
        PostpaidSpecialFragment packagesFragment = this.fragment;
        switch (this.type) {
            case 0:
                new AccountHolder(packagesFragment.getActivity()).show();
                break;
            default:
                Fragment detailsFragment = new UsageDetailsFragment();
                // The parent fragment manager is used, so the replacement happens in the container
                // that hosts this fragment. R.id.frame_layout must be in that container's view
                // hierarchy.
                FragmentManager fragmentManager = packagesFragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                Bundle bundle = new Bundle();
                // UsageDetailsFragment reads this key in onCreateView and fails if it is absent.
                // With sve, both of its pages get sve.
                bundle.putString("potrosnja", "sve");
                detailsFragment.setArguments(bundle);
                transaction.replace(R.id.frame_layout, detailsFragment, null);
                // Adding the transaction to the back stack lets Back return to this fragment.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }
}
