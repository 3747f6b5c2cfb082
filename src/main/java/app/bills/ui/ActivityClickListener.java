/*
 * Click handler for the extra-bills activity's navigation buttons. Action 0 closes the activity
 * with a slide transition; any other action opens the screen for adding a new bill reference.
 */
package app.bills.ui;

import android.content.Intent;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;

import java.util.LinkedHashSet;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final DodatniRacuniPrepaidActivity activity;
    
    public ActivityClickListener(DodatniRacuniPrepaidActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        int action = this.action;
        DodatniRacuniPrepaidActivity activity = this.activity;
        switch (action) {
            case 0: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                activity.finish();
                // Called right after finish so these animations apply to the closing transition.
                activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                return;
            }
            default: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                activity.startActivity(new Intent(activity, DodajNoviRacunRefActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // Raises reloadPending on the activity after the add screen is launched. On
                // ExtraBillsFragment, the flag of the same name makes onResume run a reload.
                activity.reloadPending = true;
                return;
            }
        }
    }
}
