/*
 * Handles clicks on the change-password screen, switching on an action number fixed at
 * construction. Case 0 closes the screen, cases 1 to 3 toggle masking of the current, new and
 * confirm fields, case 4 validates and submits, and any other number opens the send-code screen in
 * reset mode. Submission shows the activity's progress dialog and queues a TaskRunnable of kind 7
 * carrying the current and new passwords and a main-thread Handler. The three visibility flags,
 * binding, dialog and executor all live on the activity.
 */
package app.account;

import android.text.TextUtils;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterSendCodeActivity;
import ba.bhtelecom.mojbhtelecom.racuni.ResetPasswordActivity;
import crash.CrashReporter;
import dialogs.DialogUtils;
import app.tasks2.TaskRunnable;

public final class ResetPasswordClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 to 4 take the forgotten-password route.
     */
    public final int action;
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity resetPasswordActivity, int i) {
        this.action = i;
        this.activity = resetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ResetPasswordActivity resetPasswordActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ResetPasswordActivity.INIT_FLAG;
                // Finishing, not onBackPressed, closes the screen here, with its own exit
                // animation.
                resetPasswordActivity.finish();
                resetPasswordActivity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                return;
            case 1:
                // The branch follows the current flag, and the flag is flipped only after the
                // field and icon change, so the icon always shows the state just entered; the
                // other two toggles work the same way.
                if (resetPasswordActivity.currentPasswordVisible) {
                    resetPasswordActivity.binding.currentPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
                    if (resetPasswordActivity.binding.currentPasswordInput.getText().length() > 0) {
                        EditText currentPasswordInput = resetPasswordActivity.binding.currentPasswordInput;
                        currentPasswordInput.setSelection(currentPasswordInput.getText().length());
                    }
                    resetPasswordActivity.binding.currentPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_off_dark);
                } else {
                    // A null transformation shows plain text; the cursor is then put back at the
                    // end when the field has text.
                    resetPasswordActivity.binding.currentPasswordInput.setTransformationMethod(null);
                    if (resetPasswordActivity.binding.currentPasswordInput.getText().length() > 0) {
                        EditText currentPasswordInput = resetPasswordActivity.binding.currentPasswordInput;
                        currentPasswordInput.setSelection(currentPasswordInput.getText().length());
                    }
                    resetPasswordActivity.binding.currentPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_on_dark);
                }
                // XOR with true inverts the flag in place.
                resetPasswordActivity.currentPasswordVisible ^= true;
                return;
            case 2:
                // Same toggle for the new-password field, with its own flag.
                if (resetPasswordActivity.newPasswordVisible) {
                    resetPasswordActivity.binding.newPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
                    if (resetPasswordActivity.binding.newPasswordInput.getText().length() > 0) {
                        EditText newPasswordInput = resetPasswordActivity.binding.newPasswordInput;
                        newPasswordInput.setSelection(newPasswordInput.getText().length());
                    }
                    resetPasswordActivity.binding.newPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_off_dark);
                } else {
                    resetPasswordActivity.binding.newPasswordInput.setTransformationMethod(null);
                    if (resetPasswordActivity.binding.newPasswordInput.getText().length() > 0) {
                        EditText newPasswordInput = resetPasswordActivity.binding.newPasswordInput;
                        newPasswordInput.setSelection(newPasswordInput.getText().length());
                    }
                    resetPasswordActivity.binding.newPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_on_dark);
                }
                resetPasswordActivity.newPasswordVisible ^= true;
                return;
            case 3:
                // Same toggle for the confirm field.
                if (resetPasswordActivity.confirmPasswordVisible) {
                    resetPasswordActivity.binding.confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
                    if (resetPasswordActivity.binding.confirmPasswordInput.getText().length() > 0) {
                        EditText confirmPasswordInput = resetPasswordActivity.binding.confirmPasswordInput;
                        confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                    }
                    resetPasswordActivity.binding.confirmPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_off_dark);
                } else {
                    resetPasswordActivity.binding.confirmPasswordInput.setTransformationMethod(null);
                    if (resetPasswordActivity.binding.confirmPasswordInput.getText().length() > 0) {
                        EditText confirmPasswordInput = resetPasswordActivity.binding.confirmPasswordInput;
                        confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                    }
                    resetPasswordActivity.binding.confirmPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_on_dark);
                }
                resetPasswordActivity.confirmPasswordVisible ^= true;
                return;
            case 4:
                int i3 = ResetPasswordActivity.INIT_FLAG;
                try {
                    // Unlike the register screen, values are not trimmed, so spaces count toward
                    // length and equality, and a space fails the pattern because it is not among
                    // the allowed characters.
                    String currentPassword = resetPasswordActivity.binding.currentPasswordInput.getText().toString();
                    String newPassword = resetPasswordActivity.binding.newPasswordInput.getText().toString();
                    String confirmPassword = resetPasswordActivity.binding.confirmPasswordInput.getText().toString();
                    // Order of checks: an empty current password gets its own message, then an
                    // empty new or confirm field, a mismatch, and the pattern rule; the first
                    // failure stops the submit.
                    if (TextUtils.isEmpty(currentPassword)) {
                        DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.unesite_lozinku), false);
                    } else if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
                        if (!newPassword.equals(confirmPassword)) {
                            DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.lozinke_moraju_biti_iste), false);
                        } else if (!newPassword.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[\\w~@#$%^&*+=`|{}:;!.?\\\"()\\[\\]-]{8,20}$")) {
                            DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.lozinka_mora_biti), false);
                        } else {
                            resetPasswordActivity.progressDialog.show();
                            Handler handler = new Handler(Looper.getMainLooper());
                            // Both the current and new password are passed to the task; the
                            // confirm copy is only used for the equality check above.
                            resetPasswordActivity.executor.execute(new TaskRunnable(resetPasswordActivity, currentPassword, newPassword, handler, 7));
                        }
                    } else {
                        DialogUtils.showAlert(resetPasswordActivity, resetPasswordActivity.getString(R.string.lozinka_mora_biti), false);
                    }
                } catch (Exception e) {
                    // Any exception during reading or validation is sent to CrashReporter instead
                    // of reaching the UI.
                    CrashReporter.getInstance().recordException(e);
                }
                return;
            default:
                int i4 = ResetPasswordActivity.INIT_FLAG;
                Intent intent = new Intent(resetPasswordActivity, RegisterSendCodeActivity.class);
                // The is_reset_password extra makes RegisterSendCodeClickListener skip its
                // existing-account check, so a registered number is accepted.
                intent.putExtra("is_reset_password", true);
                resetPasswordActivity.startActivity(intent);
                resetPasswordActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // The current screen finishes after the transition, so going back from the
                // send-code screen does not return here.
                resetPasswordActivity.finish();
                return;
        }
    }
}
