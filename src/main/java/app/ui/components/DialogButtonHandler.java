/*
 * Handles the two language buttons of the login screen's language dialog. Mode 0 stores "bs" and
 * any other mode stores "en" under the izbor_jezik preference. Both then dismiss the dialog, set
 * the static AppUtils.pendingCount to -10 and finish LoginActivity.
 */
package app.ui.components;

import android.app.Dialog;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.LoginActivity;

import app.telecom.util.AppUtils;

public final class DialogButtonHandler implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;
    public final Dialog dialog;

    public DialogButtonHandler(LoginActivity loginActivity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = loginActivity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        LoginActivity loginActivity;
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                AppUtils.putStringPref(this.activity, "izbor_jezik", "bs");
                // pendingCount is a static field, so the -10 outlives the finished activity.
                AppUtils.pendingCount = -10;
                loginActivity = this.activity;
                break;
            default:
                this.dialog.dismiss();
                AppUtils.putStringPref(this.activity, "izbor_jezik", "en");
                AppUtils.pendingCount = -10;
                loginActivity = this.activity;
                break;
        }
        // The activity finishes only after the preference is written, so the choice is saved
        // before the screen closes.
        loginActivity.finish();
    }
}
