/*
 * Records the vertical scroll position of the watched view in the promo fragment's pageOffset.
 */
package app.promo;

import android.view.View;

public final class ScrollPositionListener implements View.OnScrollChangeListener {

    public final PromoFragment promoFragment;

    public ScrollPositionListener(PromoFragment promoFragment) {
        this.promoFragment = promoFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Offsets of 5 or less are ignored, so the last larger value is kept; for example, 120
        // followed by 3 leaves 120.
        if (scrollY > 5) {
            promoFragment.pageOffset = scrollY;
        }
    }
}
