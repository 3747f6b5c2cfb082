/*
 * Reacts to a new choice in the fragment's group of five preset buttons. It stores the chosen
 * button's number in the fragment, marks that button with the accent colour and bold font and sets
 * the other four to gray and the light font. Then it empties the custom amount field and hides the
 * keyboard. The branch is picked by the button's label text, so the labels "1KM", "2KM", "3KM",
 * "5KM" and "10KM" must match the layout exactly. It needs the fragment's radio fields and both
 * fonts already set, which TopupFragment.onCreateView does before attaching this listener.
 */
package app.topup;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ba.bhtelecom.mojbhtelecom.R;
import app.coroutine.DateFormatter;

public final class DistanceRadioListener implements RadioGroup.OnCheckedChangeListener
{
    public final TopupFragment fragment;

    public DistanceRadioListener(TopupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup distanceGroup, int checkedId)
    {
        TopupFragment fragment = this.fragment;
        // checkedId comes from the group, but the lookup goes through rootView, so that field must
        // still hold the inflated layout.
        RadioButton radioButton = fragment.rootView.findViewById(checkedId);
        // The checked button first turns gray and a matching branch below recolours it with the
        // accent; a label that matches no branch leaves it gray and selectedDistance unchanged.
        radioButton.setTextColor(fragment.getResources().getColor(R.color.bht_gray));

        // KOD ZA SVAKO DUGME POSEBNO

        if (radioButton.getText().equals("1KM")) {
            // Each branch stores the number shown in its label, here 1. It passes colorAccent and
            // the checked button to DateFormatter.applyTextColor and sets the bold font. It passes
            // bht_gray for the four other buttons and sets the light font, so only one button
            // looks selected.
            fragment.selectedDistance = 1;

            DateFormatter.applyTextColor(fragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(fragment.boldFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTwo);
            fragment.radioTwo.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioThree);
            fragment.radioThree.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioFive);
            fragment.radioFive.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTen);
            fragment.radioTen.setTypeface(fragment.lightFont);
        }

        if (radioButton.getText().equals("2KM")) {
            // Same pattern for the "2KM" label, the preset that onCreateView checks by default.
            fragment.selectedDistance = 2;

            DateFormatter.applyTextColor(fragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(fragment.boldFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioOne);
            fragment.radioOne.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioThree);
            fragment.radioThree.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioFive);
            fragment.radioFive.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTen);
            fragment.radioTen.setTypeface(fragment.lightFont);
        }

        if (radioButton.getText().equals("3KM")) {
            // Value 3; the other four buttons, including radioOne, are set back to gray and light.
            fragment.selectedDistance = 3;

            DateFormatter.applyTextColor(fragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(fragment.boldFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTwo);
            fragment.radioTwo.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioOne);
            fragment.radioOne.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioFive);
            fragment.radioFive.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTen);
            fragment.radioTen.setTypeface(fragment.lightFont);
        }

        if (radioButton.getText().equals("5KM")) {
            // Value 5; radioOne is reset here in place of radioFive.
            fragment.selectedDistance = 5;

            DateFormatter.applyTextColor(fragment, R.color.colorAccent, radioButton);
            radioButton.setTypeface(fragment.boldFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTwo);
            fragment.radioTwo.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioThree);
            fragment.radioThree.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioOne);
            fragment.radioOne.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTen);
            fragment.radioTen.setTypeface(fragment.lightFont);
        }

        if (radioButton.getText().equals("10KM")) {
            // Value 10, the largest preset; the other four buttons are set to gray and the light
            // font as in the branches above.
            fragment.selectedDistance = 10;
            DateFormatter.applyTextColor(fragment, R.color.colorAccent, radioButton);

            radioButton.setTypeface(fragment.boldFont);

            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioTwo);
            fragment.radioTwo.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioThree);
            fragment.radioThree.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioFive);
            fragment.radioFive.setTypeface(fragment.lightFont);
            DateFormatter.applyTextColor(fragment, R.color.bht_gray, fragment.radioOne);
            fragment.radioOne.setTypeface(fragment.lightFont);
        }

        // Choosing a preset empties the custom amount; the mode 0 AmountTextWatcher on that field
        // then sees empty text and skips its limit check.
        fragment.amountInput.setText("");
        fragment.amountInput.clearFocus();
        // Focus goes to the group so the cleared amount field no longer holds the cursor.
        fragment.distanceGroup.requestFocus();

        InputMethodManager imm =
                (InputMethodManager) fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

        IBinder windowToken = fragment.rootView.getWindowToken();
        // The keyboard is closed for the window that holds rootView, whichever view had focus.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
