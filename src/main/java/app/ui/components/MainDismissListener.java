/*
 * When a dialog on MainActivity closes, checks the static AppUtils.retryCount for two marker
 * values and clicks the matching bottom-navigation item. It then shows the consent dialog for the
 * current client if that client's preference flag is set.
 */
package app.ui.components;

import android.content.DialogInterface;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import app.telecom.util.AppUtils;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        if (AppUtils.retryCount == -17) {
            // -17 is reset before the click, so it fires once. -34 is never reset here, so every
            // later dismiss clicks promo again.
            AppUtils.retryCount = 0;
            mainActivity.bottomNav.findViewById(R.id.navigation_deaktivacija).performClick();
        }
        if (AppUtils.retryCount == -34) {
            mainActivity.bottomNav.findViewById(R.id.navigation_promo).performClick();
        }
        try {
            // A null current client throws here. The exception is swallowed, and the consent check
            // is skipped.
            String str = Client.current.name;
            // The flag key is per client: "show_cons_for_" followed by the client's name.
            if (AppUtils.getBooleanPref(mainActivity, "show_cons_for_" + str)) {
                AppUtils.showConsentDialog(mainActivity, str, mainActivity.executor);
            }
        } catch (Exception unused) {
        }
    }
}
