/*
 * Handles the code screen's buttons by kind. Kind 0 goes back. Kind 1 joins the six digit fields;
 * when the result is exactly six characters it shows the progress dialog and hands the code and a
 * main-looper Handler to n_2 on the screen's executor, otherwise it reports an invalid code and
 * clears the input. Any other kind asks for a new code through AccountApi.getService().getOtp with
 * the encoded number and the device id, then turns the reply text into a toast or a dialog.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import dialogs.DialogUtils;
import network.Keys;
import app.telecom.util.AppUtils;
import views.ViewFactory;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterCodeActivity;

import retrofit2.Response;

public final class CodeEntryClickListener implements View.OnClickListener {
    public final int kind;
    public final RegisterEnterCodeActivity screen;

    public CodeEntryClickListener(RegisterEnterCodeActivity activity, int kind) {
        this.kind = kind;
        this.screen = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        RegisterEnterCodeActivity screen = this.screen;
        switch (kind) {
            case 0: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                screen.onBackPressed();
                return;
            }
            case 1: {
                final int flag = RegisterEnterCodeActivity.stateFlag;
                // s stays empty if reading any field throws, since the assignment never completes,
                // and the length check then takes the invalid-code path.
                String s = "";
                try {
                    s = screen.binding.digit1.getText().toString() +
                        screen.binding.digit2.getText().toString() +
                        screen.binding.digit3.getText().toString() +
                        screen.binding.digit4.getText().toString() +
                        screen.binding.digit5.getText().toString() +
                        screen.binding.digit6.getText().toString();
                }
                catch (Exception ex) {}
                try {
                    // Exactly six characters are needed: five filled fields give 5 and a field
                    // holding two characters pushes the total to 7, and both are rejected.
                    if (s.length() == 6) {
                        screen.progressDialog.show();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        // The Handler is created here on the main looper and passed with the
                        // screen and the code, with kind 12.
                        screen.executor.execute(new androidx.emoji2.text.n_2(screen, s, handler, 12));
                    } else {
                        DialogUtils.showMessage(screen, screen.getString(R.string.kod_nije_ispravan), false);
                        screen.resetCodeInput();
                    }
                }
                catch (Exception ex2) {}
                return;
            }
            default: {
                final int flag = RegisterEnterCodeActivity.stateFlag;
                try {
                    final String encoded = ViewFactory.encode(screen.phoneNumber, new String(Keys.codeKey));
                    // execute() blocks until the reply arrives, on whatever thread runs this
                    // click.
                    final Response<String> response = AccountApi.getService()
                            .getOtp(encoded, AppUtils.getDeviceId(screen))
                            .execute();
                    final String status = response.body();
                    if (status != null) {
                        // Strings are matched by hashCode first, then by equals: "OK" hashes to
                        // 79*31+75 = 2524, and the other case label is the hash of
                        // "LIMIT_EXCEEDED".
                        final int hashCode = status.hashCode();
                        int result = -1;
                        switch (hashCode) {
                            // Default is listed first and falls through into the next case, whose
                            // equals check fails for unknown text, so result stays -1.
                            default: {
                                result = -1;
                            }
                            case -1452302473: {
                                if (status.equals("LIMIT_EXCEEDED")) {
                                    result = 1;
                                    break;
                                }
                                break;
                            }
                            case 2524: {
                                if (status.equals("OK")) {
                                    result = 0;
                                    break;
                                }
                                break;
                            }
                        }
                        // Result 0 (OK) disables resend, shows a toast with the number and clears
                        // the fields; 1 (limit) shows the limit dialog and disables resend; -1
                        // shows the generic error.
                        if (result != 0)
                        {
                            if (result == 1) {
                                DialogUtils.showDialog(screen, screen.getString(R.string.dostigli_ste_limit_kod), true);
                                screen.binding.resendButton.setEnabled(false);
                            }
                            else {
                                DialogUtils.showDialog(screen, screen.getString(R.string.greska), true);
                            }
                        }
                        else
                        {
                            screen.binding.resendButton.setEnabled(false);
                            Toast.makeText(screen, screen.getString(R.string.kod_uspjesno_poslan, AppUtils.formatIntlNumber(screen.phoneNumber)), 1).show();
                            screen.resetCodeInput();
                        }
                    }
                    else {
                        // An empty body is reported like an unknown reply.
                        DialogUtils.showDialog(screen, screen.getString(R.string.greska), true);
                    }
                }
                catch (Exception ex3) {
                    // A resend that fails (no connection, for example) is reported; the screen
                    // stays open for the code or another try.
                    DialogUtils.showDialog(screen, screen.getString(R.string.greska), false);
                }
            }
        }
    }
}
