/*
 * Handles navigation clicks for the activity held in AccountHolder.host. Kind 1 opens
 * DodajNoviRacunActivity for a result with a left slide, then calls AccountHolder.dismiss on the
 * host. Kinds 0, 2 and every other kind only call AccountHolder.dismiss. The host must be an
 * Activity, since each branch casts it.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.tasks2.AccountHolder;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.DodajNoviRacunActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountHolder activityHolder;

    public NavigationClickListener(AccountHolder activityHolder, int kind) {
        this.kind = kind;
        this.activityHolder = activityHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AccountHolder.dismiss((Activity)this.activityHolder.host);
                return;
            }
            case 1: {
                final AccountHolder activityHolder = this.activityHolder;
                final Activity activity = (Activity)activityHolder.host;
                final Intent intent = new Intent(activity, DodajNoviRacunActivity.class);
                intent.setFlags(335544320);
                // Request code 4124 is handed back to the host's onActivityResult, so the host can
                // tell this launch's result apart from others.
                activity.startActivityForResult(intent, 4124);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                AccountHolder.dismiss(activity);
                return;
            }
            case 2: {
                AccountHolder.dismiss((Activity)this.activityHolder.host);
                return;
            }
            default: {
                AccountHolder.dismiss((Activity)this.activityHolder.host);
            }
        }
    }
}
