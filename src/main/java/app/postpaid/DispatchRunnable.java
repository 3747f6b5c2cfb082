package app.postpaid;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import app.api.SheetSettleTask;
import app.dispatch.RefreshListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;

import compat.ViewCompatHelper;
import drag.DragHelper;
import refresh.SpecialRefreshListener;
import refs.TrackedReference;
import scroll.AutoScroller;
import scroll.ScrollRamp;
import widget.AutoScrollListView;

/**
 * One Runnable for several jobs. kind decides how type is cast, so the object passed must match:
 * RefreshListener, SpecialRefreshListener, PostpaidFragment, AutoScroller, DragHelper, the queue
 * watcher, or SheetSettleTask for any other value.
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
                PostpaidFragment2 postpaidFragment2 = (PostpaidFragment2) ((RefreshListener) this.type).owner;
                // The loads run synchronously in this order before the views are rebound. The
                // spinner stops last, so it stays up until the views show the new data.
                DashboardFragment.loadPackageSummary(postpaidFragment2.J());
                DashboardFragment.loadAccountDetails(postpaidFragment2.J());
                DashboardFragment.loadInvoiceItems(postpaidFragment2.J());
                DashboardFragment.loadTravelState(postpaidFragment2.J());
                postpaidFragment2.bindViews(postpaidFragment2.rootView);


                postpaidFragment2.refreshLayout.setRefreshing(false);
                return;
            case 1:
                PostpaidSpecialFragment postpaidSpecialFragment = (PostpaidSpecialFragment) ((SpecialRefreshListener) this.type).owner;
                DashboardFragment.loadPackageSummary(postpaidSpecialFragment.J());
                DashboardFragment.loadAccountDetails(postpaidSpecialFragment.J());
                DashboardFragment.loadInvoiceItems(postpaidSpecialFragment.J());
                DashboardFragment.loadTravelState(postpaidSpecialFragment.J());
                postpaidSpecialFragment.bindViews(postpaidSpecialFragment.rootView);


                postpaidSpecialFragment.refreshLayout.setRefreshing(false);
                return;
            case 2:
                PostpaidFragment postpaidFragment = (PostpaidFragment) this.type;
                DashboardFragment.loadPackageSummary(postpaidFragment.J());
                DashboardFragment.loadAccountDetails(postpaidFragment.J());
                DashboardFragment.loadInvoiceItems(postpaidFragment.J());
                DashboardFragment.loadTravelState(postpaidFragment.J());
                postpaidFragment.populateView(postpaidFragment.rootView);

                postpaidFragment.refreshLayout.setRefreshing(false);
                return;
            case 3:
                AutoScroller autoScroller = (AutoScroller) this.type;
                AutoScrollListView targetView = autoScroller.targetView;
                ScrollRamp ramp = autoScroller.ramp;
                if (autoScroller.running) {
                    // A pending reset restarts the ramp from now. stopTime -1 marks the ramp as
                    // not yet stopping.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = currentAnimationTimeMillis;
                        ramp.stopTime = -1L;
                        ramp.lastTime = currentAnimationTimeMillis;
                        ramp.stopValue = 0.5f;
                    }
                    // Scrolling ends once the ramp has been stopped and its ramp-down time has
                    // also passed, or when shouldAnimate() returns false. running is cleared so
                    // the task is not posted again.
                    if ((ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration) || !autoScroller.shouldAnimate()) {
                        autoScroller.running = false;
                        return;
                    }
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        // Cancel the touch gesture in progress on the target view
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // Only a reset sets lastTime, so zero means the ramp was never started.
                    if (ramp.lastTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float value = ramp.getValueAt(currentAnimationTimeMillis2);
                    long elapsed = currentAnimationTimeMillis2 - ramp.lastTime;
                    ramp.lastTime = currentAnimationTimeMillis2;
                    // 4v − 4v² weights the speed: it is 0 at v=0 and v=1 and peaks at 1 when
                    // v=0.5. For example, 16 ms elapsed at v=0.5 with velocity 0.5 gives 16 × 1 ×
                    // 0.5 = 8 px. The int cast truncates, so very small steps become 0.
                    int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * ramp.velocity);
                    autoScroller.listView.scrollListBy(delta);
                    WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                    // Reposts itself for the next animation frame for as long as running stays
                    // true.
                    targetView.postOnAnimation(this);
                    return;
                }
                return;
            case 4:
                DragHelper dragHelper = (DragHelper) this.type;
                dragHelper.setDragState(0);
                return;
            case 5:
                androidx.emoji2.text.v_2 queueWatcher = (androidx.emoji2.text.v_2) this.type;
                while (true) {
                    try {
                        // remove() blocks until a tracked reference is enqueued, then hands it on.
                        // The loop never exits, so this kind needs a thread of its own.
                        queueWatcher.n((TrackedReference) ((ReferenceQueue) queueWatcher.q).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            default:
                SheetSettleTask sheetSettleTask = (SheetSettleTask) this.type;
                // pending is cleared first, so the settle() call below sees no task pending.
                sheetSettleTask.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetSettleTask.sheet;
                DragHelper dragHelper2 = bottomSheetBehavior.M;
                // While the drag helper is still settling, settle again toward the same target
                // state. Otherwise C is called only when L is 2.
                if (dragHelper2 != null && dragHelper2.continueSettling()) {
                    sheetSettleTask.settle(sheetSettleTask.state);
                    return;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.C(sheetSettleTask.state);
                    return;
                } else {
                    return;
                }
        }
    }
}
