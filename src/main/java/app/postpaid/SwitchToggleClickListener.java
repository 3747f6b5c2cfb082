/*
 * Passes a tap on a language label to SettingsFragment.setLanguage, with true for mode 0 and false
 * for every other mode.
 */
package app.postpaid;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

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
        // The boolean depends only on the mode, so tapping the same label twice sets the same
        // language twice instead of toggling.
        switch (this.mode) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                // Mode 0 is the English label, any other mode the Bosnian one: a tap sets the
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
