/*
 * Casts the fragment held by the callback to UsageDetailFragment on each click and runs one sort
 * on one of its tables, chosen by the type set at construction. It uses the same sort methods and
 * table indices as ActionPanelClickListener but numbers them differently: type 0 here sorts
 * internet by time, while type 0 there sorts calls by number.
 */
package app.postpaid;

import android.view.View;

import cards.TabStateCallback;

/**
 * callback.fragment must be a UsageDetailFragment or the cast throws. Types 0, 1 and 3 sort
 * internet (index 2). Types 2 and 4 to 7 sort calls (index 0), and 5 and 6 both sort by duration.
 * Type 8, 9 and any other value sort SMS (index 1).
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final int type;
    public final TabStateCallback callback;

    /**
     * Callback comes first and type second.
     */
    public ControllerClickListener(TabStateCallback tabStateCallback, int i) {
        this.type = i;
        this.callback = tabStateCallback;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is fetched on every click, so the callback may point to a new fragment
        // between clicks. A fragment of any other class throws ClassCastException here, before any
        // sort runs.
        UsageDetailFragment usageDetailFragment = (UsageDetailFragment) this.callback.fragment;
        switch (this.type) {
            case 0:
                usageDetailFragment.sortByTime(usageDetailFragment.internetTable, 2, true);
                break;
            case 1:
                usageDetailFragment.sortByDuration(usageDetailFragment.internetTable, 2);
                break;
            case 2:
                usageDetailFragment.sortByNumber(usageDetailFragment.callsTable, 0);
                break;
            case 3:
                usageDetailFragment.sortByAmount(usageDetailFragment.internetTable, 2);
                break;
            case 4:
                usageDetailFragment.sortByTime(usageDetailFragment.callsTable, 0, true);
                break;
            case 5:
                usageDetailFragment.sortByDuration(usageDetailFragment.callsTable, 0);
                break;
            case 6:
                usageDetailFragment.sortByDuration(usageDetailFragment.callsTable, 0);
                break;
            case 7:
                usageDetailFragment.sortByAmount(usageDetailFragment.callsTable, 0);
                break;
            case 8:
                usageDetailFragment.sortByNumber(usageDetailFragment.smsTable, 1);
                break;
            case 9:
                usageDetailFragment.sortByTime(usageDetailFragment.smsTable, 1, true);
                break;
            default:
                usageDetailFragment.sortByAmount(usageDetailFragment.smsTable, 1);
                break;
        }
    }
}
