/*
 * Dispatches the login screen's clicks by mode. The modes toggle password masking, open the
 * language dialog, validate input and start the login task, open registration or password reset,
 * pick a stored account, and open the terms screen. Validation reads the activity's phone and
 * password fields and stops at the first rule that fails, showing a message and usually focusing
 * the field. Only when all rules pass is the keyboard hidden and a DataLoadTask started and stored
 * in loginTask. While loginTask is non-null, further login taps do nothing.
 */
package app.ui.components;

import android.text.TextUtils;
import android.view.Window;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.LoginActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterSendCodeActivity;

import app.telecom.util.AppUtils;
import dialogs.DialogUtils;

public final class LoginClickHandler implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickHandler(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // loginMode 1 means the password is masked, so this branch unmasks it and sets
                // loginMode to 0.
                if (this.activity.loginMode == 1) {
                    this.activity.loginMode = 0;
                    // A null transformation method shows the password as plain text.
                    this.activity.passwordField.setTransformationMethod(null);
                    // The cursor is moved to the end of the text after the transformation changes.
                    // With empty text, no selection is set.
                    if (this.activity.passwordField.getText().length() > 0) {
                        this.activity.passwordField.setSelection(this.activity.passwordField.getText().length());
                    }
                    this.activity.passVisibilityToggle.setBackgroundResource(R.drawable.ic_visibility_black_24dp);
                    return;
                }
                this.activity.loginMode = 1;
                this.activity.passwordField.setTransformationMethod(new PasswordTransformationMethod());
                if (this.activity.passwordField.getText().length() > 0) {
                    this.activity.passwordField.setSelection(this.activity.passwordField.getText().length());
                }
                // The icon follows the new state: the plain eye after unmasking, the crossed-out
                // eye after masking.
                this.activity.passVisibilityToggle.setBackgroundResource(R.drawable.ic_visibility_off_black_24dp);
                return;
            case 1:
                // Any failure while building the dialog is swallowed, so the tap then has no
                // visible effect.
                try {
                    Dialog dialog = new Dialog(this.activity);
                    // It has to be requested before
                    // setContentView, or the dialog throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_chose_langugae_02);
                    TextView bosnianButton = (TextView) dialog.findViewById(R.id.btn1);
                    // The language names are fixed literals, each written in its own language, not
                    // taken from string resources.
                    bosnianButton.setText("Bosanski");
                    TextView englishButton = (TextView) dialog.findViewById(R.id.btn2);
                    englishButton.setText("English");
                    // The close icon only dismisses the dialog. The two language buttons also save
                    // the choice and finish the activity.
                    dialog.findViewById(R.id.app_close_icon).setOnClickListener(new DialogDismissHandler(dialog, 0));
                    bosnianButton.setOnClickListener(new DialogButtonHandler(this.activity, dialog, 0));
                    englishButton.setOnClickListener(new DialogButtonHandler(this.activity, dialog, 1));
                    dialog.show();
                } catch (Exception unused) {
                }
                return;
            case 2:
                // loginTask doubles as the in-progress guard, so a tap during a running login is
                // ignored.
                if (this.activity.loginTask == null) {
                    // All whitespace is removed: "061 123 456" becomes "061123456".
                    this.activity.accountName = this.activity.phoneField.getText().toString().replaceAll("\\s+", "").trim();
                    String password = this.activity.passwordField.getText().toString();
                    if (TextUtils.isEmpty(this.activity.accountName)) {
                        DialogUtils.showMessage(this.activity, this.activity.getString(R.string.unesite_broj_telefona), false);
                        this.activity.phoneField.requestFocus();
                        return;
                    } else if (this.activity.accountName.matches("^(003876|[+]3876|3876|06|6)\\d{7,8}")) {
                        if (!TextUtils.isEmpty(password)) {
                            // Passwords of 1 to 3 characters get the wrong-password message
                            // without any request being sent.
                            if (password.length() > 3) {
                                // The terms checkbox is checked last. Its message goes through
                                // AppUtils.showDialogWithListener instead of showMessage and moves
                                // no focus.
                                if (!this.activity.termsCheckBox.isChecked()) {
                                    AppUtils.showDialogWithListener(this.activity, this.activity.getString(R.string.niste_oznacili) + " \"" + this.activity.getString(R.string.slazem_se_sa_uslovima) + "\"", false);
                                    return;
                                }
                                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
                                (this.activity.loginTask = new DataLoadTask(1, this.activity)).execute(new Void[]{null});
                                return;
                            }
                            DialogUtils.showMessage(this.activity, this.activity.getString(R.string.netacna_lozinka_obavijest_poruka), false);
                            this.activity.passwordField.requestFocus();
                            return;
                        }
                        DialogUtils.showMessage(this.activity, this.activity.getString(R.string.unesite_lozinku), false);
                        this.activity.passwordField.requestFocus();
                        return;
                    } else {
                        DialogUtils.showMessage(this.activity, this.activity.getString(R.string.nevalidan_broj_obavijest_poruka), false);
                        this.activity.phoneField.requestFocus();
                        return;
                    }
                }
                return;
            case 3:
                this.activity.startActivity(new Intent(this.activity, RegisterSendCodeActivity.class));
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            case 4:
                Intent resetIntent = new Intent(this.activity, RegisterSendCodeActivity.class);
                // Opens the same screen as registration, flagged with is_reset_password.
                resetIntent.putExtra("is_reset_password", true);
                this.activity.startActivity(resetIntent);
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            case 5:
                try {
                    // The account chooser is limited to the given account type. Its result comes
                    // back to the activity with request code 55. An exception from starting it,
                    // such as no handler for the intent, is ignored.
                    this.activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"ba.bhtelecom"}, false, null, null, null, null), 55);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                Intent termsIntent = new Intent(this.activity, OpstiUsloviActivity.class);
                // The terms screen gets runFrom set to LoginScreen, and its result returns with
                // request code 5513.
                termsIntent.putExtra("runFrom", "LoginScreen");
                this.activity.startActivityForResult(termsIntent, 5513);
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
        }
    }
}
