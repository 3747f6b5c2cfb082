/*
 * Runs one of two follow-up actions for PostpaidNolimitExtraFragment: reload its data and redraw,
 * or restart at MainActivity.
 */
package app.postpaid;

import android.content.Intent;

import ba.bhtelecom.mojbhtelecom.MainActivity;

public final class RefreshRunnable implements Runnable {
    public final int mode;
    public final PostpaidNolimitExtraFragment fragment;

    public RefreshRunnable(PostpaidNolimitExtraFragment frag, int id) {
        this.mode = id;
        this.fragment = frag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The four loads run one after another on the thread running this runnable.
                // populateView therefore sees the fields only after all four have returned or
                // failed, and the refresh indicator is stopped last.
                PostpaidNolimitExtraFragment postpaidFragment = this.fragment;
                DashboardFragment.loadPackageSummary(postpaidFragment.requireActivity());
                DashboardFragment.loadAssemblingService(postpaidFragment.requireActivity());
                DashboardFragment.loadInvoiceItems(postpaidFragment.requireActivity());
                DashboardFragment.loadTravelState(postpaidFragment.requireActivity());
                postpaidFragment.populateView(postpaidFragment.rootView);
                postpaidFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            default:
                PostpaidNolimitExtraFragment hostFragment = this.fragment;
                // Any mode other than 0 finishes the current activity, then starts a new
                // MainActivity from the same context.
                hostFragment.requireActivity().finish();
                hostFragment.startActivity(new Intent(hostFragment.requireActivity(), MainActivity.class));
                return;
        }
    }
}
