package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.postpaid.DashboardFragment;
import app.postpaid.DeferredAction;
import app.postpaid.DispatchRunnable;
import app.postpaid.PostpaidFragment;
import app.postpaid.PostpaidNolimitExtraFragment;
import app.postpaid.PostpaidTopupFragment;
import app.postpaid.PostpaidUsageFragment;
import app.postpaid.RefreshOrRestartRunnable;
import app.postpaid.RefreshRunnable;
import refresh.SpecialRefreshListener;

/**
 * Pull-to-refresh of the home screens (the screens name it also listeners.RefreshListener,
 * listener.RefreshListener and callbacks.RefreshListener). kind names the screen that owns the
 * SwipeRefreshLayout,
 * and a refresh posts that screen's reload runnable to the main thread (the reloads bind views,
 * and MainActivity lifts StrictMode for their blocking calls):
 * 11 PackagesFragment2 (DispatchRunnable 0), 14 PostpaidSpecialFragment (DispatchRunnable 1),
 * 17 PostpaidUsageFragment (run() below), 18 PostpaidNolimitExtraFragment (RefreshRunnable 0),
 * 19 PostpaidFragment (DispatchRunnable 2), 20 PostpaidTopupFragment (DeferredAction 1),
 * 21 HomeFragment (RefreshOrRestartRunnable 0).
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, Runnable {
    public final int kind;
    public final Fragment owner;

    public RefreshListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        Runnable reload;
        switch (this.kind) {
            case 11:
                reload = new DispatchRunnable(0, this);
                break;
            case 14:
                reload = new DispatchRunnable(1, new SpecialRefreshListener(this.owner));
                break;
            case 18:
                reload = new RefreshRunnable((PostpaidNolimitExtraFragment) this.owner, 0);
                break;
            case 19:
                reload = new DispatchRunnable(2, this.owner);
                break;
            case 20:
                reload = new DeferredAction((PostpaidTopupFragment) this.owner, 1);
                break;
            case 21:
                reload = new RefreshOrRestartRunnable(0, this.owner);
                break;
            default:
                reload = this;
                break;
        }
        new Handler(Looper.getMainLooper()).post(reload);
    }

    /**
     * PostpaidUsageFragment's reload, the same loads as the other postpaid screens.
     */
    @Override
    public final void run() {
        PostpaidUsageFragment usageFragment = (PostpaidUsageFragment) this.owner;
        DashboardFragment.loadPackageSummary(usageFragment.requireActivity());
        DashboardFragment.loadAssemblingService(usageFragment.requireActivity());
        DashboardFragment.loadInvoiceItems(usageFragment.requireActivity());
        DashboardFragment.loadTravelState(usageFragment.requireActivity());
        usageFragment.bindUsageViews(usageFragment.rootView);
        usageFragment.refreshLayout.setRefreshing(false);
    }
}
