/*
 * View holder for an image-only grid tile; the adapter fills imageView after construction.
 */
package app.promo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class GridImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public GridImageHolder(View itemView) {
        super(itemView);
    }
}
