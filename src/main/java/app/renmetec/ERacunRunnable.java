/*
 * Result callbacks for ERacunDialogHelper. Modes 0 and 1 re-post themselves as modes 2 and 3 on
 * the UI thread. Mode 2 closes the progress dialog and shows pendingMessage if it is set. Any
 * other mode shows the generic error and finishes the activity when OK is pressed.
 */
package app.renmetec;

import ba.bhtelecom.mojbhtelecom.R;

public final class ERacunRunnable implements Runnable {

    public final int mode;
    public final ERacunDialogHelper helper;

    public ERacunRunnable(ERacunDialogHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                helper.activity.runOnUiThread(new ERacunRunnable(helper, 2));
                return;

            case 1:
                helper.activity.runOnUiThread(new ERacunRunnable(helper, 3));
                return;

            case 2: {
                helper.progressDialog.dismiss();
                String message = helper.pendingMessage;
                if (message != null) {
                    helper.showInfoDialog(message, helper.finishOnDismiss);
                }
                return;
            }

            default:
                helper.progressDialog.dismiss();
                helper.showInfoDialog(helper.activity.getString(R.string.greska), true);
                return;
        }
    }
}
