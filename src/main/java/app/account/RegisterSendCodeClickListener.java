/*
 * Handles clicks on the send-code screen: action 0 goes back, and any other action checks the
 * entered phone number. If the number passes, the click shows the progress dialog and queues a
 * DispatchRunnable of kind 26 on the activity's executor with a main-thread Handler.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterSendCodeActivity;
import app.telecom.util.AppUtils;
import dialogs.DialogUtils;
import app.runner.DispatchRunnable;

public final class RegisterSendCodeClickListener implements View.OnClickListener {
    public final int action;
    public final RegisterSendCodeActivity activity;

    public RegisterSendCodeClickListener(RegisterSendCodeActivity registerSendCodeActivity, int i) {
        this.action = i;
        this.activity = registerSendCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RegisterSendCodeActivity registerSendCodeActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = RegisterSendCodeActivity.INIT_FLAG;
                registerSendCodeActivity.onBackPressed();
                return;
            default:
                // The normalized number is stored on the activity before any check, so later steps
                // and the next screen read it from phoneNumber.
                String normalized = AppUtils.normalizePhoneNumber(registerSendCodeActivity.binding.phoneInput.getText().toString());
                registerSendCodeActivity.phoneNumber = normalized;
                if (normalized == null || normalized.trim().isEmpty()) {
                    DialogUtils.showAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.error_login), false);
                    return;
                }
                String phoneNumber = registerSendCodeActivity.phoneNumber;
                boolean matches = false;
                try {
                    // A 06, 6, 3876, +3876 or 003876 prefix followed by 7 or 8 digits, matched
                    // against the whole string; "061234567" passes with 06 plus seven digits.
                    matches = phoneNumber.matches("^(003876|[+]3876|3876|06|6)\\d{7,8}");
                } catch (Exception unused) {
                }
                if (!matches) {
                    DialogUtils.showAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.error_login), false);
                    return;
                } else if (!registerSendCodeActivity.isResetPassword && AccountApi.accountExists(registerSendCodeActivity, registerSendCodeActivity.phoneNumber)) {
                    DialogUtils.showAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.racun_postoji, registerSendCodeActivity.phoneNumber), false);
                    return;
                } else {
                    // The dialog is shown before the task is queued, and
                    // RegisterSendCodeRunnable's UI cases dismiss it.
                    registerSendCodeActivity.progressDialog.show();
                    Handler handler = new Handler(Looper.getMainLooper());
                    registerSendCodeActivity.executor.execute(new DispatchRunnable(registerSendCodeActivity, 26, handler));
                    return;
                }
        }
    }
}
