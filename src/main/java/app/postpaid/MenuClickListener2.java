/*
 * Handles clicks for PostpaidNolimitExtraFragment, choosing the action by mode. Depending on mode
 * it starts an AccountHolder task, opens UsageDetailsFragment with a "potrosnja" argument, or
 * launches RlahActivity or PregledRacunaFActivity with a slide animation. The usage screens
 * replace the frame through the fragment's parent manager and join the back stack.
 */
package app.postpaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;

import app.tasks2.AccountHolder;

public final class MenuClickListener2 implements View.OnClickListener {
    /**
     * 0 runs AccountHolder, 1 and 3 open usage details with the two argument values, 2 opens
     * RlahActivity, and any other value opens PregledRacunaFActivity.
     */
    public final int mode;
    public final PostpaidNolimitExtraFragment fragment;

    public MenuClickListener2(PostpaidNolimitExtraFragment frag, int i) {
        this.mode = i;
        this.fragment = frag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                new AccountHolder(this.fragment.requireActivity()).execute();
                return;
            case 1:
                Fragment usageFragment = new UsageDetailsFragment();
                FragmentTransaction usageFragmentTransaction = this.fragment.getParentFragmentManager().beginTransaction();
                usageFragmentTransaction.setReorderingAllowed(true);
                Bundle usageFragmentBundle = new Bundle();
                // Both usage entries use the same fragment class; only this argument value differs
                // from mode 3.
                usageFragmentBundle.putString("potrosnja", "izvan_paketa");
                usageFragment.setArguments(usageFragmentBundle);
                int usageFragmentId = R.id.frame_layout;
                usageFragmentTransaction.replace(usageFragmentId, usageFragment, null);
                usageFragmentTransaction.addToBackStack(null);
                // Unlike the commitAllowingStateLoss used in DashboardFragment, commit() throws
                // IllegalStateException if the activity has already saved its state.
                usageFragmentTransaction.commit();
                return;
            case 2:
                Intent rlahIntent = new Intent(this.fragment.requireActivity(), RlahActivity.class);
                PostpaidNolimitExtraFragment postpaidNolimitExtraFragment = this.fragment;
                postpaidNolimitExtraFragment.startActivity(rlahIntent);
                FragmentActivity context = postpaidNolimitExtraFragment.requireActivity();
                int pendingAnimationRes = R.anim.slide_in_left;
                int pendingAnimationRes2 = R.anim.slide_out_left;
                // overridePendingTransition must follow startActivity directly to apply to that
                // launch. Both launches here use the same pair, sliding the new screen in from the
                // left.
                context.overridePendingTransition(pendingAnimationRes, pendingAnimationRes2);
                return;
            case 3:
                Fragment usageFragment2 = new UsageDetailsFragment();
                FragmentTransaction usageFragment2Transaction = this.fragment.getParentFragmentManager().beginTransaction();
                usageFragment2Transaction.setReorderingAllowed(true);
                Bundle usageFragment2Bundle = new Bundle();
                usageFragment2Bundle.putString("potrosnja", "unutar_paketa");
                usageFragment2.setArguments(usageFragment2Bundle);
                usageFragment2Transaction.replace(R.id.frame_layout, usageFragment2, null);
                usageFragment2Transaction.addToBackStack(null);
                usageFragment2Transaction.commit();
                return;
            default:
                Intent paymentIntent = new Intent(this.fragment.requireActivity(), PregledRacunaFActivity.class);
                PostpaidNolimitExtraFragment postpaidNolimitExtraFragment2 = this.fragment;
                postpaidNolimitExtraFragment2.startActivity(paymentIntent);
                FragmentActivity context2 = postpaidNolimitExtraFragment2.requireActivity();
                int pendingAnimationRes3 = R.anim.slide_in_left;
                int pendingAnimationRes4 = R.anim.slide_out_left;
                context2.overridePendingTransition(pendingAnimationRes3, pendingAnimationRes4);
                return;
        }
    }
}
