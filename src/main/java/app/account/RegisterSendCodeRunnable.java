/*
 * Delivers the result of the code-sending work to the send-code screen. Cases 4, 5, 6 and any
 * unlisted number post 1, 3, 0 and 2 respectively to the UI thread. Case 1 moves on to the
 * enter-code screen, and the rest dismiss the progress dialog and show a result alert with an
 * error or limit message.
 */
package app.account;

import android.content.Intent;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterCodeActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterSendCodeActivity;
import dialogs.DialogUtils;

public final class RegisterSendCodeRunnable implements Runnable {
    public final int action;
    public final RegisterSendCodeActivity activity;

    public RegisterSendCodeRunnable(RegisterSendCodeActivity registerSendCodeActivity, int i) {
        this.action = i;
        this.activity = registerSendCodeActivity;
    }

    // Background cases post the matching UI-thread case
    @Override
    public final void run() {
        int i = this.action;
        RegisterSendCodeActivity registerSendCodeActivity = this.activity;
        switch (i) {
            case 0:
                // Cases 0 and 2 are identical: dismiss, then a result alert with the generic error
                // text and true as the flag.
                registerSendCodeActivity.progressDialog.dismiss();
                DialogUtils.showResultAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.greska), true);
                return;
            case 1:
                int i2 = RegisterSendCodeActivity.INIT_FLAG;
                Intent intent = new Intent(registerSendCodeActivity, RegisterEnterCodeActivity.class);
                // All three values the next screen needs travel as extras: the stored number,
                // addAnotherAccount and isResetPassword.
                intent.putExtra("phone_number_to_register", registerSendCodeActivity.phoneNumber);
                intent.putExtra("add_another_account", registerSendCodeActivity.addAnotherAccount);
                intent.putExtra("is_reset_password", registerSendCodeActivity.isResetPassword);
                registerSendCodeActivity.startActivity(intent);
                registerSendCodeActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // The dialog is dismissed before finish so it is not left attached to a closing
                // activity.
                registerSendCodeActivity.progressDialog.dismiss();
                registerSendCodeActivity.finish();
                return;
            case 2:
                registerSendCodeActivity.progressDialog.dismiss();
                DialogUtils.showResultAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.greska), true);
                return;
            case 3:
                registerSendCodeActivity.progressDialog.dismiss();
                // Case 3 is the only path that reports the limit text rather than the generic
                // error.
                DialogUtils.showResultAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.dostigli_ste_limit), true);
                return;
            case 4:
                int i3 = RegisterSendCodeActivity.INIT_FLAG;
                // Background case 4 is the success route; it posts case 1 so the screen change
                // happens on the UI thread.
                registerSendCodeActivity.runOnUiThread(new RegisterSendCodeRunnable(registerSendCodeActivity, 1));
                return;
            case 5:
                int i4 = RegisterSendCodeActivity.INIT_FLAG;
                registerSendCodeActivity.runOnUiThread(new RegisterSendCodeRunnable(registerSendCodeActivity, 3));
                return;
            case 6:
                int i5 = RegisterSendCodeActivity.INIT_FLAG;
                registerSendCodeActivity.runOnUiThread(new RegisterSendCodeRunnable(registerSendCodeActivity, 0));
                return;
            default:
                int i6 = RegisterSendCodeActivity.INIT_FLAG;
                registerSendCodeActivity.runOnUiThread(new RegisterSendCodeRunnable(registerSendCodeActivity, 2));
                return;
        }
    }
}
