/*
 * Resets top-up selections when the user touches a field, with `kind` choosing the reset. Kind 0
 * unchecks the own-number box on a TopUpFragment. Kind 1 clears every preset amount on a
 * TopUpFragment and moves focus to its amount input. Any other kind does the same for a
 * TopupFragment's distance options. Each path returns false, so the touch still reaches the view
 * for its normal focus and cursor handling.
 */
package app.topup;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.telecom.util.AppUtils;
import app.ui.ColorUtils;

import ba.bhtelecom.mojbhtelecom.R;

public final class FieldResetTouchListener implements View.OnTouchListener {
    public final Fragment fragment;

    /**
     * Must match the fragment's type: 0 and 1 cast to TopUpFragment and every other value to
     * TopupFragment. A mismatch throws ClassCastException on the first touch.
     */
    public final int kind;

    public FieldResetTouchListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {


        switch (kind) {
            case (0):
                TopUpFragment topUpFragment1 = (TopUpFragment)this.fragment;
                // Resets the label to plain text, dropping the number that TopUpClickListener
                // appends while the box is checked.
                topUpFragment1.ownNumberCheck.setText(R.string.dopuni_svoj_broj);
                topUpFragment1.ownNumberCheck.setChecked(false);

                return false;
            case (1):
                TopUpFragment topUpFragment = (TopUpFragment)this.fragment;

                topUpFragment.option1.setChecked(false);
                topUpFragment.option1.setTextColor(AppUtils.resolveColor(topUpFragment.getContext(), R.attr.bht_gray));
                topUpFragment.option1.setTypeface(topUpFragment.lightFont);

                topUpFragment.option2.setTextColor(AppUtils.resolveColor(topUpFragment.getContext(), R.attr.bht_gray));
                topUpFragment.option2.setTypeface(topUpFragment.lightFont);

                topUpFragment.option3.setTextColor(AppUtils.resolveColor(topUpFragment.getContext(), R.attr.bht_gray));
                topUpFragment.option3.setTypeface(topUpFragment.lightFont);

                topUpFragment.option5.setTextColor(AppUtils.resolveColor(topUpFragment.getContext(), R.attr.bht_gray));
                topUpFragment.option5.setTypeface(topUpFragment.lightFont);

                topUpFragment.option10.setTextColor(AppUtils.resolveColor(topUpFragment.getContext(), R.attr.bht_gray));
                topUpFragment.option10.setTypeface(topUpFragment.lightFont);

                topUpFragment.option3.setChecked(false);

                topUpFragment.option2.setChecked(false);

                topUpFragment.option5.setChecked(false);
                topUpFragment.option10.setChecked(false);

                // 0 means no preset, so TopUpClickListener validates and sends the typed amount
                // instead.
                topUpFragment.numberType = 0;
                topUpFragment.amountGroup.clearFocus();

                topUpFragment.amountInput.requestFocus();

                return false;
            default:
                TopupFragment topupFragment = (TopupFragment)this.fragment;

                topupFragment.radioOne.setChecked(false);
                ColorUtils.setOptionColor(topupFragment, R.color.bht_gray, topupFragment.radioOne);
                topupFragment.radioOne.setTypeface(topupFragment.lightFont);

                ColorUtils.setOptionColor(topupFragment, R.color.bht_gray, topupFragment.radioThree);
                topupFragment.radioThree.setTypeface(topupFragment.lightFont);

                ColorUtils.setOptionColor(topupFragment, R.color.bht_gray, topupFragment.radioTwo);
                topupFragment.radioTwo.setTypeface(topupFragment.lightFont);

                ColorUtils.setOptionColor(topupFragment, R.color.bht_gray, topupFragment.radioFive);
                topupFragment.radioFive.setTypeface(topupFragment.lightFont);

                ColorUtils.setOptionColor(topupFragment, R.color.bht_gray, topupFragment.radioTen);
                topupFragment.radioTen.setTypeface(topupFragment.lightFont);

                topupFragment.radioTwo.setChecked(false);

                topupFragment.radioThree.setChecked(false);

                topupFragment.radioFive.setChecked(false);
                topupFragment.radioTen.setChecked(false);

                // Zero clears the chosen option, like numberType in the branch above.
                topupFragment.selectedDistance = 0;
                topupFragment.distanceGroup.clearFocus();

                topupFragment.amountInput.requestFocus();

                return false;

        }
    }
}
