/*
 * Serves the send-code screen in two ways. As a SuccessListener it receives a PendingIntent and
 * launches it through the activity's phoneHintLauncher. As an ActivityResultCallback it takes a
 * returned Intent and extracts a phone number with SmsCodeExtractor. If that number fits the same
 * pattern the send-code button uses, the handler stores it on the activity and shows it formatted
 * in the input.
 */
package app.account;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterSendCodeActivity;
import callbacks.SuccessListener;
import app.telecom.util.AppUtils;
import dialogs.DialogUtils;
import hintoptions.SmsRetrieverHelper;
import phonehint.SmsCodeExtractor;

public final class SmsCodeResultHandler implements ActivityResultCallback<ActivityResult>, SuccessListener {
    public final RegisterSendCodeActivity activity;

    public SmsCodeResultHandler(RegisterSendCodeActivity registerSendCodeActivity) {
        this.activity = registerSendCodeActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        RegisterSendCodeActivity registerSendCodeActivity = this.activity;
        int i = RegisterSendCodeActivity.INIT_FLAG;
        // -1 is Activity.RESULT_OK; cancelled or failed results and a null data Intent are ignored
        // without a message.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                try {
                    String rawNumber = new SmsCodeExtractor(registerSendCodeActivity, new SmsRetrieverHelper()).getPhoneNumber(intent);
                    // A leading "+1" is removed before matching; for example "+1061234567" becomes
                    // "061234567", which fits the 06 prefix plus seven digits.
                    String substring = rawNumber.startsWith("+1") ? rawNumber.substring(2) : rawNumber;
                    boolean matches;
                    try {
                        matches = substring.matches("^(003876|[+]3876|3876|06|6)\\d{7,8}");
                    } catch (Exception unused) {
                        matches = false;
                    }
                    if (matches) {
                        // Stores the normalized number for the next step but shows the formatted
                        // version in the field.
                        String normalized = AppUtils.normalizePhoneNumber(substring);
                        registerSendCodeActivity.phoneNumber = normalized;
                        registerSendCodeActivity.binding.phoneInput.setText(AppUtils.formatPhoneNumber(normalized));
                        return;
                    }
                    // A number read successfully but not matching the pattern gets the login
                    // error; any exception thrown in the outer try block gets the enter-manually
                    // message instead.
                    DialogUtils.showAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.error_login), false);
                } catch (Exception unused) {
                    DialogUtils.showAlert(registerSendCodeActivity, registerSendCodeActivity.getString(R.string.unesite_kod_rucno), false);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        RegisterSendCodeActivity registerSendCodeActivity = this.activity;
        PendingIntent pendingIntent = (PendingIntent) obj;
        int i = RegisterSendCodeActivity.INIT_FLAG;
        try {
            ActivityResultLauncher<IntentSenderRequest> launcher = registerSendCodeActivity.phoneHintLauncher;
            IntentSender intentSender = pendingIntent.getIntentSender();
            // The request carries no fill-in Intent and zero flags, so the PendingIntent is
            // launched as is.
            launcher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
        } catch (Exception unused) {
        }
    }
}
