/*
 * Holds a PostpaidTopupFragment and a mode chosen at construction, and run() works on that
 * fragment's activity, its rootView and its refreshLayout.
 */
package app.postpaid;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.MainActivity;

/**
 * Work posted for PostpaidTopupFragment. Mode 0 calls finish() on requireActivity() and hands a MainActivity
 * intent to startActivity; any other mode reloads the data and redraws.
 */
public final class DeferredAction implements Runnable {
    public final PostpaidTopupFragment fragment;
    public final int mode;

    public DeferredAction(PostpaidTopupFragment postpaidTopupFragment, int i) {
        this.mode = i;
        this.fragment = postpaidTopupFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Fragment settingsFragment = this.fragment;
                // finish() only asks the activity to close, so requireActivity() on the next line
                // still returns the same activity for building the MainActivity intent.
                settingsFragment.requireActivity().finish();
                Intent splShuffleIntent = new Intent(settingsFragment.requireActivity(), MainActivity.class);
                settingsFragment.startActivity(splShuffleIntent);
                return;
            default:
                PostpaidTopupFragment postpaidFragment = this.fragment;
                // The three AccountData calls run before populateViews so the redraw reads what
                // they stored, and the refresh spinner is switched off only after the redraw.
                AccountData.getUsagePostpaid(postpaidFragment.requireActivity());
                AccountData.getAddons(postpaidFragment.requireActivity());
                AccountData.loadAccountData(postpaidFragment.requireActivity());
                postpaidFragment.populateViews(postpaidFragment.rootView);
                postpaidFragment.refreshLayout.setRefreshing(false);
                return;
        }
    }
}
