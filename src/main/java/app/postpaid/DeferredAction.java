package app.postpaid;

import android.content.Intent;

import androidx.fragment.app.w_2;

import ba.bhtelecom.mojbhtelecom.MainActivity;

/**
 * Work posted for PostpaidTopupFragment. Mode 0 calls finish() on J() and hands a MainActivity
 * intent to Q; any other mode reloads the data and redraws.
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
                w_2 settingsFragment = this.fragment;
                settingsFragment.J().finish();
                Intent splShuffleIntent = new Intent(settingsFragment.J(), MainActivity.class);
                settingsFragment.Q(splShuffleIntent);
                return;
            default:
                // The three AccountData loads run before populateViews, and the refresh indicator
                // is cleared only after the views are repopulated.
                PostpaidTopupFragment postpaidFragment = this.fragment;
                AccountData.getUsagePostpaid(postpaidFragment.J());
                AccountData.getAddons(postpaidFragment.J());
                AccountData.loadAccountData(postpaidFragment.J());
                postpaidFragment.populateViews(postpaidFragment.rootView);
                postpaidFragment.refreshLayout.setRefreshing(false);
                return;
        }
    }
}
