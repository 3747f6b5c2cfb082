/*
 * View holder for a promo row; its constructor binds no views, so icon and title stay null until
 * they are assigned elsewhere.
 */
package app.promo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PromoViewHolder extends RecyclerView.ViewHolder
{
    public ImageView icon;
    public TextView title;

    public PromoViewHolder(View itemView)
    {
        super(itemView);
    }
}
