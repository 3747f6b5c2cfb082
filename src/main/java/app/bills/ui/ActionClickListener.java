/*
 * Carries one bill and its fragment into a click handler whose action is fixed by mode at
 * construction. Mode 0 opens a dialog whose text field is prefilled with the bill's service name.
 * Mode 2 opens a confirmation dialog naming that service. Any other mode starts an activity keyed
 * by the bill's baId: PregledRacunaActivity for mode 1 and ERacunByBaidActivity otherwise. The
 * dialog paths only build and show views; their buttons are handled by ActionClickListener2,
 * cards.ActionClickListener and DialogDismissHandler, each given the same bill or dialog. Both
 * activity paths use the same slide animation pair and set the fragment's reloadPending flag.
 */
package app.bills.ui;

import android.view.Window;
import androidx.fragment.app.Fragment;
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
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.ERacunByBaidActivity;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;


import java.util.LinkedHashSet;

import app.ui.components.DialogDismissHandler;

public final class ActionClickListener implements View.OnClickListener {
    public final UserExtraBills bills;
    public final ExtraBillsFragment fragment;
    /**
     * Chooses the branch in onClick: 0, 1 and 2 each have their own case, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int mode;
    
    public ActionClickListener(ExtraBillsFragment fragment, UserExtraBills bills, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.bills = bills;
    }
    
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        UserExtraBills bills = this.bills;
        ExtraBillsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                androidx.fragment.app.Fragment host = this.fragment;
                UserExtraBills bill = this.bills;
                LinkedHashSet editRequests = ExtraBillsFragment.activeRequests;
                try {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached; here that lands in the empty catch below, so the click then shows
                    // nothing.
                    Dialog dialog = new Dialog(host.requireActivity());
                    // It has to be requested before setContentView,
                    // or the dialog throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_uradi_racun);
                    EditText nameEditText = dialog.findViewById(R.id.naziv_racuna);
                    nameEditText.setText(bill.getServiceName());
                    // Puts the cursor after the prefilled text, e.g. at index 5 for a
                    // five-character name, so typing appends instead of inserting at the start.
                    nameEditText.setSelection(bill.getServiceName().length());
                    nameEditText.requestFocus();
                    Button confirmButton = dialog.findViewById(R.id.btn2);
                    // Confirmation handling belongs to ActionClickListener2 in mode 0, which
                    // receives the field itself, the bill and the dialog, not a copy of the text.
                    confirmButton.setOnClickListener(new ActionClickListener2(host, nameEditText, bill, dialog, 0));
                    Button backButton = dialog.findViewById(R.id.btn1);
                    backButton.setText(R.string.nazad);
                    backButton.setOnClickListener(new DialogDismissHandler(dialog, 14));
                    // The fade targets the first child of the dialog window's decor view, not the
                    // dialog object, and is started before show so it plays as the dialog appears.
                    Animation loadAnimation = AnimationUtils.loadAnimation(host.requireActivity(), R.anim.fade_in_500);
                    ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(loadAnimation);
                    // The keyboard is forced open just after show, while the name field already
                    // holds focus from requestFocus above.
                    dialog.show();
                    ((InputMethodManager) host.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } catch (Exception ex) {
                }
                break;
            case 1:
                LinkedHashSet viewRequests = ExtraBillsFragment.activeRequests;
                fragment.getClass();
                Intent intent = new Intent(fragment.requireActivity(), PregledRacunaActivity.class);
                intent.putExtra("baid", bills.getBaId());
                intent.putExtra("ebill", bills.getEbill());
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // Unlike the default branch, the reload flag is set here after the activity is
                // started; both set it before onClick returns.
                fragment.reloadPending = true;
                break;
            case 2:
                LinkedHashSet removeRequests = ExtraBillsFragment.activeRequests;
                try {
                    Dialog removeDialog = new Dialog(fragment.requireActivity());
                    removeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // After this layout is set, its question view gets R.string.ukloni_potvrda, a
                    // space, then the service name.
                    removeDialog.setContentView(R.layout.dialog_deactivate);
                    ((TextView) removeDialog.findViewById(R.id.ostatak_pitanja))
                            .setText(fragment.getString(R.string.ukloni_potvrda) + " " + bills.getServiceName());
                    Button positiveButton = (Button) removeDialog.findViewById(R.id.positive);
                    // Both buttons are made visible before being labelled and wired: positive to
                    // cards.ActionClickListener in mode 3 with the fragment, dialog and bill, and
                    // negative to DialogDismissHandler in mode 13.
                    positiveButton.setVisibility(View.VISIBLE);
                    Button negativeButton = (Button) removeDialog.findViewById(R.id.negative);
                    negativeButton.setVisibility(View.VISIBLE);
                    positiveButton.setText(R.string.ukloni);
                    negativeButton.setText(R.string.odustani);
                    positiveButton.setOnClickListener(new cards.ActionClickListener(fragment, removeDialog, bills, 3));
                    negativeButton.setOnClickListener(new DialogDismissHandler(removeDialog, 13));
                    removeDialog.show();
                } catch (Exception ex) {
                }
                break;
            default:
                // The reload flag is set before startActivity here, and the service name goes with
                // the baId under the "nazivPrikljucka" extra.
                fragment.reloadPending = true;
                Intent eBillIntent = new Intent(fragment.requireActivity(), ERacunByBaidActivity.class);
                eBillIntent.putExtra("baid", bills.getBaId());
                eBillIntent.putExtra("nazivPrikljucka", bills.getServiceName());
                fragment.startActivity(eBillIntent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }
}
