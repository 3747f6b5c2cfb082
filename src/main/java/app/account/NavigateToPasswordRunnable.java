/*
 * Moves from the code screen to the password screen. Kind 0 re-posts itself as kind 1 on the UI
 * thread. Any non-zero kind dismisses the progress dialog and starts RegisterEnterPasswordActivity
 * with the number, the code and the screen's add-account and reset-password flags. It then
 * finishes the code screen.
 */
package app.account;

import android.content.Intent;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterCodeActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterPasswordActivity;

public final class NavigateToPasswordRunnable implements Runnable {
    public final int kind;
    public final RegisterEnterCodeActivity screen;
    public final String code;

    public NavigateToPasswordRunnable(RegisterEnterCodeActivity activity, String code, int kind) {
        this.kind = kind;
        this.screen = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String code = this.code;
        RegisterEnterCodeActivity screen = this.screen;
        switch (kind) {
            default: {
                screen.progressDialog.dismiss();
                Intent intent = new Intent(screen, RegisterEnterPasswordActivity.class);
                intent.putExtra("phone_number_to_register", screen.phoneNumber);
                intent.putExtra("verification_code", code);
                intent.putExtra("add_another_account", screen.addAnotherAccount);
                intent.putExtra("is_reset_password", screen.isResetPassword);
                screen.startActivity(intent);
                screen.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // finish() removes the code screen from the back stack, so going back from the
                // password screen skips it.
                screen.finish();
                return;
            }
            case 0: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                // Kind 0 can be run from a worker thread; the UI work happens in the kind-1 copy.
                screen.runOnUiThread(new NavigateToPasswordRunnable(screen, code, 1));
            }
        }
    }
}
