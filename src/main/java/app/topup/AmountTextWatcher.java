/*
 * Watches text edits for two TopupFragment fields and picks its rules by mode: the amount field
 * gets mode 0, and the recipient field gets paddingWatcher, which is mode 1. In mode 0 the amount
 * keeps one decimal digit and any value above 30 brings up an alert and is emptied. In every other
 * mode, the recipient is cleared when a newline-holding text takes one inserted character, short
 * text gets fixed padding, and a one-character text starts an InvoiceTask.
 */
package app.topup;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import ba.bhtelecom.mojbhtelecom.R;
import app.telecom.util.AppUtils;

public final class AmountTextWatcher implements TextWatcher
{
    /**
     * 0 selects the amount rules; any other value falls to the default branches used for the
     * recipient field.
     */
    public final int mode;
    public final TopupFragment fragment;

    public AmountTextWatcher(TopupFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    private void ignoreEdit(int start, int before, int count, CharSequence s) {}

    @Override
    public final void afterTextChanged(Editable editable)
    {
        switch (mode) {
            case 0:
                // keep at most one digit after the decimal point
                String val = editable.toString();

                // A leading point gets a 0 in front so indexOf finds it at 1 and passes the
                // position > 0 test; val is one character longer than the field, so position + 1
                // in the field is the second decimal digit and ".55" becomes ".5".
                if (val.startsWith(".")) {
                    val = "0" + editable.toString();
                    int position = val.indexOf(".");
                    if (position > 0) {
                        boolean tooManyDecimalPlaces = val.length() - (position + 1) > 1;
                        if (tooManyDecimalPlaces) {
                            editable.delete(position + 1, position + 2);
                        }
                    }
                } else {
                    int position = val.indexOf(".");
                    if (position > 0) {
                        boolean tooManyDecimalPlaces = val.length() - (position + 1) > 1;
                        if (tooManyDecimalPlaces) {
                            // Deletes the second digit after the point, e.g. "1.25" with the point
                            // at 1 loses index 3 and becomes "1.2"; changing the Editable here
                            // calls the watchers again, so a longer pasted tail is cut one digit
                            // per pass.
                            editable.delete(position + 2, position + 3);
                        }
                    }
                }
                break;

            default:

                try {
                    // In the recipient mode, onTextChanged also starts an InvoiceTask at length 1;
                    // any exception from the launch is swallowed.
                    if (editable.length() == 1) {
                        new InvoiceTask(fragment).execute(new Void[0]);
                    }
                } catch (Exception ignored) {
                }

                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        switch (mode) {
            case 0:
                break;

            default:

                try {
                    String newString = s.toString();
                    // Looks at the text before the change: when it holds a newline and one
                    // character is about to be inserted, the recipient field is emptied.
                    if (newString.contains("\n") && after == 1) {
                        fragment.recipientInput.setText("");
                    }
                } catch (Exception ignored) {
                }

                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        switch (mode) {

            case 0:
                String amountInput = s.toString();

                if (amountInput.startsWith(".")) {
                    amountInput = "0" + s;
                }

                // Empty text, including the text left by the clear below, is skipped so
                // parseDouble never gets an empty string; "35" parses to 35.0, exceeds 30 and is
                // cleared after the alert, while "30" stays.
                if (!amountInput.isEmpty()) {
                    double amountInNumber = Double.parseDouble(amountInput);
                    if (amountInNumber > 30) {
                        TopupFragment fragment = this.fragment;
                        AppUtils.showAlertDialog(fragment.requireActivity(),
                                fragment.getString(R.string.ogranicenje_title),
                                fragment.getString(R.string.ogranicenje_proizvoljnog_iznosa),
                                fragment.getString(R.string.obavijesti_button_ok));

                        fragment.amountInput.setText("");
                        fragment.getClass();
                    }
                }

                break;

            default:

                TopupFragment topupFragment = fragment;
                if (topupFragment.recipientInput.getText().length() < 5) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the padding is 10 dp on the left
                    // and 5 dp on the other sides, converted to pixels by screen density.
                    int paddingTop = (int) TypedValue.applyDimension(1, 5, topupFragment.getResources().getDisplayMetrics());
                    int paddingBottom = (int) TypedValue.applyDimension(1, 5, topupFragment.getResources().getDisplayMetrics());
                    int paddingLeft = (int) TypedValue.applyDimension(1, 10, topupFragment.getResources().getDisplayMetrics());
                    int paddingRight = (int) TypedValue.applyDimension(1, 5, topupFragment.getResources().getDisplayMetrics());
                    topupFragment.recipientInput.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }

                try {
                    if (s.length() == 1) {
                        new InvoiceTask(topupFragment).execute(new Void[0]);
                    }
                } catch (Exception ignored) {
                }

                break;
        }
    }
}
