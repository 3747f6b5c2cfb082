/*
 * Handles the confirm and link buttons of small dialogs. The action code given at construction
 * picks the branch and also decides how the untyped owner, text and data fields are cast. Actions
 * 0 and 1 send a new name for an extra bill to a background task, action 2 saves a new name
 * locally and refreshes a list, and action 3 opens a link from a promo dialog. Each branch
 * dismisses the dialog it was given, whether or not any work was started.
 */
package app.bills.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;

import app.renmetec.ListTask;
import app.telecom.util.AppUtils;
import app.telecom.util.PromoDialogController;
import app.tasks2.TaskRunnable;

import java.util.LinkedHashSet;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0, 1 and 2 come from the first constructor's argument and
     * 3 from the promo constructor; any value other than 0 to 2 takes the link branch.
     */
    public final int action;
    public final Object owner;
    /**
     * Holds an EditText for actions 0 to 2 and a String title for the link branch. onClick casts
     * it to match, so a mismatched type fails with ClassCastException before any try block.
     */
    public final Object text;
    /**
     * Holds a UserExtraBills for actions 0 and 1, a String id for action 2 (used in the preference
     * key) and the URL string for the link branch.
     */
    public final Object data;
    public final Dialog dialog;

    public ActionClickListener2(Object owner, EditText text, Object data, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.text = text;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        Object data = this.data;
        Object owner = this.owner;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0: {
                ExtraBillsFragment fragment = (ExtraBillsFragment) owner;
                EditText editText = (EditText) this.text;
                UserExtraBills bills = (UserExtraBills) data;
                LinkedHashSet linkedHashSet = ExtraBillsFragment.activeRequests;
                try {
                    // Trimmed, so a name made only of spaces counts as empty. An empty name
                    // submits nothing, but the dialog is still closed below.
                    String name = editText.getText().toString().trim();
                    if (!name.equals("")) {
                        // The progress dialog is shown before the task is queued. The task, with
                        // code 5, gets the fragment, the bill, the new name and a Handler bound to
                        // the main looper.
                        fragment.progressDialog.show();
                        fragment.executor.execute(new TaskRunnable(fragment, bills, name, new Handler(Looper.getMainLooper()), 5));
                    }
                } catch (Exception ignored) {
                }
                // Placed outside the try so the dialog closes even when reading the text or
                // queueing the task throws.
                dialog.dismiss();
                return;
            }
            case 1: {
                DodatniRacuniPrepaidActivity activity = (DodatniRacuniPrepaidActivity) owner;
                EditText editText = (EditText) this.text;
                UserExtraBills bills = (UserExtraBills) data;
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                try {
                    String name = editText.getText().toString().trim();
                    if (!name.equals("")) {
                        activity.progressDialog.show();
                        // Same flow as action 0, but the owner is the activity and the task code
                        // is 6.
                        activity.executor.execute(new TaskRunnable(activity, bills, name, new Handler(Looper.getMainLooper()), 6));
                    }
                } catch (Exception ignored) {
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                KorisnickiRacuniListActivity activity = (KorisnickiRacuniListActivity) owner;
                EditText editText = (EditText) this.text;
                String id = (String) data;
                int i = KorisnickiRacuniListActivity.selectedPosition;
                try {
                    String name = editText.getText().toString().trim();
                    if (!name.isEmpty()) {
                        // Saves the name under the fixed prefix plus the id (for example, id 12345
                        // gives key bht_r_12345), then starts a ListTask with code 2.
                        AppUtils.putStringPref(activity, "bht_r_" + id, name);
                        new ListTask(activity, 2).execute();
                    }
                } catch (Exception ignored) {
                }
                dialog.dismiss();
                return;
            }
            default: {
                PromoDialogController controller = (PromoDialogController) owner;
                String title = (String) this.text;
                String link = (String) data;
                // Dismissed first in this branch, so the dialog closes even when no link is
                // opened.
                dialog.dismiss();
                if (title != null) {
                    try {
                        // A link opens only when the title and the link are both non-null and not
                        // blank; otherwise the method just returns.
                        if (!title.trim().equals("") && link != null && !link.trim().equals("")) {
                            controller.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)).addFlags(1074266112));
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Promo-dialog form. It always sets action 3 and stores the title as text and the URL as data,
     * matching the casts in the link branch.
     */
    public ActionClickListener2(PromoDialogController owner, Dialog dialog, String text, String data) {
        this.action = 3;
        this.owner = owner;
        this.dialog = dialog;
        this.text = text;
        this.data = data;
    }
}
