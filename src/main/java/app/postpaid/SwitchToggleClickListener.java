package app.postpaid;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A tap on one of the two language labels next to the switch.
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
                // Mode 0 is the English label and any other mode the Bosnian one: the tap sets the
                // language its label names.
                settingsFragment.setLanguage(true);
                return;
            default:
                SettingsFragment settingsFragment2 = this.fragment;
                settingsFragment2.setLanguage(false);
                return;
        }
    }
}
