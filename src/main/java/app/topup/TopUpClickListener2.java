/*
 * Handles clicks on the top-up screen held in TopupFragment. Action 0 opens the top-up list screen
 * with a slide animation. Every other action checks the recipient and amount, stops at the first
 * failing check and shows its alert. Only input that passes every check reaches a confirmation
 * dialog, whose send button gets a ClickHandler built with the same fragment and dialog. Along the
 * way the fragment's lastMessage, msisdn and amountText are written and left on the fragment.
 */
package app.topup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.ListaDopunaActivity;

import app.renlaza.ClickHandler;
import app.ui.components.DialogDismissHandler;
import app.coroutine.DateFormatter;
import app.telecom.util.AppUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class TopUpClickListener2 implements View.OnClickListener {
    /**
     * 0 opens the list screen; any other value runs the top-up checks.
     */
    public final int action;
    public final TopupFragment fragment;

    public TopUpClickListener2(TopupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment fragment = this.fragment;
                Intent intent = new Intent(fragment.requireActivity(), ListaDopunaActivity.class);
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            }
            default:
                TopupFragment fragment = this.fragment;
                // The raw field text goes into lastMessage and the extracted number into msisdn.
                // The empty checks below use the raw text; the format check uses the extracted
                // number.
                String msisdn = fragment.recipientInput.getText().toString();
                fragment.lastMessage = msisdn;
                fragment.msisdn = AppUtils.extractPhoneNumber(msisdn);

                String userInput = fragment.lastMessage;
                String amount = fragment.amountInput.getText().toString();
                // A non-zero value is used as the amount itself. In that case the typed amount is
                // neither required nor range-checked.
                int selectedDistance = fragment.selectedDistance;

                // The checks run in this order and only the first match shows: nothing entered, no
                // number, no amount, then a typed amount that is too small.
                if (userInput.contentEquals("") &&
                        amount.contentEquals("") &&
                        selectedDistance == 0) {
                    AppUtils.showAlertDialog(fragment.requireActivity(),
                            fragment.getString(R.string.obavezan_unos_title),
                            fragment.getString(R.string.obavezan_unos),
                            fragment.getString(R.string.obavijesti_button_ok));
                } else if (userInput.contentEquals("")) {
                    AppUtils.showAlertDialog(fragment.requireActivity(),
                            fragment.getString(R.string.obavezan_unos_broja_title),
                            fragment.getString(R.string.obavezan_unos_broja),
                            fragment.getString(R.string.obavijesti_button_ok));
                } else if (amount.contentEquals("") &&
                        selectedDistance == 0) {
                    AppUtils.showAlertDialog(fragment.requireActivity(),
                            fragment.getString(R.string.obavezan_unos_iznosa_title),
                            fragment.getString(R.string.obavezan_unos_iznosa),
                            fragment.getString(R.string.obavijesti_button_ok));
                } else if (!amount.contentEquals("") &&
                        selectedDistance == 0 &&
                        AppUtils.parseDoubleSafe(amount) <= 0.09) {
                    AppUtils.showAlertDialog(fragment.requireActivity(),
                            fragment.getString(R.string.ogranicenje_title),
                            fragment.getString(R.string.ogranicenje_proizvoljnog_iznosa),
                            fragment.getString(R.string.obavijesti_button_ok));
                } else {
                    // matches() needs the whole number to fit: one of the prefixes 003876, +3876,
                    // 3876, 06 or 6, followed by 7 or 8 digits. So 061234567 (06 plus seven
                    // digits) passes and 06123 fails.
                    String phoneFormat2 = "^(003876|[+]3876|3876|06|6)\\d{7,8}";
                    String pattern = phoneFormat2;
                    boolean matches = fragment.msisdn.matches(pattern);
                    if (!matches) {
                        AppUtils.showAlertDialog(fragment.requireActivity(),
                                fragment.getString(R.string.nevalidan_broj_obavijest_title),
                                fragment.getString(R.string.nevalidan_broj_obavijest_poruka),
                                fragment.getString(R.string.obavijesti_button_ok));
                    } else {
                        // Hides the soft keyboard before the dialog opens; any failure here is
                        // ignored so the dialog still shows.
                        try {
                            // Fetch the view that currently has focus
                            View currentFocusedView = fragment.requireActivity().getCurrentFocus();
                            if (currentFocusedView != null) {
                                InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                        }

                        Dialog dialog = new Dialog(view.getContext());
                        int dialogRes = R.layout.dialog_deactivate;
                        TextView dialogTextView = (TextView) DateFormatter.findTextInDialog(dialog, 1, dialogRes, R.id.ostatak_pitanja);
                        // Always formats two decimals, so 5 becomes 5.00. Because it is built from
                        // the pattern alone, the decimal separator follows the default locale.
                        NumberFormat nf = new DecimalFormat("0.00");

                        String message;
                        // A typed amount is shown and stored with two decimals. A preset is shown
                        // with a fixed .00 but stored in amountText as the bare integer: 10 is
                        // shown as 10.00 and stored as 10.
                        if (fragment.selectedDistance == 0) {
                            message = fragment.getString(R.string.pitanje_sigurni_za_kredit) + " " +
                                    nf.format(Double.parseDouble(fragment.amountInput.getText().toString())) +
                                    "KM na broj " + fragment.msisdn;
                            fragment.amountText = nf.format(Double.parseDouble(fragment.amountInput.getText().toString()));
                        } else {
                            message = fragment.getString(R.string.pitanje_sigurni_za_kredit) + " " + fragment.selectedDistance +
                                    ".00" +
                                    "KM na broj " + fragment.msisdn;
                            fragment.amountText = String.valueOf(fragment.selectedDistance);
                        }
                        dialogTextView.setText(message);

                        Button positive = (Button) dialog.findViewById(R.id.positive);
                        positive.setVisibility(View.VISIBLE);
                        Button negative = (Button) dialog.findViewById(R.id.negative);
                        negative.setVisibility(View.VISIBLE);
                        positive.setText(R.string.posalji);
                        negative.setText(R.string.odustani);

                        // The send button receives the fragment and the dialog; the cancel button
                        // receives only the dialog.
                        positive.setOnClickListener(new ClickHandler(fragment, 1, dialog));
                        negative.setOnClickListener(new DialogDismissHandler(dialog, 8));
                        dialog.show();
                    }
                }
                break;
        }
    }
}
