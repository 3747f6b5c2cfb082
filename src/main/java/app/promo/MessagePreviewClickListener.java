/*
 * Opens the promo details for one message preview when its view is clicked. Kinds 0 through 4 and
 * any other value all make the same call, so the kind given at construction does not change the
 * behavior.
 */
package app.promo;

import android.view.View;

import ba.bhtelecom.portal.mobile.app.model.MessagePreview;

public final class MessagePreviewClickListener implements View.OnClickListener {

  public final int kind;
  public final PromoFragment promoFragment;
  public final MessagePreview preview;

  public MessagePreviewClickListener(PromoFragment promoFragment, MessagePreview preview, int kind) {
    this.kind = kind;
    this.promoFragment = promoFragment;
    this.preview = preview;
  }

  @Override
  public final void onClick(View view) {
      switch (kind) {
          case 0:
              // Passes the preview captured at construction to the fragment.
              promoFragment.openPromoDetails(preview);
              break;
          case 1:
              promoFragment.openPromoDetails(preview);
              break;
          case 2:
              promoFragment.openPromoDetails(preview);
              break;
          case 3:
              promoFragment.openPromoDetails(preview);
              break;
          case 4:
              promoFragment.openPromoDetails(preview);
              break;
          default:
              promoFragment.openPromoDetails(preview);
              break;
      }
  }
}
