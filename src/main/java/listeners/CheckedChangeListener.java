package listeners;

import android.content.Context;
import android.widget.CompoundButton;

import app.telecom.util.AppUtils;

/**
 * Stores a check box's state in a preference. Kind 1: the login screen's terms box
 * ("slazem_se_uslovi"); kind 5: "don't show again" on the high-bill info dialog
 * ("ne_prikazuj_iznos_racun_notif").
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Context context;

    public CheckedChangeListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 1:
                AppUtils.putBooleanPref(this.context, "slazem_se_uslovi", isChecked);
                return;
            case 5:
                AppUtils.putBooleanPref(this.context, "ne_prikazuj_iznos_racun_notif", isChecked);
                return;
            default:
                return;
        }
    }
}
