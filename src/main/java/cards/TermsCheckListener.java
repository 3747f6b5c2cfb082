/*
 * Handles check changes for two checkboxes on the CVC payment screen, chosen by index. Index 0
 * saves the checked state as the slazem_se_uslovi boolean preference. Any other index shows the
 * email field when checked and removes it from the layout when unchecked.
 */
package cards;

import android.view.View;
import android.widget.CompoundButton;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaCvcActivity;

public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final int index;
  public final PlacanjePostojecaKarticaCvcActivity activity;

  public TermsCheckListener(PlacanjePostojecaKarticaCvcActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override public final void onCheckedChanged(CompoundButton _compoundButton, boolean _boolean) {
    switch (index) {
      case 0: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        // Both branches write the same key, storing exactly the new checked state, so the
        // preference always mirrors the checkbox after each change.
        if (_boolean) {
          AppUtils.putBooleanPref(activity, "slazem_se_uslovi", true);
        } else {
          AppUtils.putBooleanPref(activity, "slazem_se_uslovi", false);

        }
        break;
      }
      default: {
        if (_boolean) {
          this.activity.emailField.setVisibility(View.VISIBLE);
        } else {
          // GONE rather than INVISIBLE, so the email field takes no space while the box is
          // unchecked.
          activity.emailField.setVisibility(View.GONE);
        }
        break;
      }
    }
  }
}
