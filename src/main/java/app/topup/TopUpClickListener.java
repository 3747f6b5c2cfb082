/*
 * Handles the clicks on a TopUpFragment's top-up screen, with clickAction choosing the action.
 * Several actions only open card-scheme or payment-provider pages. Others toggle the own-number
 * label or add a contact, and action 5 runs the payment flow. That flow resolves and validates the
 * recipient number and the amount, remembers valid numbers, removes expired saved cards through
 * mobileApi, and starts either the saved-card or the new-card payment activity with the number and
 * amount as extras.
 */
package app.topup;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;

import app.telecom.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;

public final class TopUpClickListener implements View.OnClickListener {
    public final TopUpFragment fragment;

    /**
     * Set at construction. Values 0 to 7 select the cases below, and any other value opens the
     * same page as 1.
     */
    public final int clickAction;

    public TopUpClickListener(TopUpFragment topUpFragment, int i) {
        this.clickAction = i;
        this.fragment = topUpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (clickAction) {
            case (0):
                AppUtils.openUrl(fragment.getActivity(), "https://brand.mastercard.com/brandcenter/more-about-our-brands.html");
                return;
            case (1):
                AppUtils.openUrl(fragment.getActivity(), "https://www.mastercard.com");
                return;
            case (2):
                AppUtils.openUrl(fragment.getActivity(), "https://www.visaeurope.com/making-payments/verified-by-visa");
                return;
            case (3):
                TopUpFragment topUpFragment = this.fragment;
                String clientName = Client.account.name;
                // The typed recipient is cleared whether the box ends up checked or not. When
                // checked, the label gains the account's number with spaces.
                topUpFragment.recipientInput.setText("");
                if (topUpFragment.ownNumberCheck.isChecked()) {
                    topUpFragment.ownNumberCheck.setText(topUpFragment.getString(R.string.dopuni_svoj_broj) + " " + AppUtils.formatPhoneWithSpaces(clientName));
                    return;
                } else {
                    topUpFragment.ownNumberCheck.setText(R.string.dopuni_svoj_broj);
                    return;
                }
            case (4):
                AppUtils.openUrl(fragment.getActivity(), "https://monri.com");
                return;
            case (5):
                TopUpFragment topUpFragment2 = this.fragment;
                if (topUpFragment2.ownNumberCheck.isChecked()) {
                    topUpFragment2.enteredNumber = AppUtils.normalizePhone(Client.account.name);
                } else {
                    topUpFragment2.enteredNumber = topUpFragment2.recipientInput.getText().toString();
                }
                // amountText holds the extracted phone number, not an amount. The whole string
                // must match one of five prefixes followed by 7 or 8 digits: "061234567" is "06"
                // plus seven digits, so it is valid.
                topUpFragment2.amountText = AppUtils.extractPhoneNumber(topUpFragment2.enteredNumber);
                boolean validNumber = topUpFragment2.amountText.matches("^(003876|[+]3876|3876|06|6)\\d{7,8}");
                try {
                    String amountText = topUpFragment2.amountText;
                    // The international form is turned into the local one before saving, so
                    // "38761234567" becomes "061234567" and both spellings are stored as one
                    // entry.
                    if (topUpFragment2.amountText.startsWith("387")) {
                        amountText = "0" + amountText.substring(3);
                    }
                    LinkedHashSet<String> savedNumbers = AppUtils.loadNumberSet(topUpFragment2.getActivity());
                    if (savedNumbers == null) {
                        savedNumbers = new LinkedHashSet<>();
                    }
                    // Removing and then adding moves an existing number to the end of the set's
                    // insertion order. The set is written back only for a valid number, and any
                    // storage error is ignored so that payment can go on.
                    if (savedNumbers.contains(amountText)) {
                        savedNumbers.remove(amountText);
                    }
                    savedNumbers.add(amountText);
                    if (validNumber) {
                        AppUtils.saveNumberSet(savedNumbers, topUpFragment2.getActivity());
                    }
                } catch (Exception e) {
                }
                // The checks run in order and only the first failure is shown: both inputs
                // missing, number missing, amount missing with no preset, typed amount below 2 or
                // above 50, then an invalid number. The 2 and 50 limits apply only when numberType
                // is 0.
                if (topUpFragment2.enteredNumber.contentEquals("") && topUpFragment2.amountInput.getText().toString().contentEquals("") && topUpFragment2.numberType == 0) {
                    AppUtils.showAlertDialog(topUpFragment2.getActivity(), topUpFragment2.getString(R.string.obavezan_unos_title), topUpFragment2.getString(R.string.obavezan_unos), topUpFragment2.getString(R.string.obavijesti_button_ok));
                } else if (topUpFragment2.enteredNumber.contentEquals("")) {
                    AppUtils.showAlertDialog(topUpFragment2.getActivity(), topUpFragment2.getString(R.string.obavezan_unos_broja_title), topUpFragment2.getString(R.string.obavezan_unos_broja), topUpFragment2.getString(R.string.obavijesti_button_ok));
                } else if (topUpFragment2.amountInput.getText().toString().contentEquals("") && topUpFragment2.numberType == 0) {
                    AppUtils.showAlertDialog(topUpFragment2.getActivity(), topUpFragment2.getString(R.string.obavezan_unos_iznosa_title), topUpFragment2.getString(R.string.obavezan_unos_iznosa), topUpFragment2.getString(R.string.obavijesti_button_ok));
                } else if (!topUpFragment2.amountInput.getText().toString().contentEquals("") && topUpFragment2.numberType == 0 && AppUtils.parseDoubleSafe(topUpFragment2.amountInput.getText().toString().trim()) < 2.0d) {
                    AppUtils.showAlertDialog(topUpFragment2.getActivity(), topUpFragment2.getString(R.string.ogranicenje_title), topUpFragment2.getString(R.string.ogranicenje_proizvoljnog_iznosa_2), topUpFragment2.getString(R.string.obavijesti_button_ok));
                } else if (topUpFragment2.numberType == 0 && AppUtils.parseDoubleSafe(topUpFragment2.amountInput.getText().toString().trim()) > 50.0d) {
                    AppUtils.showAlertDialog(topUpFragment2.getActivity(), topUpFragment2.getString(R.string.ogranicenje_title), topUpFragment2.getString(R.string.ogranicenje_proizvoljnog_iznosa_2), topUpFragment2.getString(R.string.obavijesti_button_ok));
                } else if (!validNumber) {
                    AppUtils.showAlertDialog(topUpFragment2.getActivity(), topUpFragment2.getString(R.string.nevalidan_broj_obavijest_title), topUpFragment2.getString(R.string.nevalidan_broj_obavijest_poruka), topUpFragment2.getString(R.string.obavijesti_button_ok));
                } else {
                    try {
                        View currentFocus = topUpFragment2.getActivity().getCurrentFocus();
                        if (currentFocus != null) {
                            ((InputMethodManager) topUpFragment2.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(topUpFragment2.getActivity(), PlacanjeNovaKarticaActivity.class);
                    ArrayList arrayList = new ArrayList();
                    boolean cardExpired = false;
                    boolean cardExpiresThisMonth = false;
                    try {
                        // Cards are fetched and deleted with blocking execute() calls. Any
                        // exception ends the loop silently and keeps the cards gathered so far.
                        for (SavedCard savedCard : topUpFragment2.mobileApi.getSavedCards().execute().body()) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
                            // The stored expiry is a two-digit year followed by a month, so "20"
                            // is prefixed to fit the yyyyMM pattern. A card that expired before
                            // the current month is deleted on the server and flagged. A card that
                            // expires in the current month is kept and flagged as expiring.
                            Date expirationDate = simpleDateFormat.parse("20" + savedCard.getExpirationDate());
                            Date currentDate = simpleDateFormat.parse(AppUtils.getCurrentYearMonth());
                            if (expirationDate.compareTo(currentDate) < 0) {
                                cardExpired = true;
                                topUpFragment2.mobileApi.deleteSavedCard(savedCard.getCardId()).execute().body();
                            } else {
                                if (expirationDate.compareTo(currentDate) == 0) {
                                    cardExpiresThisMonth = true;
                                }
                                arrayList.add(savedCard);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Any usable card switches to the saved-card activity, and the expiring notice
                    // is added only when exactly one card remains. With no usable card, the
                    // new-card intent carries the expired notice if a card was deleted.
                    if (arrayList.size() > 0) {
                        intent = new Intent(topUpFragment2.getActivity(), PlacanjePostojecaKarticaActivity.class);
                        if (cardExpiresThisMonth && arrayList.size() == 1) {
                            intent.putExtra("karticaIstice", "true");
                        }
                    } else if (cardExpired) {
                        intent.putExtra("karticaIstekla", "true");
                    }
                    // The number sent is extracted from enteredNumber itself, so it keeps an
                    // international prefix if one was typed.
                    intent.putExtra("brojZaDopuniti", AppUtils.extractPhoneNumber(topUpFragment2.enteredNumber));
                    int i = topUpFragment2.numberType;
                    // A preset wins over the typed text, so numberType 10 sends "10". Otherwise
                    // the amount field is sent as typed.
                    if (i > 0) {
                        intent.putExtra("iznosZaDopuniti", String.valueOf(i));
                    } else {
                        intent.putExtra("iznosZaDopuniti", topUpFragment2.amountInput.getText().toString());
                    }
                    // Stored in a static field shared by all TopUpFragment instances.
                    TopUpFragment.selectedContact = topUpFragment2.recipientInput.getText().toString();
                    topUpFragment2.startActivityForResult(intent, 12341);
                    topUpFragment2.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
                return;
            case (6):
                // After the contact action the own-number box is unchecked and its label reset, so
                // payment uses the recipient field.
                this.fragment.dodajKontakt(view);
                TopUpFragment topUpFragment3 = this.fragment;
                topUpFragment3.ownNumberCheck.setText(R.string.dopuni_svoj_broj);
                this.fragment.ownNumberCheck.setChecked(false);
                return;
            case (7):
                AppUtils.openUrl(fragment.getActivity(), "https://www.visaeurope.com");
                return;
            default:
                AppUtils.openUrl(fragment.getActivity(), "https://www.mastercard.com");
                return;

        }
    }
}
