/*
 * Runs the UI steps of the promo details screen. Kind 0 shows the progress dialog, and kind 1
 * reposts itself as kind 2 on the UI thread. Kind 2 builds the content view from the activity's
 * promo message and adds it; any exception is ignored, which leaves the layout unchanged.
 */
package app.promo;

import ba.bhtelecom.mojbhtelecom.promo.PromoDetailsActivity;

public final class PromoDetailsRunnable implements Runnable {
  public final int kind;
  public final PromoDetailsActivity activity;

  public PromoDetailsRunnable(PromoDetailsActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        activity.progressDialog.show();
      break;
      case 1:
        activity.runOnUiThread(new PromoDetailsRunnable(activity, 2));
      break;
      default:
        try {
          activity.contentLayout.addView(activity.createContentView(activity.promoMessage));
        } catch (Exception ignored) {
        }
      break;
    }
  }
}
