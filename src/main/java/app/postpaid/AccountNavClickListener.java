/*
 * Routes a tap on one of PostpaidTopupFragment's views to a destination chosen by the action code
 * fixed at construction. Code 0 shows an AccountHolder built on the host activity. Codes 1 and 2
 * start an activity with a left slide transition. Every other code swaps a UsageDetailsFragment
 * into the parent's frame_layout. One instance is bound per view, so a single class serves several
 * buttons, told apart only by the code.
 */
package app.postpaid;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import app.tasks2.AccountHolder;

public final class AccountNavClickListener implements View.OnClickListener {
    public final int action;
    public final PostpaidTopupFragment fragment;

    public AccountNavClickListener(PostpaidTopupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes outside 0 to 2, including negative ones, fall to the default branch, so a new code
        // needs its own case or it opens the usage screen.
        switch (action) {
            case 0: {
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                new AccountHolder(activity).show();
                return;
            }
            case 1: {
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, DodatniRacuniPrepaidActivity.class));
                // The transition override is applied after startActivity so that it affects this
                // transition; it reads getActivity() again, which returns null once the fragment
                // is detached.
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 2: {
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, RlahActivity.class));
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            default: {
                UsageDetailsFragment potrosnjaFragment = new UsageDetailsFragment();
                androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Reordering lets the fragment manager optimise the replace together with other
                // operations in the same commit, and it must be set before commit.
                transaction.setReorderingAllowed(true);
                Bundle bundle = new Bundle();
                // Under the key "potrosnja" this listener passes "sve", while HomeNavClickListener
                // passes other values under the same key to the same fragment class.
                bundle.putString("potrosnja", "sve");
                potrosnjaFragment.setArguments(bundle);
                // replace the content frame and keep the change on the back stack
                transaction.replace(R.id.frame_layout, potrosnjaFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
        }
    }
}
