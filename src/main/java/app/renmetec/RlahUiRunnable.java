/*
 * UI step for RlahActivity once loading ends. Mode 0 re-posts itself as mode 1 on the UI thread.
 * Mode 1 closes the progress dialog and hides the heading and a layout when the container received
 * no children. It then reveals the content view with its show animation.
 */
package app.renmetec;

import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;

public final class RlahUiRunnable implements Runnable {

    public final int mode;
    public final RlahActivity activity;

    public RlahUiRunnable(RlahActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.runOnUiThread(new RlahUiRunnable(activity, 1));
                return;
            default:
                activity.progressDialog.dismiss();
                // The two views are hidden only when the container has no children, so an empty
                // result leaves no orphan heading.
                if (activity.container.getChildCount() == 0) {
                    activity.findViewById(R.id.kor_text_1).setVisibility(View.GONE);
                    activity.findViewById(R.id.rlahLayout002).setVisibility(View.GONE);
                }
                activity.contentView.setVisibility(View.VISIBLE);
                activity.contentView.startAnimation(activity.showAnimation);
                return;
        }
    }
}
