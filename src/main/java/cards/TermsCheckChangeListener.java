/*
 * Reacts to two check boxes on the new-card payment screen. Action 0 saves the terms-agreement
 * state, and any other action shows or hides the email field.
 */
package cards;

import android.view.View;
import android.widget.CompoundButton;

import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;

import app.telecom.util.AppUtils;

public final class TermsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  
  // selects which of the shared handlers runs
  public final int action;
  public final PlacanjeNovaKarticaActivity activity;
  
  public TermsCheckChangeListener (PlacanjeNovaKarticaActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
    switch (action) {
      case 0:
        if (isChecked) {
          // The checked state is saved under the slazem_se_uslovi preference on every change, true
          // or false.
          AppUtils.putBooleanPref(activity, "slazem_se_uslovi", true);
        } else {
          AppUtils.putBooleanPref(activity, "slazem_se_uslovi", false);
        }
        break;
      default:
        if (isChecked) {
          activity.emailField.setVisibility(View.VISIBLE);
          // activity.email is filled in only when it passes AppUtils.isValidEmail and the field is
          // blank after trimming, so text the user typed is kept.
          if (AppUtils.isValidEmail(activity.email) && activity.emailField.getText().toString().trim().equals("")) {
            activity.emailField.setText(activity.email);
          }
        } else {
          // GONE rather than INVISIBLE, so the hidden field takes up no layout space.
          activity.emailField.setVisibility(View.GONE);
        }
    }
  }
}
