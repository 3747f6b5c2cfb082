/*
 * Colours one consent label to match its switch: the accent colour when checked, gray otherwise.
 * The mode picks the label: 0 is marketing, 1 profiling and 2 promotional notification.
 * ConsentUpdateTask applies the same colour rule when it shows loaded states, so the two must
 * change together.
 */
package app.renmetec;

import android.widget.CompoundButton;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.MyConsentsActivity;

public final class ColorToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MyConsentsActivity activity;
    public final int mode;

    public ColorToggleListener(MyConsentsActivity passedContext, int inSwitch) {
        mode = inSwitch;
        activity = passedContext;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                activity.binding.labelBhtMarketing.setTextColor(activity.getResources().getColor(isChecked ? R.color.colorAccent : R.color.bht_gray));
                break;
            case 1:
                activity.binding.labelProfiling.setTextColor(activity.getResources().getColor(isChecked ? R.color.colorAccent : R.color.bht_gray));
                break;
            case 2:
                activity.binding.labelPromotionalNotification.setTextColor(activity.getResources().getColor(isChecked ? R.color.colorAccent : R.color.bht_gray));
                break;
            // Every mode other than 0 to 2, such as 3 or -1, colours the providing-data label.
            default:
                activity.binding.labelProvidingData.setTextColor(activity.getResources().getColor(isChecked ? R.color.colorAccent : R.color.bht_gray));
        }
    }
}
