/*
 * Handles two buttons of DodajNoviRacunRefActivity by mode: 0 closes the activity with a
 * left-to-right transition, and any other mode submits the two input fields as a background task.
 */
package app.bills.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.tasks2.TaskRunnable;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;

import dialogs.DialogUtils;

public final class AddConnectionClickListener implements View.OnClickListener {
    
    public final int mode;
    public final DodajNoviRacunRefActivity activity;
    
    public AddConnectionClickListener(DodajNoviRacunRefActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        DodajNoviRacunRefActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int marker = DodajNoviRacunRefActivity.instanceMarker;
                activity.finish();
                activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                break;
            default:
                // Both values are trimmed, so input of only spaces counts as empty and leads to
                // the notice dialog instead of a request.
                String kind = ((EditText) activity.binding.firstInput).getText().toString().trim();
                String kind1 = ((EditText) activity.binding.secondInput).getText().toString().trim();
                if (!kind.equals("") && !kind1.equals("")) {
                    activity.progressDialog.show();
                    // Built on the main looper and handed to TaskRunnable in mode 3 with both
                    // values, so anything posted to it runs on the UI thread while the task itself
                    // runs on the activity's executor; the progress dialog is shown before the
                    // task is queued.
                    Handler handler = new Handler(Looper.getMainLooper());
                    activity.executor.execute(
                            new TaskRunnable(activity, kind, kind1, handler, 3));
                } else {
                    DialogUtils.showNoticeDialog(activity, activity.getString(R.string.za_dodavanje_prikljucka), false);
                }
                break;
        }
    }
}
