/*
 * Handles taps on the saved-card payment screen, with the action code choosing the handler. Action
 * 0 opens the CVC step for each payment kind whose fields are set on the activity: 0 for a top-up,
 * 1 for a bill, 2 for a voucher. Action 1 toggles the radio button and the hasPendingChange flag,
 * then moves to the new-card payment screen. It copies the same payment fields into Intent extras
 * so that screen can carry on with the payment. The remaining actions open fixed external web
 * pages through AppUtils.openUrl.
 */
package cards;

import android.content.Intent;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;

import app.telecom.util.AppUtils;

public final class ExistingCardClickListener implements View.OnClickListener {
  
  // selects which of the shared click handlers runs
  public final int action;
  public final PlacanjePostojecaKarticaActivity activity;
  
  public ExistingCardClickListener (PlacanjePostojecaKarticaActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public void onClick (View v) {
    switch (action) {
      case 0:
        // The three checks are independent, so openCvcActivity runs once for each kind whose
        // fields are present.
        if (activity.topUpNumber != null && activity.topUpAmount != null) {
          activity.openCvcActivity(0);
        }
        if (activity.billNumber != null && activity.billAmount != null) {
          activity.openCvcActivity(1);
        }
        if (activity.voucherProductName != null) {
          activity.openCvcActivity(2);
        }
        break;
      case 1:
        // The flag and the radio button are flipped together so they stay in step.
        if (activity.hasPendingChange) {
          activity.radioButton.setChecked(false);
          activity.hasPendingChange = false;
        } else {
          activity.radioButton.setChecked(true);
          activity.hasPendingChange = true;
        }
        Intent intent = new Intent(activity, PlacanjeNovaKarticaActivity.class);
        if (activity.topUpNumber != null && activity.topUpAmount != null) {
          intent.putExtra("brojZaDopuniti", activity.topUpNumber);
          intent.putExtra("iznosZaDopuniti", activity.topUpAmount);
        }
        // Only billNumber and billAmount gate this block; billDate is copied as it is.
        if (activity.billNumber != null && activity.billAmount != null) {
          intent.putExtra("datumRacuna", activity.billDate);
          intent.putExtra("racunZaPlatiti", activity.billNumber);
          intent.putExtra("iznosRacunaZaPlatiti", activity.billAmount);
        }
        // Voucher extras also need voucherProductNameToBuy, while action 0 checks only
        // voucherProductName.
        if (activity.voucherProductName != null && activity.voucherProductNameToBuy != null) {
          intent.putExtra("voucherProductName", activity.voucherProductName);
          intent.putExtra("voucherProductPrice", activity.voucherProductPrice);
          intent.putExtra("voucherProductNameToBuy", activity.voucherProductNameToBuy);
          intent.putExtra("voucherPrice", activity.voucherPrice);
          intent.putExtra("voucherEmailAddress", activity.voucherEmailAddress);
        }
        activity.startActivity(intent);
        // The slide animation is applied to the transition started just above.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        break;
      case 2:
        // Cases 2 to 6 and the default each open a fixed web page and leave the activity's state
        // unchanged.
        AppUtils.openUrl(activity, "https://www.visaeurope.com");
        break;
      case 3:
        AppUtils.openUrl(activity, "https://www.mastercard.com");
        break;
      case 4:
        AppUtils.openUrl(activity, "https://brand.mastercard.com/brandcenter/more-about-our-brands.html");
        break;
      case 5:
        AppUtils.openUrl(activity, "https://www.mastercard.com");
        break;
      case 6:
        AppUtils.openUrl(activity, "https://www.visaeurope.com/making-payments/verified-by-visa");
        break;
      default:
        AppUtils.openUrl(activity, "https://monri.com");
    }
  }
}
