/*
 * Updates DodajNoviRacunRefActivity's views by mode. Mode 0 reveals both input sections and closes
 * the progress dialog, and 1 closes it and shows the R.string.greska message. Mode 2 reposts mode
 * 0 through runOnUiThread and any other value reposts mode 1 the same way, so those two can be
 * called from any thread.
 */
package app.bills.ui;

import android.view.View;
import android.widget.LinearLayout;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;

import dialogs.DialogUtils;

public final class ViewUpdateRunnable implements Runnable {
    public final int mode;
    public final DodajNoviRacunRefActivity activity;
    
    public ViewUpdateRunnable(DodajNoviRacunRefActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        DodajNoviRacunRefActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                ((LinearLayout) activity.binding.firstSection).setVisibility(View.VISIBLE);
                ((LinearLayout) activity.binding.secondSection).setVisibility(View.VISIBLE);
                activity.progressDialog.dismiss();
                break;
            case 1:
                activity.progressDialog.dismiss();
                DialogUtils.showMessageDialog(activity, activity.getString(R.string.greska), true);
                break;
            case 2:
                int marker = DodajNoviRacunRefActivity.instanceMarker;
                // runOnUiThread runs the inner job at once when already on the UI thread, and
                // posts it otherwise.
                activity.runOnUiThread(new ViewUpdateRunnable(activity, 0));
                break;
            default:
                int fallbackMarker = DodajNoviRacunRefActivity.instanceMarker;
                activity.runOnUiThread(new ViewUpdateRunnable(activity, 1));
                break;
        }
    }
}
