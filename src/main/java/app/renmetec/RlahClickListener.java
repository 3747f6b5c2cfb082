/*
 * Click handler for RlahActivity. Mode 0 acts as the back key. Mode 1 and every other mode set
 * AppUtils.retryCount to -16 and AppUtils.lastErrorCode to -18 before finishing the activity.
 */
package app.renmetec;

import android.view.View;

import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;

public final class RlahClickListener implements View.OnClickListener {

    public final int mode;
    public final RlahActivity activity;

    public RlahClickListener(RlahActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Both are static fields, so the values remain in place after this activity
                // closes.
                AppUtils.retryCount = -16;
                AppUtils.lastErrorCode = -18;
                activity.finish();
                return;
            default:
                AppUtils.retryCount = -16;
                AppUtils.lastErrorCode = -18;
                activity.finish();
                return;
        }
    }
}
