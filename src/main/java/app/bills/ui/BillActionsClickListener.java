/*
 * Handles the per-bill buttons on the extra-bills activity; the action code picks one of four
 * responses for the bill given at construction. Actions 0 and 2 open detail screens, passing the
 * bill's baid and service name as extras and raising the activity's reloadPending first. Action 1
 * shows a rename dialog whose confirm button hands the typed name to ActionClickListener2 with
 * action 1. Any other action shows a removal confirmation whose positive button goes to
 * ActionClickListener with action 4. Errors while building either dialog are swallowed.
 */
package app.bills.ui;

import android.view.Window;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.ERacunByBaidActivity;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;

import cards.ActionClickListener;
import app.ui.components.DialogDismissHandler;

import java.util.LinkedHashSet;

public final class BillActionsClickListener implements View.OnClickListener {
    public final int action;
    public final DodatniRacuniPrepaidActivity activity;
    public final UserExtraBills bills;
    
    public BillActionsClickListener(DodatniRacuniPrepaidActivity activity,
                                    UserExtraBills bills, int action) {
        this.action = action;
        this.activity = activity;
        this.bills = bills;
    }
    
    @Override
    public void onClick(View view) {
        int action = this.action;
        UserExtraBills bills = this.bills;
        DodatniRacuniPrepaidActivity activity = this.activity;
        switch (action) {
            case 0: {
                Intent intent = new Intent(activity, ERacunByBaidActivity.class);
                // Raised before startActivity, so the flag is set before this activity can be
                // paused.
                activity.reloadPending = true;
                intent.putExtra("baid", bills.getBaId());
                intent.putExtra("nazivPrikljucka", bills.getServiceName());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            case 1: {
                // The activity serves both as the dialog's Context and as the owner that
                // ActionClickListener2 casts back to DodatniRacuniPrepaidActivity in its action 1
                // branch.
                Context context = activity;
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                try {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_uradi_racun);
                    final EditText editText = dialog.findViewById(R.id.naziv_racuna);
                    editText.setText(bills.getServiceName());
                    // Places the cursor after the pre-filled name. A null service name throws
                    // NullPointerException here, and the catch then skips showing the dialog.
                    editText.setSelection(bills.getServiceName().length());
                    editText.requestFocus();
                    // btn2 confirms. ActionClickListener2 reads editText only when clicked, so the
                    // latest typed text is used.
                    dialog.findViewById(R.id.btn2)
                            .setOnClickListener(new ActionClickListener2(context, editText, bills, dialog, 1));
                    // btn1 only closes the dialog, through DialogDismissHandler with code 15.
                    dialog.findViewById(R.id.btn1)
                            .setOnClickListener(new DialogDismissHandler(dialog, 15));
                    // Fades in the dialog content by animating the first child of the window's
                    // decor view.
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_500);
                    ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(loadAnimation);
                    // The keyboard toggle comes after show, once the dialog window holding the
                    // focused field exists.
                    dialog.show();
                    ((InputMethodManager) context.getSystemService("input_method"))
                            .toggleSoftInput(2, 0);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 2: {
                // Like action 0, but opens PregledRacunaActivity and also passes the ebill value.
                Intent intent = new Intent(activity, PregledRacunaActivity.class);
                activity.reloadPending = true;
                intent.putExtra("baid", bills.getBaId());
                intent.putExtra("ebill", bills.getEbill());
                intent.putExtra("nazivPrikljucka", bills.getServiceName());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                return;
            }
            default: {
                LinkedHashSet linkedHashSet = DodatniRacuniPrepaidActivity.activeRequests;
                try {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_deactivate);
                    TextView message = dialog.findViewById(R.id.ostatak_pitanja);
                    // The message is the confirmation string, a space and the service name.
                    message.setText(activity.getString(R.string.ukloni_potvrda) + " " + bills.getServiceName());
                    Button positiveButton = dialog.findViewById(R.id.positive);
                    positiveButton.setVisibility(View.VISIBLE);
                    Button negativeButton = dialog.findViewById(R.id.negative);
                    negativeButton.setVisibility(View.VISIBLE);
                    positiveButton.setText(R.string.ukloni);
                    negativeButton.setText(R.string.odustani);
                    // Only the positive button removes the bill: ActionClickListener with action 4
                    // gets the activity, this dialog and the bill. The negative button just
                    // dismisses, with code 16.
                    positiveButton.setOnClickListener(new ActionClickListener(activity, dialog, bills, 4));
                    negativeButton.setOnClickListener(new DialogDismissHandler(dialog, 16));
                    dialog.show();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
    }
}
