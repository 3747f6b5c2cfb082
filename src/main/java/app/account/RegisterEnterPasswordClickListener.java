/*
 * Handles every click on the register-password screen, with one listener class told apart by an
 * action number fixed at construction. Cases 0 to 3 go back, toggle masking of either password
 * field or open the terms screen. Any other number validates both fields and, when all checks
 * pass, shows the activity's progress dialog and hands the password to the activity's executor
 * along with a main-thread Handler. The visibility flags, binding, dialog, launcher and executor
 * all live on the activity, so several listener instances share that state.
 */
package app.account;

import android.text.TextUtils;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterPasswordActivity;
import dialogs.DialogUtils;

public final class RegisterEnterPasswordClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0 to 3 fall to the submit branch.
     */
    public final int action;
    public final RegisterEnterPasswordActivity activity;

    public RegisterEnterPasswordClickListener(RegisterEnterPasswordActivity registerEnterPasswordActivity, int i) {
        this.action = i;
        this.activity = registerEnterPasswordActivity;
    }

    /**
     * Reads the visibility flag before changing it, so each click flips the field between masked
     * and plain and sets the icon to match the new state.
     */
    @Override
    public final void onClick(View view) {
        int i = this.action;
        RegisterEnterPasswordActivity registerEnterPasswordActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = RegisterEnterPasswordActivity.INIT_FLAG;
                registerEnterPasswordActivity.onBackPressed();
                return;
            case 1:
                if (!registerEnterPasswordActivity.passwordVisible) {
                    registerEnterPasswordActivity.passwordVisible = true;
                    // A null transformation method shows the text as typed.
                    registerEnterPasswordActivity.binding.passwordInput.setTransformationMethod(null);
                    // Moves the cursor back to the end of the text after the masking change; the
                    // length check skips an empty field.
                    if (registerEnterPasswordActivity.binding.passwordInput.getText().length() > 0) {
                        EditText passwordInput = registerEnterPasswordActivity.binding.passwordInput;
                        passwordInput.setSelection(passwordInput.getText().length());
                    }
                    registerEnterPasswordActivity.binding.passwordToggle.setBackgroundResource(R.drawable.ic_visibility_black_24dp);
                } else {
                    registerEnterPasswordActivity.passwordVisible = false;
                    registerEnterPasswordActivity.binding.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                    if (registerEnterPasswordActivity.binding.passwordInput.getText().length() > 0) {
                        EditText passwordInput = registerEnterPasswordActivity.binding.passwordInput;
                        passwordInput.setSelection(passwordInput.getText().length());
                    }
                    registerEnterPasswordActivity.binding.passwordToggle.setBackgroundResource(R.drawable.ic_visibility_off_black_24dp);
                }
                return;
            // Same toggle as case 1, kept on a separate flag so the confirm field masks
            // independently of the password field.
            case 2:
                if (!registerEnterPasswordActivity.confirmPasswordVisible) {
                    registerEnterPasswordActivity.confirmPasswordVisible = true;
                    registerEnterPasswordActivity.binding.confirmPasswordInput.setTransformationMethod(null);
                    if (registerEnterPasswordActivity.binding.confirmPasswordInput.getText().length() > 0) {
                        EditText confirmPasswordInput = registerEnterPasswordActivity.binding.confirmPasswordInput;
                        confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                    }
                    registerEnterPasswordActivity.binding.confirmPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_black_24dp);
                } else {
                    registerEnterPasswordActivity.confirmPasswordVisible = false;
                    registerEnterPasswordActivity.binding.confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
                    if (registerEnterPasswordActivity.binding.confirmPasswordInput.getText().length() > 0) {
                        EditText confirmPasswordInput = registerEnterPasswordActivity.binding.confirmPasswordInput;
                        confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                    }
                    registerEnterPasswordActivity.binding.confirmPasswordToggle.setBackgroundResource(R.drawable.ic_visibility_off_black_24dp);
                }
                return;
            case 3:
                // Launched through the activity's termsLauncher rather than startActivity, so the
                // terms screen's result returns to whatever callback that launcher was registered
                // with.
                registerEnterPasswordActivity.termsLauncher.launch(new Intent(registerEnterPasswordActivity, OpstiUsloviActivity.class));
                registerEnterPasswordActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            default:
                int i3 = RegisterEnterPasswordActivity.INIT_FLAG;
                try {
                    // Both values are trimmed first, so surrounding spaces neither count toward
                    // the length rule nor break the equality check.
                    String password = registerEnterPasswordActivity.binding.passwordInput.getText().toString().trim();
                    String confirmPassword = registerEnterPasswordActivity.binding.confirmPasswordInput.getText().toString().trim();
                    // Checks run in a fixed order and stop at the first failure: empty field,
                    // mismatch, pattern, then the terms box.
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
                        if (!password.equals(confirmPassword)) {
                            DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.lozinke_moraju_biti_iste), false);
                        } else if (!password.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[\\w~@#$%^&*+=`|{}:;!.?\\\"()\\[\\]-]{8,20}$")) {
                            DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.lozinka_mora_biti), false);
                        } else if (!registerEnterPasswordActivity.addAnotherAccount && !registerEnterPasswordActivity.binding.termsCheckBox.isChecked()) {
                            DialogUtils.showAlert(registerEnterPasswordActivity,
                                    registerEnterPasswordActivity.getString(R.string.niste_oznacili) + " \""
                                    + registerEnterPasswordActivity.getString(R.string.slazem_se_sa_uslovima) + "\"", false);
                        } else {
                            // The dialog is shown before the task is queued;
                            // RegisterEnterPasswordRunnable's UI cases dismiss it.
                            registerEnterPasswordActivity.progressDialog.show();
                            // A Handler on the main looper is passed along so the background task
                            // has a way to reach the UI thread.
                            Handler handler = new Handler(Looper.getMainLooper());
                            registerEnterPasswordActivity.executor.execute(new androidx.emoji2.text.n_2(registerEnterPasswordActivity, password, handler, 13));
                        }
                    } else {
                        DialogUtils.showAlert(registerEnterPasswordActivity, registerEnterPasswordActivity.getString(R.string.lozinka_mora_biti), false);
                    }
                } catch (Exception unused) {
                }
                return;
        }
    }
}
