/*
 * Closes a dialog on click and, when finishOnClose is set, also finishes an activity. The first
 * constructor stores the activity itself in owner, while the second stores an ERacunDialogHelper
 * and fixes mode at 2. The click branch casts owner to match.
 */
package app.renmetec;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final Dialog dialog;
    public final boolean finishOnClose;
    public final Object owner;

    /**
     * This constructor is meant for modes 0 and 1. Any other mode falls into the default branch,
     * which casts owner to ERacunDialogHelper.
     */
    public DialogDismissListener(Dialog dialog, boolean finishOnClose, Activity activity, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.finishOnClose = finishOnClose;
        this.owner = activity;
    }

    public DialogDismissListener(ERacunDialogHelper helper, Dialog dialog, boolean finishOnClose) {
        this.mode = 2;
        this.owner = helper;
        this.dialog = dialog;
        this.finishOnClose = finishOnClose;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Modes 0 and 1 behave identically: the dialog is dismissed before the activity is
            // finished.
            case 0: {
                Activity activity = (Activity) owner;
                dialog.dismiss();
                if (finishOnClose) {
                    activity.finish();
                }
                return;
            }
            case 1: {
                Activity activity = (Activity) owner;
                dialog.dismiss();
                if (finishOnClose) {
                    activity.finish();
                }
                return;
            }
            default: {
                ERacunDialogHelper helper = (ERacunDialogHelper) owner;
                dialog.dismiss();
                if (finishOnClose) {
                    helper.activity.finish();
                }
                return;
            }
        }
    }
}
