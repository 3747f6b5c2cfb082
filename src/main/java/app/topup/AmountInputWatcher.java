/*
 * Validates what the user types into the amount field and the recipient field of a TopUpFragment,
 * with `kind` choosing the behaviour. With kind 0 it refuses a custom amount that starts with a
 * dot or a zero, or that falls outside 2 to 50, by showing an alert and clearing the field, and it
 * trims extra decimal digits. Any other kind serves the recipient field: it clears text that holds
 * a newline, pads short text and starts an InvoiceTask when the text reaches one character. Every
 * edit this watcher makes runs these callbacks again.
 */
package app.topup;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import app.telecom.util.AppUtils;

import ba.bhtelecom.mojbhtelecom.R;

public final class AmountInputWatcher implements TextWatcher {
    public final TopUpFragment fragment;

    /**
     * Picks the behaviour: 0 for the amount field, any other value for the recipient field.
     */
    public final int kind;

    public AmountInputWatcher(TopUpFragment topUpFragment, int i) {
        this.kind = i;
        this.fragment = topUpFragment;
    }

    // no-op
    private final void ignoreTextChange(int i, int i1, int i3, CharSequence sequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {

        switch (kind) {
            case (0):
                String text = editable.toString();
                if (text.startsWith(".")) {
                    String withLeadingZero = "0"+editable.toString();
                    int indexOf = withLeadingZero.indexOf(".");
                    if (indexOf > 0) {
                        if (((withLeadingZero.length() - indexOf) - 1) > 1) {
                            editable.delete(indexOf + 1, indexOf + 2);
                        }

                    }
                } else {
                    int indexOf2 = text.indexOf(".");
                    // indexOf2 > 0 skips text without a dot, because a leading dot is handled by
                    // the branch above.
                    if (indexOf2 > 0) {
                        // With more than one digit after the dot, the character two places past
                        // the dot is deleted. For "12.34" the dot is at 2 with two digits after
                        // it, so index 4 goes and "12.3" is left. The delete fires this watcher
                        // again, and it stops once one decimal remains.
                        if (((text.length() - indexOf2) - 1) > 1) {
                            editable.delete(indexOf2 + 2, indexOf2 + 3);
                        }
                    }

                }
                break;
            default:
                try {
                    TopUpFragment topUpFragment = this.fragment;
                    if (editable.length() == 1) {
                        // Runs only when the field holds exactly one character, and any failure
                        // while creating or running the task is swallowed.
                        new InvoiceTask(topUpFragment).execute(new Void[0]);
                    }
                } catch (Exception e) {
                    break;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (kind) {
            case (0):

                break;
            default:
                try {
                    // i3 is the number of characters about to be inserted, so this clears the
                    // recipient when one character is typed into text that already holds a
                    // newline.
                    if (charSequence.toString().contains("\n") && i3 == 1) {
                        TopUpFragment topUpFragment = this.fragment;
                        topUpFragment.recipientInput.setText("");
                    }
                } catch (Exception e) {
                    break;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        switch (kind) {
            case (0):
                String text = charSequence.toString();
                // A leading dot or zero is refused before any parsing. Clearing the field calls
                // this method again with empty text, which passes every check.
                if (text.startsWith(".") || text.startsWith("0")) {
                    TopUpFragment topUpFragment = this.fragment;
                    AppUtils.showAlertDialog(topUpFragment.getActivity(), topUpFragment.getString(R.string.ogranicenje_title), topUpFragment.getString(R.string.ogranicenje_proizvoljnog_iznosa_2), topUpFragment.getString(R.string.obavijesti_button_ok));
                    topUpFragment.amountInput.setText("");
                } else if (text.length() > 1) {
                    double amount = AppUtils.parseDoubleSafe(text);
                    if (amount <= 50.0) {
                        if (amount < 2.0) {
                            TopUpFragment topUpFragment3 = this.fragment;
                            AppUtils.showAlertDialog(topUpFragment3.getActivity(), topUpFragment3.getString(R.string.ogranicenje_title), topUpFragment3.getString(R.string.ogranicenje_proizvoljnog_iznosa_2), topUpFragment3.getString(R.string.obavijesti_button_ok));
                            topUpFragment3.amountInput.setText("");
                        }
                    } else {
                        TopUpFragment topUpFragment2 = this.fragment;
                        AppUtils.showAlertDialog(topUpFragment2.getActivity(), topUpFragment2.getString(R.string.ogranicenje_title), topUpFragment2.getString(R.string.ogranicenje_proizvoljnog_iznosa_2), topUpFragment2.getString(R.string.obavijesti_button_ok));
                        topUpFragment2.amountInput.setText("");
                    }
                }
                break;
            default:
                TopUpFragment topUpFragment4 = this.fragment;

                if (topUpFragment4.recipientInput.getText().length() < 5) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The padding becomes 10dp on the left
                    // and 5dp on the other sides, converted to pixels for this display, and it is
                    // reapplied on every change while the recipient has fewer than five
                    // characters.
                    int applyDimension = (int) TypedValue.applyDimension(1, 5.0f, topUpFragment4.getResources().getDisplayMetrics());
                    int applyDimension2 = (int) TypedValue.applyDimension(1, 5.0f, topUpFragment4.getResources().getDisplayMetrics());
                    int applyDimension3 = (int) TypedValue.applyDimension(1, 10.0f, topUpFragment4.getResources().getDisplayMetrics());
                    int applyDimension4 = (int) TypedValue.applyDimension(1, 5.0f, topUpFragment4.getResources().getDisplayMetrics());
                    topUpFragment4.recipientInput.setPadding(applyDimension3, applyDimension, applyDimension4, applyDimension2);
                }

                try {
                    TopUpFragment topUpFragment5 = this.fragment;
                    // Same single-character trigger as in afterTextChanged, tested here on the new
                    // text.
                    if (charSequence.length() == 1) {
                        new InvoiceTask(topUpFragment5).execute(new Void[0]);
                    }
                    break;
                } catch (Exception e) {
                    break;
                }


        }
    }
}
