/*
 * Carries the outcome of the password-setting work back to the register-password screen. One
 * Runnable class is switched on an action number: cases 0, 1, 2, 9 and any unlisted number only
 * post another instance to the UI thread. Cases 4 to 8 run there, dismissing the progress dialog
 * and then showing an error alert or handling success. Case 3 shows an error alert without
 * touching the dialog.
 */
package app.account;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterPasswordActivity;
import app.telecom.util.AppUtils;
import dialogs.DialogUtils;

public final class RegisterEnterPasswordRunnable implements Runnable {
    public final int action;
    public final RegisterEnterPasswordActivity activity;

    public RegisterEnterPasswordRunnable(RegisterEnterPasswordActivity registerEnterPasswordActivity, int i) {
        this.action = i;
        this.activity = registerEnterPasswordActivity;
    }

    // Background cases post the matching UI-thread case
    @Override
    public final void run() {
        int i = this.action;
        RegisterEnterPasswordActivity registerEnterPasswordActivity = this.activity;
        switch (i) {
            // Forwarding map for the background cases: 0 to 4, 1 to 7, 2 to 8, 9 to 6, and
            // anything unlisted to 5.
            case 0:
                int i2 = RegisterEnterPasswordActivity.INIT_FLAG;
                registerEnterPasswordActivity.runOnUiThread(new RegisterEnterPasswordRunnable(registerEnterPasswordActivity, 4));
                return;
            case 1:
                int i3 = RegisterEnterPasswordActivity.INIT_FLAG;
                registerEnterPasswordActivity.runOnUiThread(new RegisterEnterPasswordRunnable(registerEnterPasswordActivity, 7));
                return;
            case 2:
                int i4 = RegisterEnterPasswordActivity.INIT_FLAG;
                registerEnterPasswordActivity.runOnUiThread(new RegisterEnterPasswordRunnable(registerEnterPasswordActivity, 8));
                return;
            case 3:
                int i5 = RegisterEnterPasswordActivity.INIT_FLAG;
                // Runs on whatever thread calls it and leaves the progress dialog showing.
                DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.greska), false);
                return;
            case 4:
                // Cases 4 and 5 both dismiss the dialog first, then show the pattern-rule message
                // or the generic error.
                registerEnterPasswordActivity.progressDialog.dismiss();
                DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.lozinka_mora_biti), false);
                return;
            case 5:
                registerEnterPasswordActivity.progressDialog.dismiss();
                DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.greska), false);
                return;
            case 6:
                // Sets the shared pendingCount to -11 when adding another account and -10
                // otherwise, before the dialog is dismissed.
                AppUtils.pendingCount = registerEnterPasswordActivity.addAnotherAccount ? -11 : -10;
                registerEnterPasswordActivity.progressDialog.dismiss();
                // Without showSuccessMessage the screen closes silently; with it, a result alert
                // with the success text is shown instead of finishing here.
                if (!registerEnterPasswordActivity.showSuccessMessage) {
                    registerEnterPasswordActivity.finish();
                    return;
                } else {
                    DialogUtils.showResultAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.uspjesna_promjenu_lozinke), true);
                    return;
                }
            case 7:
                // Cases 7 and 8 behave the same: dismiss the dialog and show the generic error.
                registerEnterPasswordActivity.progressDialog.dismiss();
                DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.greska), false);
                return;
            case 8:
                registerEnterPasswordActivity.progressDialog.dismiss();
                DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.greska), false);
                return;
            case 9:
                int i6 = RegisterEnterPasswordActivity.INIT_FLAG;
                registerEnterPasswordActivity.runOnUiThread(new RegisterEnterPasswordRunnable(registerEnterPasswordActivity, 6));
                return;
            default:
                int i7 = RegisterEnterPasswordActivity.INIT_FLAG;
                registerEnterPasswordActivity.runOnUiThread(new RegisterEnterPasswordRunnable(registerEnterPasswordActivity, 5));
                return;
        }
    }
}
