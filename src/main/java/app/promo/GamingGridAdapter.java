/*
 * Binds a list to a RecyclerView in one of two layouts fixed by viewType. Type 0 shows
 * GridItemGaming entries as image-only tiles, and any other value shows GridItem entries with an
 * image and a title. Images load through Glide with a placeholder, and each row's click goes to a
 * ClickHandler that holds this adapter and the bound item. The list must hold the type that
 * matches viewType, because binding casts each element without checking.
 */
package app.promo;

import com.bumptech.glide.util.Preconditions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.renlaza.ClickHandler;
import app.recycler.RecyclerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import ba.bhtelecom.mojbhtelecom.R;

import java.util.ArrayList;

public final class GamingGridAdapter extends RecyclerAdapter {
    /**
     * Chooses the layout and holder for every row, so all rows in one adapter look the same
     * whatever their position.
     */
    public final int viewType;
    public final Context context;
    /**
     * Raw list shared with the caller; it must hold GridItemGaming for viewType 0 and GridItem
     * otherwise.
     */
    public final ArrayList items;
    public final Object listener;

    public GamingGridAdapter(Context context, ArrayList items, Object listener, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(context).inflate(R.layout.gaming_item, parent, false);
                GridImageHolder holder = new GridImageHolder(v);
                // The holder's view references are set here after construction, so the holder
                // relies on the adapter to fill them.
                holder.imageView = v.findViewById(R.id.itemImage);
                return holder;
            default:
                // The cast means the title layout needs an activity context; any other Context
                // throws ClassCastException here.
                View w = LayoutInflater.from((FragmentActivity) context).inflate(R.layout.promo_item_on_top, parent, false);
                PromoViewHolder vh = new PromoViewHolder(w);
                vh.icon = w.findViewById(R.id.itemImage);
                vh.title = w.findViewById(R.id.itemText);
                return vh;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                GridImageHolder gridHolder = (GridImageHolder)holder;

                // Throws ClassCastException if the element at this position is not a
                // GridItemGaming.
                GridItemGaming item = (GridItemGaming)(items.get(position));
                // Glide needs a non-null context; this fails at once with the given message
                // instead of later inside the load.
                Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                String itemUrl = item.imageUrl;
                com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(itemUrl);
                ((com.bumptech.glide.RequestBuilder) requestBuilder.placeholder(R.mipmap.ic_placeholder)).into(gridHolder.imageView);

                // Gaming tiles use ClickHandler kind 8 and promo rows below use kind 9, each given
                // the adapter and its item.
                holder.itemView.setOnClickListener(new ClickHandler(this, 8, item));

            break;
            default:
                PromoViewHolder viewHolder = (PromoViewHolder)holder;

                GridItem promoItem = (GridItem)(items.get(position));
                viewHolder.title.setText(promoItem.title);

                Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                // Glide is bound to the activity, so image loads follow its lifecycle.
                com.bumptech.glide.RequestManager requestManager2 = com.bumptech.glide.Glide.with((FragmentActivity) context);
                String promoItemUrl = promoItem.imageUrl;
                com.bumptech.glide.RequestBuilder requestBuilder2 = requestManager2.load(promoItemUrl);
                ((com.bumptech.glide.RequestBuilder) requestBuilder2.placeholder(R.mipmap.ic_launcher)).into(viewHolder.icon);

                viewHolder.itemView.setOnClickListener(new ClickHandler(this, 9, promoItem));

            break;
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count does not depend on the layout.
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }
}
