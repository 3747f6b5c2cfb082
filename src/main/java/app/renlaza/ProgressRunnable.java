/*
 * Runs one of three steps around a RenlazaHelper request, chosen by type. Type 0 shows the
 * helper's progress dialog as non-cancelable. Type 1 reposts this runnable with type 2 onto the UI
 * thread of the activity stored in the helper's view. Any other type dismisses that dialog and
 * reacts to the helper's result code.
 */
package app.renlaza;

import android.app.Activity;
import android.app.ProgressDialog;

import ba.bhtelecom.mojbhtelecom.MainActivity;

import app.ui.components.ConnectionErrorScreen;

import app.status.ResultCodes;

public final class ProgressRunnable implements Runnable
{
    public final int type;
    public final RenlazaHelper task;

    public ProgressRunnable (RenlazaHelper task, int type) {
        this.type = type;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // The helper's dialog must be a ProgressDialog, or this cast throws.
                ProgressDialog dialog = (ProgressDialog) this.task.dialog;
                dialog.setCancelable(false);
                dialog.show();
                return;
            case 1:
                RenlazaHelper loadDetailResponse = this.task;
                ((Activity) loadDetailResponse.view).runOnUiThread(new ProgressRunnable(loadDetailResponse, 2));
                return;

            default:
                final RenlazaHelper loadDetailResponse2 = this.task;
                Object       view   = loadDetailResponse2.view;
                final Activity activity = (Activity) view;
                ProgressDialog progressDialog = (ProgressDialog) loadDetailResponse2.dialog;
                progressDialog.dismiss();
                // The raw code is mapped first; results 1, 2 and 3 are acted on only when the
                // activity is a MainActivity, and any other result shows the response.
                final int response = ResultCodes.resultFor(loadDetailResponse2.code);
                switch (response) {
                    case 1:
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).reauthenticate();
                            break;
                        }
                        break;
                    case 2:
                        if (activity instanceof MainActivity) {
                            ((MainActivity)activity).runOnUiThread(new ConnectionErrorScreen(((MainActivity)activity), 0));
                            break;
                        }
                        break;
                    default:
                        if (response == 3) {
                            if (activity instanceof MainActivity) {
                                ((MainActivity)activity).scheduleUiUpdate();
                                break;
                            }
                        }
                        else {
                            loadDetailResponse2.showResponse();
                            break;
                        }
                        break;
                }
                // For an activity other than MainActivity, results 1 to 3 do nothing inside the
                // switch, so this check lets them show the response unless the raw code is 1.
                if (loadDetailResponse2.code != 1 && !(activity instanceof MainActivity)) {
                    loadDetailResponse2.showResponse();
                }
        }
    }
}
