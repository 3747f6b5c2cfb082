/*
 * Handles clicks from PostpaidUsageFragment, with the mode fixed at construction choosing the
 * target. Mode 0 starts an AccountHolder on the activity. Modes 1 and 3 replace frame_layout with
 * a UsageDetailsFragment whose "potrosnja" argument is "izvan_paketa" or "unutar_paketa". Mode 2
 * opens RlahActivity with a slide animation, and any other mode opens PregledRacunaFActivity.
 */
package app.postpaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;

import app.tasks2.AccountHolder;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final PostpaidUsageFragment fragment;
    public final int mode;

    public SettingsNavClickListener(PostpaidUsageFragment postpaidFragment, int i) {
        this.mode = i;
        this.fragment = postpaidFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FragmentActivity activity = this.fragment.getActivity();
                new AccountHolder(activity).start();
                return;
            case 1:
                UsageDetailsFragment usageDetailsFragment = new UsageDetailsFragment();
                PostpaidUsageFragment postpaidFragment = this.fragment;
                androidx.fragment.app.FragmentManager supportFragmentManager = postpaidFragment.getParentFragmentManager();
                supportFragmentManager.getClass();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // Reordering lets the FragmentManager process the operations of this transaction
                // together rather than strictly one by one.
                fragmentTransaction.setReorderingAllowed(true);
                Bundle bundle = new Bundle();
                bundle.putString("potrosnja", "izvan_paketa");
                // Arguments are set before commit so UsageDetailsFragment can read the "potrosnja"
                // key once it is created; modes 1 and 3 differ only in this value.
                usageDetailsFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.frame_layout, usageDetailsFragment, null);
                // Adding to the back stack makes Back undo the replace and show the usage fragment
                // again.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            case 2:
                Fragment settingsFragment = this.fragment;
                FragmentActivity activity2 = settingsFragment.getActivity();
                Intent settingsSplShuffleIntent = new Intent(activity2, RlahActivity.class);
                settingsFragment.startActivity(settingsSplShuffleIntent);
                // overridePendingTransition has to follow startActivity for the slide to apply to
                // this transition.
                settingsFragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            case 3:
                UsageDetailsFragment usageDetailsFragment2 = new UsageDetailsFragment();
                PostpaidUsageFragment postpaidFragment2 = this.fragment;
                androidx.fragment.app.FragmentManager supportFragmentManager2 = postpaidFragment2.getParentFragmentManager();
                supportFragmentManager2.getClass();
                FragmentTransaction fragmentTransaction2 = supportFragmentManager2.beginTransaction();
                fragmentTransaction2.setReorderingAllowed(true);
                Bundle bundle2 = new Bundle();
                // "unutar_paketa" here against "izvan_paketa" in mode 1 is the only difference
                // between the two details screens.
                bundle2.putString("potrosnja", "unutar_paketa");
                usageDetailsFragment2.setArguments(bundle2);
                fragmentTransaction2.replace(R.id.frame_layout, usageDetailsFragment2, null);
                fragmentTransaction2.addToBackStack(null);
                fragmentTransaction2.commit();
                return;
            default:
                Fragment settingsFragment1 = this.fragment;
                FragmentActivity activity3 = settingsFragment1.getActivity();
                Intent settingsPregledRacunaIntent = new Intent(activity3, PregledRacunaFActivity.class);
                settingsFragment1.startActivity(settingsPregledRacunaIntent);
                return;
        }
    }
}
