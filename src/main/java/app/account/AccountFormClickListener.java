/*
 * Handles three kinds of click on the add-account form. Kind 0 flips the password field between
 * masked and plain text. The activity's passwordState tracks this as 1 for masked and 0 for plain,
 * and the toggle icon mirrors it. Kind 1 and every other kind both open RegisterSendCodeActivity
 * with a left slide: the first sets "add_another_account" to true, the rest set
 * "is_reset_password" to true.
 */
package app.account;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.DodajNoviRacunActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterSendCodeActivity;

public final class AccountFormClickListener implements View.OnClickListener {
    public final int kind;
    public final DodajNoviRacunActivity activity;

    public AccountFormClickListener(DodajNoviRacunActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DodajNoviRacunActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Toggles the password field between masked and plain text
                if (activity.passwordState == 1) {
                    activity.passwordState = 0;
                    // Clearing the transformation method shows the characters as typed.
                    activity.passwordInput.setTransformationMethod(null);
                    int textLength = activity.passwordInput.getText().length();
                    // The cursor is put back at the end of the text; an empty field is skipped,
                    // since there is nothing to place it after.
                    if (textLength > 0) {
                        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                    }
                    // Plain mode shows the visibility icon and masked mode the visibility-off
                    // icon, keeping the icon in step with passwordState.
                    activity.visibilityToggle.setBackgroundResource(R.drawable.ic_visibility_black_24dp);
                } else {
                    activity.passwordState = 1;
                    // A new PasswordTransformationMethod masks the characters again.
                    activity.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                    int textLength2 = activity.passwordInput.getText().length();
                    if (textLength2 > 0) {
                        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                    }
                    activity.visibilityToggle.setBackgroundResource(R.drawable.ic_visibility_off_black_24dp);
                }
                return;
            }
            case 1: {
                final int flag = DodajNoviRacunActivity.stateFlag;
                final Intent intent = new Intent(activity, RegisterSendCodeActivity.class);
                // Each launch carries just one of the two boolean extras, so the next screen can
                // tell adding an account from resetting a password.
                intent.putExtra("add_another_account", true);
                activity.startActivity(intent);
                // The transition is set right after startActivity so it applies to this launch.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            default: {
                final int flag = DodajNoviRacunActivity.stateFlag;
                final Intent intent2 = new Intent(activity, RegisterSendCodeActivity.class);
                intent2.putExtra("is_reset_password", true);
                activity.startActivity(intent2);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        }
    }
}
