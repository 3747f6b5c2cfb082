/*
 * Runs one of two jobs on a fragment, chosen by kind. Kind 0 reloads the prepaid account and
 * travel state for a HomeFragment, rebinds its views and stops the refresh indicator. Any other
 * kind finishes the activity and starts MainActivity again. The fragment passed must be a
 * HomeFragment for kind 0 and a PostpaidFragment otherwise, or the cast throws ClassCastException.
 */
package app.postpaid;

import home.HomeFragment;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import ba.bhtelecom.mojbhtelecom.MainActivity;

public final class RefreshOrRestartRunnable implements Runnable {


    public final int kind;
    public final Fragment type;

    public RefreshOrRestartRunnable(int kind, Fragment fragment) {
        this.kind = kind;
        this.type = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeFragment prepaidFragment = (HomeFragment) this.type;
                // populateViews runs only after both loader calls have returned.
                DashboardFragment.loadPrepaidAccount(prepaidFragment.requireActivity());
                DashboardFragment.loadTravelState(prepaidFragment.requireActivity());
                prepaidFragment.populateViews(prepaidFragment.rootView);

                // Cleared last, so the pull-to-refresh indicator stays up until the views are
                // rebound.
                prepaidFragment.refreshLayout.setRefreshing(false);
                return;
            default:
                PostpaidFragment postpaidFragment = (PostpaidFragment) this.type;
                // finish() only schedules the close, so the fragment is still attached and
                // requireActivity() on the next line still returns the activity.
                postpaidFragment.requireActivity().finish();
                postpaidFragment.startActivity(new Intent(postpaidFragment.requireActivity(), (Class<?>) MainActivity.class));
                return;
        }
    }
}
