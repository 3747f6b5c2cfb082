/*
 * One click listener serves two buttons of the consents screen. Mode 0 closes the activity with a
 * left-to-right slide, and any other mode opens the personal-data protection policy page through
 * AppUtils.openUrl.
 */
package app.renmetec;

import android.view.View;

import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.MyConsentsActivity;

public final class ConsentsClickListener implements View.OnClickListener {

    public final int mode;
    public final MyConsentsActivity activity;

    public ConsentsClickListener(MyConsentsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                // overridePendingTransition is called right after finish so that this exit uses
                // these two animations instead of the default ones.
                activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                return;
            default:
                AppUtils.openUrl(activity, "https://www.operator.example/politika-zastite-licnih-podataka/");
                return;
        }
    }
}
