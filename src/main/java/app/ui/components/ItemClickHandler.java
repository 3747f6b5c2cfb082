/*
 * Handles a tap on a list row in one of two ways, chosen by mode. target supplies the activity. In
 * mode 0, target is a DataLoadTask whose owner is DodajPosiljaocaActivity. The tapped row's number
 * and name go into the static senders map, the selection is returned, and the activity closes with
 * a slide animation. In any other mode, target is an AccountHolder. The tapped account becomes the
 * current account and MainActivity is started afresh.
 */
package app.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;

import app.account.IconRowViews;
import app.tasks2.AccountHolder;
import app.telecom.util.AppUtils;
import dialogs.DialogUtils;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;

    public ItemClickHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Activity activity;
        switch (this.mode) {
            case 0:
                // The casts come before the try, so a target of the wrong type throws here instead
                // of being swallowed.
                DodajPosiljaocaActivity senderActivity = (DodajPosiljaocaActivity) ((DataLoadTask) this.target).owner;
                try {
                    RowViewHolder rowViewHolder = (RowViewHolder) view.getTag();
                    if (rowViewHolder != null) {
                        // The key is the displayed subtitle, which ContactAdapter formats with a
                        // plus sign and spaces, not the raw contact number.
                        DodajPosiljaocaActivity.senders.put(rowViewHolder.subtitle.getText().toString(), rowViewHolder.title.getText().toString());
                        senderActivity.returnSenders();
                        senderActivity.finish();
                        // Called right after finish so the exit uses these animations.
                        senderActivity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                    }
                } catch (Exception unused) {
                }
                return;
            default:
                activity = (Activity) ((AccountHolder) this.target).context;
                try {
                    IconRowViews iconRowViews = (IconRowViews) view.getTag();
                    if (iconRowViews != null) {
                        // Cached dialog and account state is cleared before the new account is
                        // saved and MainActivity relaunched.
                        DialogUtils.reset();
                        AccountHolder.clearAccountData(activity);
                        // The account id comes from the label's tag, not its visible text.
                        AppUtils.putStringPref(activity, "trenutni_racun", (String) iconRowViews.label.getTag());
                        activity.finish();
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                } catch (Exception unused2) {
                }
                return;
        }
    }
}
