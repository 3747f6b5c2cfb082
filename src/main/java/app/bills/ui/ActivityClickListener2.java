/*
 * One click handler serves several views of the bill overview activity, with the action code fixed
 * at construction picking the behavior: 0 finishes the activity and plays a slide transition, 1
 * calls the pager's b with 0, and any other code calls it with 1.
 */
package app.bills.ui;

import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;

public final class ActivityClickListener2 implements View.OnClickListener {

    public final PregledRacunaFActivity activity;

    public final int action;

    public ActivityClickListener2(final PregledRacunaFActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                int paymentState = PregledRacunaFActivity.paymentState;
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                return;
            }
            case 1: {
                this.activity.pager.b(0);
                return;
            }
            default: {
                this.activity.pager.b(1);
                return;
            }
        }
    }
}
