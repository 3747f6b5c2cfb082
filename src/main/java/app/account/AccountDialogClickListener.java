/*
 * Handles clicks on rows of the account list, with the constructor's kind choosing the action.
 * Kind 0 opens a rename dialog that shows the formatted number, prefills the name and opens the
 * keyboard. Kind 1 saves the row's number as the current account under "trenutni_racun", resets
 * shared counter and dialog state, and closes the list. Every other kind opens a removal
 * confirmation dialog. Each branch reads the owner's context as a KorisnickiRacuniListActivity,
 * and the dialog buttons hand the dialog and number on to other listeners.
 */
package app.account;

import android.view.Window;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.renmetec.BillListAdapter;
import app.bills.ui.ActionClickListener2;
import dialogs.DialogUtils;
import app.telecom.util.AppUtils;
import app.ui.components.DialogDismissHandler;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;
import cards.ActionClickListener;

public final class AccountDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BillListAdapter owner;
    public final AccountData account;

    public AccountDialogClickListener(BillListAdapter owner, AccountData account, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.account = account;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        final AccountData account = this.account;
        BillListAdapter owner = this.owner;
        // Only 0 and 1 have their own cases, so 2 or any other value falls into the removal
        // dialog.
        switch (kind) {
            case 0: {
                // The cast sits before the try, so a context that is not the list activity throws
                // a ClassCastException out of onClick instead of being logged.
                final Context context = ((KorisnickiRacuniListActivity) owner.context);
                final String accountName = account.accountName;
                final String phoneNumber = account.phoneNumber;
                final int flag = KorisnickiRacuniListActivity.stateFlag;
                try {
                    final Dialog dialog = new Dialog(context);
                    // The platform requires it to be
                    // requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_uradi_racun);
                    ((TextView) dialog.findViewById(R.id.dialog_info)).setText(AppUtils.formatIntlNumber(phoneNumber));
                    final EditText text = (EditText) dialog.findViewById(R.id.naziv_racuna);
                    text.setText(accountName);
                    // The cursor goes to the end of the shown name; a null name leaves the field
                    // empty.
                    text.setSelection(text.length());
                    text.requestFocus();
                    ((Button) dialog.findViewById(R.id.btn2)).setOnClickListener(new ActionClickListener2(context, text, phoneNumber, dialog, 2));
                    ((Button) dialog.findViewById(R.id.btn1)).setOnClickListener(new DialogDismissHandler(dialog, 18));
                    // The fade-in is applied to the first child of the window's decor view, so the
                    // dialog content fades in as it appears.
                    final Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_500);
                    ((ViewGroup)dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(loadAnimation);
                    // After show(), the soft keyboard is toggled so typing can start in the name
                    // field that took focus above.
                    dialog.show();
                    ((InputMethodManager)context.getSystemService("input_method")).toggleSoftInput(2, 0);
                }
                catch (Exception ex) {
                    // The exception is logged and goes no further, so the list stays usable.
                    Log.e("AccountDialogClickListener", "Rename dialog could not be shown", ex);
                }
                return;
            }
            case 1: {
                final KorisnickiRacuniListActivity korisnickiRacuniListActivity = (KorisnickiRacuniListActivity)owner.context;
                // The chosen row's number is stored as a string preference before the counter and
                // dialog state are reset and the list finishes.
                AppUtils.putStringPref(korisnickiRacuniListActivity, "trenutni_racun", account.phoneNumber);
                AppUtils.pendingCount = -10;
                DialogUtils.reset();
                korisnickiRacuniListActivity.finish();
                return;
            }
            default: {
                final Context context = ((KorisnickiRacuniListActivity) owner.context);
                final String phoneNumber3 = account.phoneNumber;
                final int flag = KorisnickiRacuniListActivity.stateFlag;
                // Unlike the rename branch, a failure here is dropped without a log entry.
                try {
                    final Dialog dialog2 = new Dialog(context);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.dialog_deactivate);
                    final TextView textView = (TextView) dialog2.findViewById(R.id.ostatak_pitanja);
                    textView.setTextSize(16.0f);
                    // Html.fromHtml lets the confirmation string carry markup; the formatted
                    // number follows it after one space.
                    textView.setText(Html.fromHtml(context.getString(R.string.ukloni_potvrda) + " " + AppUtils.formatIntlNumber(phoneNumber3)));
                    final Button button = (Button) dialog2.findViewById(R.id.positive);
                    final Button button2 = (Button) dialog2.findViewById(R.id.negative);
                    button.setText(R.string.ukloni);
                    button2.setText(R.string.odustani);
                    // The remove button gets the context, the dialog and the number with kind 6,
                    // while cancel gets just the dialog.
                    button.setOnClickListener(new ActionClickListener(context, dialog2, phoneNumber3, 6));
                    button2.setOnClickListener(new DialogDismissHandler(dialog2, 17));
                    final Animation loadAnimation2 = AnimationUtils.loadAnimation(context, R.anim.fade_in_500);
                    ((ViewGroup)dialog2.getWindow().getDecorView()).getChildAt(0).startAnimation(loadAnimation2);
                    dialog2.show();
                }
                catch (Exception ex2) {}
            }
        }
    }
}
