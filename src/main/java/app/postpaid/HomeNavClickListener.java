/*
 * Dispatches taps on PostpaidFragment's home views by the action code given at construction. Code
 * 0 shows an AccountHolder for the host activity. Codes 1 and 3 replace the parent's frame_layout
 * with a UsageDetailsFragment whose "potrosnja" argument is "izvan_paketa" or "unutar_paketa".
 * Code 2 starts RlahActivity with a slide transition, and any other code starts
 * PregledRacunaFActivity. Each fragment swap goes onto the back stack, so Back pops it and
 * restores the fragment that was in the frame.
 */
package app.postpaid;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import app.tasks2.AccountHolder;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int action;
    public final PostpaidFragment fragment;

    public HomeNavClickListener(PostpaidFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any code not matched below, including negative ones, opens PregledRacunaFActivity
        // through the default branch.
        switch (action) {
            case 0: {
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                new AccountHolder(activity).show();
                return;
            }
            case 1: {
                UsageDetailsFragment potrosnjaFragment = new UsageDetailsFragment();
                androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // setReorderingAllowed must come before commit to take effect; it lets the manager
                // collapse redundant operations within this transaction.
                transaction.setReorderingAllowed(true);
                Bundle bundle = new Bundle();
                bundle.putString("potrosnja", "izvan_paketa");
                // Arguments are attached before the replace is committed, so the new fragment has
                // them from its first lifecycle callback.
                potrosnjaFragment.setArguments(bundle);
                // replace the content frame and keep the change on the back stack
                transaction.replace(R.id.frame_layout, potrosnjaFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 2: {
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                fragment.startActivity(new Intent(activity, RlahActivity.class));
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 3: {
                UsageDetailsFragment potrosnjaFragment = new UsageDetailsFragment();
                androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setReorderingAllowed(true);
                Bundle bundle = new Bundle();
                // This branch differs from code 1 only in the argument value, which tells the same
                // fragment class which usage to show.
                bundle.putString("potrosnja", "unutar_paketa");
                potrosnjaFragment.setArguments(bundle);
                // replace the content frame and keep the change on the back stack
                transaction.replace(R.id.frame_layout, potrosnjaFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            default: {
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // Unlike code 2, this branch sets no transition override, so the activity opens
                // with the default animation.
                fragment.startActivity(new Intent(activity, PregledRacunaFActivity.class));
                return;
            }
        }
    }
}
