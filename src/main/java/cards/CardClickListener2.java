/*
 * Dispatches clicks on the existing-card CVC payment screen to one action, chosen by the index
 * fixed at construction. The actions are going back, opening an external page through
 * AppUtils.openUrl, starting payment, or opening the general-terms screen. Each view gets its own
 * instance with its own index. Any index outside 0 to 7 falls to the default branch, which opens
 * the same page as index 6.
 */
package cards;

import android.content.Intent;
import android.view.View;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaCvcActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;

public final class CardClickListener2 implements View.OnClickListener {
  /**
   * Picks the branch onClick runs; it is final, so one listener always does the same thing.
   */
  public final int index;
  public final PlacanjePostojecaKarticaCvcActivity activity;

  public CardClickListener2(PlacanjePostojecaKarticaCvcActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override public final void onClick(View _view) {
    switch (index) {
      case 0: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        // Delegates to the activity's normal back handling, so any back logic the activity defines
        // also runs for this button.
        activity.onBackPressed();
        break;
      }
      case 1: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        AppUtils.openUrl(activity, "https://www.visaeurope.com/making-payments/verified-by-visa");
        break;
      }
      case 2: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        AppUtils.openUrl(activity, "https://monri.com");
        break;
      }
      case 3: {
          // The three checks are separate ifs, not else-if, so each payment kind whose fields are
          // all non-null makes its own pay call. A top-up needs msisdn and topupAmount (type 0), a
          // bill needs billReference and billAmount (type 1), and a voucher needs only
          // voucherProductName (type 2). If all are null, nothing happens.
          if (this.activity.msisdn != null && this.activity.topupAmount != null) {
            this.activity.pay(0);
          }

          if (this.activity.billReference != null && this.activity.billAmount != null) {
            this.activity.pay(1);
          }

          if (this.activity.voucherProductName != null) {
            this.activity.pay(2);
          }
        break;
      }
      case 4: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        // Request code 5512 identifies this request when the terms screen's result is delivered
        // back to the activity.
        activity.startActivityForResult(new Intent(activity, OpstiUsloviActivity.class), 5512);
        // Called right after startActivityForResult so the slide animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        break;
      }
      case 5: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        AppUtils.openUrl(activity, "https://www.visaeurope.com");
        break;
      }
      case 6: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        AppUtils.openUrl(activity, "https://www.mastercard.com");
        break;
      }
      case 7: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        AppUtils.openUrl(activity, "https://brand.mastercard.com/brandcenter/more-about-our-brands.html");
        break;
      }
      default: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        AppUtils.openUrl(activity, "https://www.mastercard.com");
        break;
      }
    }
  }
}
