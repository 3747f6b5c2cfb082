/*
 * Runnable that reloads ExtraBillsFragment and shows a message; the action code picks the mix.
 * Action 0 reloads and, when a message is given, posts action 2 to the UI thread. Action 1 reloads
 * and shows the message at once. Any other action only shows the message.
 */
package app.bills.ui;

import dialogs.DialogUtils;

import java.util.LinkedHashSet;

public final class BillsLoadRunnable implements Runnable {
    public final int action;
    public final ExtraBillsFragment fragment;
    public final String message;

    public BillsLoadRunnable(ExtraBillsFragment fragment, String message, int action) {
        this.action = action;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        int action = this.action;
        String message = this.message;
        ExtraBillsFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                fragment.loadBills();
                // A null message means reload only, with no dialog.
                if (message != null) {
                    fragment.requireActivity().runOnUiThread(new BillsLoadRunnable(fragment, message, 2));
                    return;
                }
                return;
            }
            case 1: {
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                fragment.loadBills();
                // Unlike action 0, this shows the message directly on the current thread, so
                // action 1 must already run on the UI thread.
                DialogUtils.showMessage(fragment.getActivity(), message, false);
                return;
            }
            default: {
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                DialogUtils.showMessage(fragment.requireActivity(), message, false);
                return;
            }
        }
    }
}
