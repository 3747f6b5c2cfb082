/*
 * Runs one sort on one of the usage tables of the fragment that the stored callback holds, picked
 * by the type fixed at construction. The table and the index passed with it always agree:
 * callsTable with 0, smsTable with 1, internetTable with 2.
 */
package app.postpaid;

import android.view.View;

import cards.TabStateCallback;

/**
 * callback.fragment must be a UsageDetailFragment2 or the cast throws. Types 0 to 3 sort calls
 * (index 0) by number, time, duration and amount. Types 4 to 6 sort SMS (index 1). Types 7 and 8
 * sort internet (index 2), and any other value sorts internet by amount.
 */
public final class ActionPanelClickListener implements View.OnClickListener {
    public final int type;
    public final TabStateCallback callback;

    /**
     * Argument order is callback first, then type. The type cannot change after construction, so
     * one listener instance serves one sort control.
     */
    public ActionPanelClickListener(TabStateCallback tabStateCallback, int i) {
        this.type = i;
        this.callback = tabStateCallback;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is read from the callback at click time rather than stored, so whichever
        // fragment the callback holds when the user taps is the one that gets sorted.
        UsageDetailFragment2 usageDetailFragment2 = (UsageDetailFragment2) this.callback.fragment;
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
            case 3:
                usageDetailFragment2.sortByAmount(usageDetailFragment2.callsTable, 0);
                break;
            case 4:
                usageDetailFragment2.sortByNumber(usageDetailFragment2.smsTable, 1);
                break;
            case 5:
                usageDetailFragment2.sortByTime(usageDetailFragment2.smsTable, 1, true);
                break;
            case 6:
                usageDetailFragment2.sortByAmount(usageDetailFragment2.smsTable, 1);
                break;
            case 7:
                usageDetailFragment2.sortByTime(usageDetailFragment2.internetTable, 2, true);
                break;
            case 8:
                usageDetailFragment2.sortByDuration(usageDetailFragment2.internetTable, 2);
                break;
            default:
                usageDetailFragment2.sortByAmount(usageDetailFragment2.internetTable, 2);
                break;
        }
    }
}
