/*
 * Applies a preset top-up amount picked in the TopUpFragment's radio group. The label of the
 * checked button sets numberType, which the payment flow prefers over any typed amount. That
 * button turns accent-coloured and bold while the other option fields turn grey and light.
 * Afterwards the custom amount field is emptied, focus moves to the group and the soft keyboard is
 * hidden, so a typed amount is dropped whenever a preset is picked.
 */
package app.topup;

import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui.ColorUtils;

import ba.bhtelecom.mojbhtelecom.R;

public final class AmountRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final TopUpFragment fragment;

    public AmountRadioListener(TopUpFragment topUpFragment) {
        this.fragment = topUpFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        TopUpFragment topUpFragment = this.fragment;
        // i is the id of the newly checked button and must name a view inside rootView, because
        // every label test below reads this lookup.
        RadioButton radioButton = (RadioButton) topUpFragment.rootView.findViewById(i);
        // The accent colour replaces this grey only when the label matches one of the five
        // presets. With any other label the button stays grey and numberType keeps its previous
        // value.
        radioButton.setTextColor(topUpFragment.getResources().getColor(R.color.bht_gray));
        // Labels are compared exactly, so "2KM" sets numberType to 2. Each branch greys four
        // option fields and leaves one out; here option1 is left out, so it is the field expected
        // to carry this label.
        if (radioButton.getText().equals("2KM")) {
            topUpFragment.numberType = 2;
            ColorUtils.setButtonColor(topUpFragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(topUpFragment.boldFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option2);
            topUpFragment.option2.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option3);
            topUpFragment.option3.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option5);
            topUpFragment.option5.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option10);
            topUpFragment.option10.setTypeface(topUpFragment.lightFont);
        }
        // For "5KM", option2 is the field left out of the greying.
        if (radioButton.getText().equals("5KM")) {
            topUpFragment.numberType = 5;
            ColorUtils.setButtonColor(topUpFragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(topUpFragment.boldFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option1);
            topUpFragment.option1.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option3);
            topUpFragment.option3.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option5);
            topUpFragment.option5.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option10);
            topUpFragment.option10.setTypeface(topUpFragment.lightFont);
        }
        if (radioButton.getText().equals("10KM")) {
            topUpFragment.numberType = 10;
            ColorUtils.setButtonColor(topUpFragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(topUpFragment.boldFont);


            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option2);
            topUpFragment.option2.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option1);
            topUpFragment.option1.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option5);
            topUpFragment.option5.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option10);
            topUpFragment.option10.setTypeface(topUpFragment.lightFont);
        }
        if (radioButton.getText().equals("20KM")) {
            topUpFragment.numberType = 20;
            ColorUtils.setButtonColor(topUpFragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(topUpFragment.boldFont);


            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option2);
            topUpFragment.option2.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option3);
            topUpFragment.option3.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option1);
            topUpFragment.option1.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option10);
            topUpFragment.option10.setTypeface(topUpFragment.lightFont);
        }
        if (radioButton.getText().equals("50KM")) {
            topUpFragment.numberType = 50;
            ColorUtils.setButtonColor(topUpFragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(topUpFragment.boldFont);


            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option2);
            topUpFragment.option2.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option3);
            topUpFragment.option3.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option5);
            topUpFragment.option5.setTypeface(topUpFragment.lightFont);

            ColorUtils.setButtonColor(topUpFragment, R.color.bht_gray, topUpFragment.option1);
            topUpFragment.option1.setTypeface(topUpFragment.lightFont);
        }
        // Clearing the field runs AmountInputWatcher with empty text, which raises no alert. The
        // keyboard is hidden using rootView's window token.
        topUpFragment.amountInput.setText("");
        topUpFragment.amountInput.clearFocus();
        topUpFragment.amountGroup.requestFocus();
        ((InputMethodManager) topUpFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(topUpFragment.rootView.getWindowToken(), 0);
    }
}
