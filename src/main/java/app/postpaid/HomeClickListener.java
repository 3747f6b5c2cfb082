package app.postpaid;

import android.view.View;

/**
 * Every type sorts the calls table, index 0. Type 0 sorts by number, 1 by time and 2 by duration.
 * Any other value sorts by amount.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final UsageDetailFragment2 fragment;

    public HomeClickListener(UsageDetailFragment2 usageDetailFragment2, int i) {
        this.type = i;
        this.fragment = usageDetailFragment2;
    }

    @Override
    public final void onClick(View view) {
        UsageDetailFragment2 usageDetailFragment2 = this.fragment;
        switch (this.type) {
            case 0:
                usageDetailFragment2.sortByNumber(usageDetailFragment2.callsTable, 0);
                break;
            case 1:
                usageDetailFragment2.sortByTime(usageDetailFragment2.callsTable, 0, true);
                break;
            case 2:
                usageDetailFragment2.sortByDuration(usageDetailFragment2.callsTable, 0);
                break;
            default:
                usageDetailFragment2.sortByAmount(usageDetailFragment2.callsTable, 0);
                break;
        }
    }
}
