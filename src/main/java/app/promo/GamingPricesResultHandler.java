/*
 * Takes the voucher list fetched by GamingPricesLoader and, on the UI thread, dismisses the
 * progress dialog. It then either shows the products or, when the list is null or empty, swaps the
 * prices screen for the banner details screen marked inactive. Kind 0 only reposts itself as kind
 * 1 through runOnUiThread.
 */
package app.promo;

import android.content.Intent;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.promo.GamingBannerDetailsActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingPricesActivity;
import ba.bhtelecom.portal.mobile.app.model.VoucherProductsRow;

import java.util.List;

public final class GamingPricesResultHandler implements Runnable {

  public final int kind;
  public final GamingPricesActivity activity;
  public final List<VoucherProductsRow> vouchersList;

  public GamingPricesResultHandler(GamingPricesActivity activity, List<VoucherProductsRow> items, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.vouchersList = items;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        activity.runOnUiThread(new GamingPricesResultHandler(activity, vouchersList, 1));
      break;
      default:
        try {
          activity.progressDialog.dismiss();
          if  (vouchersList == null || vouchersList.isEmpty()) {
            // nothing to buy, show the banner details instead
            Intent intent = new Intent(activity, GamingBannerDetailsActivity.class);
            // The details screen gets the banner URL with isActive false; finishing this activity
            // afterwards keeps the empty prices screen out of the back stack.
            intent.putExtra("bannerDisplayUrl", activity.bannerDisplayUrl);
            intent.putExtra("isActive", false);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            activity.finish();
          } else {
            activity.showVoucherProducts(vouchersList);
          }
        } catch (Exception ignored) {
        }
    }
  }
}
