/*
 * Opens an e-bill web page from the e-bill screen. Mode 0 opens the e-bill portal page and
 * finishes the activity, while any other mode opens the bills page and keeps the activity. Both
 * read the activity from the owning EBillCheckTask's host, so that task must be the ERacunActivity
 * variant.
 */
package app.renmetec;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.misc.ERacunActivity;

public final class ERacunLinkClickListener implements View.OnClickListener {

    public final int mode;
    public final EBillCheckTask owner;

    public ERacunLinkClickListener(EBillCheckTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ERacunActivity activity = (ERacunActivity) owner.host;
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://my.operator.example/e-racun"));
                    // NO_HISTORY keeps the opened activity off the back stack once the user leaves
                    // it, and CLEAR_WHEN_TASK_RESET drops it when the task is reset.
                    viewIntent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                                    Intent.FLAG_ACTIVITY_NO_HISTORY
                    );
                    activity.startActivity(viewIntent);
                    activity.finish();
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.operator.example/privatni/racuni/#e-racun"));
                    viewIntent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                                    Intent.FLAG_ACTIVITY_NO_HISTORY
                    );
                    ((ERacunActivity) owner.host).startActivity(viewIntent);
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }

}
