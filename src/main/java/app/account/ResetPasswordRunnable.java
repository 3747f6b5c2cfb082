/*
 * Reports the outcome of the password-change work on the change-password screen. Background cases
 * 0, 1, 7, 8 and any unlisted number post 6, 4, 2, 3 and 5 to the UI thread. The UI cases dismiss
 * the progress dialog and show success, the generic error or a wrong-password message. Case 4 is
 * the exception: it shows the error and leaves the dialog up.
 */
package app.account;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.ResetPasswordActivity;
import app.telecom.util.AppUtils;
import dialogs.DialogUtils;

public final class ResetPasswordRunnable implements Runnable {
    public final int action;
    public final ResetPasswordActivity activity;

    public ResetPasswordRunnable(ResetPasswordActivity resetPasswordActivity, int i) {
        this.action = i;
        this.activity = resetPasswordActivity;
    }

    // Background cases post the matching UI-thread case
    @Override
    public final void run() {
        int i = this.action;
        ResetPasswordActivity resetPasswordActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ResetPasswordActivity.INIT_FLAG;
                resetPasswordActivity.runOnUiThread(new ResetPasswordRunnable(resetPasswordActivity, 6));
                return;
            case 1:
                int i3 = ResetPasswordActivity.INIT_FLAG;
                resetPasswordActivity.runOnUiThread(new ResetPasswordRunnable(resetPasswordActivity, 4));
                return;
            case 2:
                int i4 = ResetPasswordActivity.INIT_FLAG;
                // Always -10 here, unlike the register flow, which picks -11 when adding another
                // account; it is set before the dialog closes.
                AppUtils.pendingCount = -10;
                resetPasswordActivity.progressDialog.dismiss();
                // Success uses a result alert with true, while the failure cases use a plain alert
                // with false.
                DialogUtils.showResultAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.uspjesna_promjenu_lozinke), true);
                return;
            case 3:
                resetPasswordActivity.progressDialog.dismiss();
                DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.greska), false);
                return;
            case 4:
                int i5 = ResetPasswordActivity.INIT_FLAG;
                DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.greska), false);
                return;
            case 5:
                resetPasswordActivity.progressDialog.dismiss();
                // Case 5, reached from any unlisted background number, shows the
                // tr_lozinka_nije_ispravna text rather than the generic error.
                DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.tr_lozinka_nije_ispravna), false);
                return;
            case 6:
                resetPasswordActivity.progressDialog.dismiss();
                DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.greska), false);
                return;
            case 7:
                int i6 = ResetPasswordActivity.INIT_FLAG;
                resetPasswordActivity.runOnUiThread(new ResetPasswordRunnable(resetPasswordActivity, 2));
                return;
            case 8:
                int i7 = ResetPasswordActivity.INIT_FLAG;
                // Case 8 posts 3, which dismisses and shows the generic error the same way case 6
                // does.
                resetPasswordActivity.runOnUiThread(new ResetPasswordRunnable(resetPasswordActivity, 3));
                return;
            default:
                int i8 = ResetPasswordActivity.INIT_FLAG;
                resetPasswordActivity.runOnUiThread(new ResetPasswordRunnable(resetPasswordActivity, 5));
                return;
        }
    }
}
