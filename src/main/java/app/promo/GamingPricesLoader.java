/*
 * Loads the voucher products for the activity's voucher id and passes them to
 * GamingPricesResultHandler through the activity's handler. Kind 0 first queues kind 1 on the UI
 * thread to set the screen title, then makes the network call on its own thread.
 */
package app.promo;

import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.promo.GamingPricesActivity;
import ba.bhtelecom.portal.mobile.app.model.VoucherProductsRow;

import java.util.List;
import java.util.Locale;

public final class GamingPricesLoader implements Runnable {
  public final int kind;
  public final GamingPricesActivity activity;

  public GamingPricesLoader(GamingPricesActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void run() {
        switch (kind) {
            case 0:
                try {
                    activity.runOnUiThread(new GamingPricesLoader(activity, 1));

                    // Blocks until the response arrives; a null body is passed on unchanged, and
                    // the result handler treats it like an empty list.
                    List<VoucherProductsRow> vouchersList = activity.mobileApi.getDigitalVouchersProductsById(activity.voucherId).execute().body();

                    activity.handler.post(new GamingPricesResultHandler(activity, vouchersList, 0));

                } catch (Exception e) {
                    // On failure an empty result is posted so the result handler still runs for this load.
                    activity.handler.post(new GamingPricesResultHandler(activity, null, 0));
                    return;
                }
            break;
            default:
                ((TextView)activity.binding.titleTextView).setText(activity.voucherId + " " + activity.getString(R.string.dopune).toLowerCase(Locale.getDefault()));
            break;
        }
  }
}
