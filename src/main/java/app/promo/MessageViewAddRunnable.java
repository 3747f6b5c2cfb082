/*
 * Adds a prebuilt view to the promo fragment's promo layout when run, and every kind value leads
 * to the same addView call. Because it changes the view hierarchy, it has to run on the UI thread,
 * for example through runOnUiThread.
 */
package app.promo;

import android.view.View;

public final class MessageViewAddRunnable implements Runnable {

  public final int kind;
  public final PromoFragment promoFragment;
  public final View view;

  public MessageViewAddRunnable(PromoFragment promoFragment, View view, int kind) {
    this.kind = kind;
    this.promoFragment = promoFragment;
    this.view = view;
  }

  @Override
  public final void run() {

        switch (kind) {
            case 0:
                // Adding a view that already has a parent throws IllegalStateException, so each
                // instance should run only once.
                promoFragment.promoLayout.addView(view);
                break;
            case 1:
                promoFragment.promoLayout.addView(view);
                break;
            case 2:
                promoFragment.promoLayout.addView(view);
                break;
            case 3:
                promoFragment.promoLayout.addView(view);
                break;
            case 4:
                promoFragment.promoLayout.addView(view);
                break;
            default:
                promoFragment.promoLayout.addView(view);
        }
  }
}
