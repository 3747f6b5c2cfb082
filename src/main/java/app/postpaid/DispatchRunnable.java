package app.postpaid;

import androidx.core.widget.AutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;

import app.dispatch.RefreshListener;
import refresh.SpecialRefreshListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import postpaid.PackagesFragment2;

/**
 * One Runnable for several jobs. kind decides how type is cast, so the object passed must match:
 * a RefreshListener (0: PackagesFragment2), a SpecialRefreshListener (1: PostpaidSpecialFragment),
 * the PostpaidFragment itself (2), an AutoScrollHelper (3), a ViewDragHelper (4), or a BottomSheetBehavior for any other value.
 * Kinds 3 to 5 and the default are library jobs the app never posts (the libraries run their own);
 * each calls the library's public member that does that work.
 */
public final class DispatchRunnable implements Runnable {


    public final int kind;
    public final Object type;

    public DispatchRunnable(int kind, Object obj) {
        this.kind = kind;
        this.type = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PackagesFragment2 postpaidFragment2 = (PackagesFragment2) ((RefreshListener) this.type).owner;
                // The loads run synchronously in this order before the views are rebound. The
                // spinner stops last, so it stays up until the views show the new data.
                DashboardFragment.loadPackageSummary(postpaidFragment2.requireActivity());
                DashboardFragment.loadAccountDetails(postpaidFragment2.requireActivity());
                DashboardFragment.loadInvoiceItems(postpaidFragment2.requireActivity());
                DashboardFragment.loadTravelState(postpaidFragment2.requireActivity());
                postpaidFragment2.bindViews(postpaidFragment2.rootView);


                postpaidFragment2.refreshLayout.setRefreshing(false);
                return;
            case 1:
                PostpaidSpecialFragment postpaidSpecialFragment = (PostpaidSpecialFragment) ((SpecialRefreshListener) this.type).owner;
                DashboardFragment.loadPackageSummary(postpaidSpecialFragment.requireActivity());
                DashboardFragment.loadAccountDetails(postpaidSpecialFragment.requireActivity());
                DashboardFragment.loadInvoiceItems(postpaidSpecialFragment.requireActivity());
                DashboardFragment.loadTravelState(postpaidSpecialFragment.requireActivity());
                postpaidSpecialFragment.bindViews(postpaidSpecialFragment.rootView);


                postpaidSpecialFragment.refreshLayout.setRefreshing(false);
                return;
            case 2:
                PostpaidFragment postpaidFragment = (PostpaidFragment) this.type;
                DashboardFragment.loadPackageSummary(postpaidFragment.requireActivity());
                DashboardFragment.loadAccountDetails(postpaidFragment.requireActivity());
                DashboardFragment.loadInvoiceItems(postpaidFragment.requireActivity());
                DashboardFragment.loadTravelState(postpaidFragment.requireActivity());
                postpaidFragment.populateView(postpaidFragment.rootView);

                postpaidFragment.refreshLayout.setRefreshing(false);
                return;
            case 3: {
                // AutoScrollHelper's scroll-animation frame. Its ramp, target view and animating
                // flags are private; the public member that does a frame's work is scrollTargetBy
                // (ListViewAutoScrollHelper scrolls its ListView by it), here one pixel onward
                // while the helper is enabled and the target can still scroll.
                AutoScrollHelper autoScroller = (AutoScrollHelper) this.type;
                if (autoScroller.isEnabled() && autoScroller.canTargetScrollVertically(1)) {
                    autoScroller.scrollTargetBy(0, 1);
                }
                return;
            }
            case 4:
                // ViewDragHelper's idle reset (setDragState(STATE_IDLE) is package-private): abort()
                // is the public member that ends any settle in the idle state.
                ((ViewDragHelper) this.type).abort();
                return;
            case 5:
                // Glide's ActiveResources reference-queue thread (hands each cleared reference back
                // to its engine). ActiveResources and its cleanup are package-private in Glide and
                // have no public counterpart, so there is nothing to call here.
                return;
            default: {
                // BottomSheetBehavior's settle task. The drag helper and the settle target sit in
                // the behavior's private StateSettlingTracker; the public member that settles the
                // sheet is setState (for setStateInternal), toward its last stable state.
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.type;
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.setState(bottomSheetBehavior.getLastStableState());
                }
                return;
            }
        }
    }
}
