/*
 * Handles taps on the new-card payment screen, with the action code choosing one of nine handlers.
 * They cover going back, opening fixed external web pages, showing the terms screen and starting
 * the card payment.
 */
package cards;

import android.content.Intent;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;

import app.telecom.util.AppUtils;

public final class PaymentActionClickListener implements View.OnClickListener {
  
  // selects which of the shared click handlers runs
  public final int action;
  public final PlacanjeNovaKarticaActivity activity;
  
  public PaymentActionClickListener (PlacanjeNovaKarticaActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public void onClick (View v) {
    switch (action) {
      case 0:
        // Goes through the activity's own back handling rather than calling finish directly.
        activity.onBackPressed();
        break;
      case 1:
        AppUtils.openUrl(activity, "https://www.visaeurope.com/making-payments/verified-by-visa");
        break;
      case 2:
        AppUtils.openUrl(activity, "https://monri.com");
        break;
      case 3:
        // Started for a result with request code 5515, so the activity's result handling must
        // check that same code to recognise the return.
        activity.startActivityForResult(new Intent(activity, OpstiUsloviActivity.class), 5515);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        break;
      case 4:
        // Each check is independent, and payWithCard runs once for each matching kind: 0 for a
        // top-up (msisdn and topupAmount), 1 for a bill, 2 for a voucher.
        if (activity.msisdn != null && activity.topupAmount != null) {
          activity.payWithCard(0);
        }
        if (activity.billReference != null && activity.billAmount != null) {
          activity.payWithCard(1);
        }
        if (activity.voucherProductName != null) {
          activity.payWithCard(2);
        }
        break;
      case 5:
        AppUtils.openUrl(activity, "https://www.visaeurope.com");
        break;
      case 6:
        AppUtils.openUrl(activity, "https://www.mastercard.com");
        break;
      case 7:
        AppUtils.openUrl(activity, "https://brand.mastercard.com/brandcenter/more-about-our-brands.html");
        break;
      default:
        AppUtils.openUrl(activity, "https://www.mastercard.com");
    }
  }
}
