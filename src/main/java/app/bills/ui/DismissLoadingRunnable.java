/*
 * Runnable that reloads the extra-bills activity's list and shows a message. Action 0 reloads and,
 * for a non-null message, posts action 2 through runOnUiThread. Action 1 reloads and shows the
 * message directly. Other actions only show the message.
 */
package app.bills.ui;

import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;

import dialogs.DialogUtils;

import java.util.LinkedHashSet;

public final class DismissLoadingRunnable implements Runnable {
    public final int action;
    public final DodatniRacuniPrepaidActivity activity;
    public final String message;
    
    public DismissLoadingRunnable(DodatniRacuniPrepaidActivity activity, String message, int action) {
        this.action = action;
        this.activity = activity;
        this.message = message;
    }
    
    @Override
    public void run() {
        int action = this.action;
        String message = this.message;
        DodatniRacuniPrepaidActivity activity = this.activity;
        switch (action) {
            case 0: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                activity.loadBills();
                // With a null message, action 0 reloads silently.
                if (message != null) {
                    activity.runOnUiThread(new DismissLoadingRunnable(activity, message, 2));
                    return;
                }
                return;
            }
            case 1: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                activity.loadBills();
                // Shown on the calling thread, so action 1 has to run on the UI thread.
                DialogUtils.showMessage(activity, message, false);
                return;
            }
            default: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                DialogUtils.showMessage(activity, message, false);
                return;
            }
        }
    }
}
