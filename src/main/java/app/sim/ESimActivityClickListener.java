/*
 * Handles clicks for an eSIM activity by index: 0 closes the activity with a custom exit
 * animation, 1 turns its pager to the first page, and any other index turns it to the second page.
 */
package app.sim;

import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.esim.ESimFActivity;

public final class ESimActivityClickListener implements View.OnClickListener {
    public final int index;
    public final ESimFActivity activity;

    public ESimActivityClickListener(ESimFActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        ESimFActivity activity = this.activity;
        switch (index) {
            case 0:
                int state = ESimFActivity.state;
                activity.finish();
                // Runs right after finish() so these two animations replace the default transition
                // for this close.
                activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                break;

            case 1:
                // Pages 0 and 1 match the two pages PlansPagerAdapter supplies.
                activity.pager.setCurrentItem(0);
                break;

            default:
                activity.pager.setCurrentItem(1);
                break;
        }
    }
}
