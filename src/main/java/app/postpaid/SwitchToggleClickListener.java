package app.postpaid;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Forwards a switch tap along with the switch's state inverted.
 */
public final class SwitchToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;
    public final SwitchCompat switchCompat;

    public SwitchToggleClickListener(SettingsFragment fragment, SwitchCompat switchCompat, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.switchCompat = switchCompat;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                // CompoundButton toggles itself before click listeners run, so the negation passes
                // the state the switch had before this tap. Both modes are identical.
                ba.bhtelecom.mojbhtelecom.R(!this.switchCompat.isChecked());
                return;
            default:
                SettingsFragment settingsFragment2 = this.fragment;
                ba.bhtelecom.mojbhtelecom.R(!this.switchCompat.isChecked());
                return;
        }
    }
}
