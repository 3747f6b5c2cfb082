/*
 * Runnable that finishes or clears the extra-bills activity's list. Action 2 posts action 0
 * through runOnUiThread. Action 0 adds the info text or hides the header views, appends an add-new
 * button, dismisses the progress dialog and reveals the container. Action 1 and any other value
 * remove every view from the container.
 */
package app.bills.ui;

import android.view.View;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;

import views.ViewFactory;

import java.util.LinkedHashSet;

public final class PopulateBillsRunnable implements Runnable {
    public final int action;
    public final DodatniRacuniPrepaidActivity activity;
    
    public PopulateBillsRunnable(DodatniRacuniPrepaidActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        int action = this.action;
        DodatniRacuniPrepaidActivity activity = this.activity;
        switch (action) {
            case 0: {
                TextView infoText;
                // showInfo decides between adding the info text and hiding textView01, headerView
                // and summaryView.
                if (activity.showInfo) {
                    infoText = ViewFactory.createInfoText(activity, activity.getString(R.string.dodatni_racuni_info), 14,
                            100, 100, 80, 20, false);
                    activity.container.addView(infoText);
                    activity.findViewById(R.id.textView01).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.textView01).setVisibility(View.GONE);
                    activity.headerView.setVisibility(View.GONE);
                    activity.summaryView.setVisibility(View.GONE);
                }
                View addNewButton = ViewFactory.createActionButton(activity, activity.getString(R.string.dodaj_novi_prikljucak));
                // Reuses ActivityClickListener with action 1, which opens the add screen and
                // raises reloadPending.
                addNewButton.setOnClickListener(new ActivityClickListener(activity, 1));
                activity.container.addView(addNewButton);
                // Last steps of a load: the container becomes visible only after the button is in
                // place.
                activity.progressDialog.dismiss();
                activity.container.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                activity.container.removeAllViews();
                return;
            }
            case 2: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                // Hands the build to the UI thread, since it changes views.
                activity.runOnUiThread(new PopulateBillsRunnable(activity, 0));
                return;
            }
            default: {
                activity.container.removeAllViews();
                return;
            }
        }
    }
}
