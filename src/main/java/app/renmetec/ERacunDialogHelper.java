/*
 * Shared state for an e-bill dialog flow. Constructing it shows a progress dialog at once and
 * picks up the application's executor and a MobileApi client. runInBackground queues work on that
 * executor together with a main-looper handler. Result runnables later read pendingMessage,
 * finishOnDismiss and cancelable to close the progress dialog and show an info dialog.
 */
package app.renmetec;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.runner.DispatchRunnable;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

import java.util.concurrent.ExecutorService;

public final class ERacunDialogHelper {

    public final Activity activity;
    public final String language;
    public final String email;
    public final ProgressDialog progressDialog;
    public final ExecutorService executor;
    public final MobileApi api;

    public String pendingMessage;
    public boolean finishOnDismiss = false;
    public boolean cancelable = true;

    /**
     * Builds and shows a dialog, so it must be called on the UI thread. The activity's Application
     * must be a Client, or the executor cast throws.
     */
    public ERacunDialogHelper(Activity activity, String email) {
        this.activity = activity;
        this.language = "en";
        this.email = email;

        String message = activity.getString(R.string.molimo_sacekajte);
        ProgressDialog dialog = new ProgressDialog(activity, R.style.BHTDialogStyle);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        this.progressDialog = dialog;
        this.progressDialog.show();

        this.executor = ((Client) activity.getApplication()).executorService;
        this.api = Client.apiClient.createService(MobileApi.class);
    }

    public final void showInfoDialog(String msg, boolean finish) {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info_jedna_tipka);
            // This setCancelable(false) is overridden by the later call with the cancelable field,
            // so that field decides.
            dialog.setCancelable(false);

            TextView messageView = dialog.findViewById(R.id.dialog_info);
            messageView.setText(msg);

            Button positive = dialog.findViewById(R.id.positive);
            // The OK button dismisses the dialog, and also finishes the activity when finish is
            // true.
            positive.setOnClickListener(
                    new DialogDismissListener(this, dialog, finish)
            );

            dialog.setCancelable(cancelable);
            dialog.show();

        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the request on the shared executor, handing it a handler bound to the main looper.
     */
    public final void runInBackground() {
        Handler handler = new Handler(Looper.getMainLooper());
        DispatchRunnable runnable =
                new DispatchRunnable(this, 13, handler);

        executor.execute(runnable);
    }


    /** runInBackground under the name the payment and send-credit answers call: translate, then show. */
    public final void show() {
        runInBackground();
    }
}
