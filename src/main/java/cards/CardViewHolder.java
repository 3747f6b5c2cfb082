/*
 * Caches one card row's child views, found once at inflation and kept as the row's tag for reuse.
 */
package cards;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CardViewHolder {
   public TextView expiryView;
   public TextView deleteView;
   public TextView titleView;
   public RelativeLayout cardLayout;
   public TextView numberView;
   public ImageView cardIcon;
   public ImageView preferredButton;
}
