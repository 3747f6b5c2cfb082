/*
 * Appends a prepared view to the prices layout of the prices activity. Kind 0 reposts itself as
 * kind 1 through runOnUiThread, and kind 1 does the add, so the view hierarchy changes on the UI
 * thread.
 */
package app.promo;

import android.view.View;
import android.widget.LinearLayout;

import ba.bhtelecom.mojbhtelecom.promo.GamingPricesActivity;

public final class GamingPriceViewAdder implements Runnable {
  public final int kind;
  public final GamingPricesActivity activity;
  public final View view;

  public GamingPriceViewAdder(GamingPricesActivity activity, View view, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        activity.runOnUiThread(new GamingPriceViewAdder(activity, view, 1));
      break;
      default:
        ((LinearLayout)activity.binding.pricesLayout).addView(view);
    }
  }
}
