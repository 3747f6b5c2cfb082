package app.renlaza;

import pager.FragmentClickListener;
import app.topup.CreditTabsFragment;
import app.telecom.util.AppUtils;

/**
 * Only onPageScrolled does anything; the other callbacks are empty.
 */
public final class TabPageListener implements FragmentClickListener {
    public final int pageIndex;

    public TabPageListener(int i) {
        this.pageIndex = i;
    }

    private final void onStateIdle(int i) {
    }

    private final void onStateDragging(int i) {
    }

    private final void onStateSettling(int i) {
    }

    private final void onScrollNoop(int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    // Remembers the current page in the screen this listener belongs to.
    @Override
    public final void onPageScrolled(int position, float f) {
        // A pageIndex of 0 updates RenlazaFragment, and any other value updates CreditTabsFragment.
        switch (this.pageIndex) {
            case 0:
                // RenlazaFragment.n() reads this back to reopen the same tab when the view is
                // rebuilt.
                RenlazaFragment.selectedTabIndex = position;
                AppUtils.lastErrorCode = 0;
                return;
            default:
                CreditTabsFragment.defaultTabIndex = position;
                return;
        }
    }
}
