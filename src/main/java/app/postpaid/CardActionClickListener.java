package app.postpaid;

import android.view.View;

/**
 * Every type sorts the calls table, index 0. Type 0 sorts by number, 1 by time and 2 by duration.
 * Any other value sorts by amount.
 */
public final class CardActionClickListener implements View.OnClickListener {
    public final int type;
    public final UsageDetailFragment fragment;

    public CardActionClickListener(UsageDetailFragment usageDetailFragment, int i) {
        this.type = i;
        this.fragment = usageDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        UsageDetailFragment usageDetailFragment = this.fragment;
        switch (this.type) {
            case 0:
                usageDetailFragment.sortByNumber(usageDetailFragment.callsTable, 0);
                break;
            case 1:
                usageDetailFragment.sortByTime(usageDetailFragment.callsTable, 0, true);
                break;
            case 2:
                usageDetailFragment.sortByDuration(usageDetailFragment.callsTable, 0);
                break;
            default:
                usageDetailFragment.sortByAmount(usageDetailFragment.callsTable, 0);
                break;
        }
    }
}
