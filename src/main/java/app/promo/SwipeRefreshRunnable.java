/*
 * Sets the refreshing state of a swipe-refresh layout when run, so callers can post the change to
 * the UI thread as a Runnable.
 */
package app.promo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Kind 0 stops the refresh indicator, and any other value starts it.
 */
public final class SwipeRefreshRunnable implements Runnable {
    public final int kind;
    public final SwipeRefreshLayout layout;

    public SwipeRefreshRunnable(SwipeRefreshLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                layout.setRefreshing(false);
            break;
            default:
                layout.setRefreshing(true);
            break;
        }
    }
}
