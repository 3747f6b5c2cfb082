/*
 * Drives the loading and display of the promo screen, and each kind performs one step. Kind 0
 * checks the current state and posts UI steps: the empty-list notice (3), showing the recycler (4)
 * and the promo layout (5). Kind 1 clears both static lists and hides both views. Kind 2 clears
 * the views, removes the first item decoration, queues the marketplace load and calls loadPromos.
 * The default kind fetches marketplace rows when not cached and turns them into GridItem entries
 * for a one-row horizontal grid. Kind 6 restarts at MainActivity.
 */
package app.promo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFactory;
import app.coroutine.DateFormatter;
import app.runner.DispatchRunnable;
import callbacks.RefreshListener;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.MarketPlaceRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PromoLoadRunnable implements Runnable {
    public final int kind;
    public final PromoFragment promoFragment;

    public PromoLoadRunnable(PromoFragment promoFragment, int kind) {
        this.kind = kind;
        this.promoFragment = promoFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    // Throws NullPointerException when promoList is null, and the catch below then
                    // skips every remaining step of this kind.
                    boolean promoListIsEmpty = PromoFragment.promoList.isEmpty();
                    // The notice is added only while the layout has exactly one child; once it is
                    // added the count is two, so later runs do not add it again.
                    if (promoListIsEmpty && promoFragment.promoLayout.getChildCount() == 1) {
                        promoFragment.requireActivity().runOnUiThread(new PromoLoadRunnable(promoFragment, 3));
                    }

                    if (promoFragment.recyclerView.getVisibility() == View.GONE) {
                        promoFragment.requireActivity().runOnUiThread(new PromoLoadRunnable(promoFragment, 4));
                    }

                    if (promoFragment.promoLayout.getVisibility() == View.GONE) {
                        promoFragment.requireActivity().runOnUiThread(new PromoLoadRunnable(promoFragment, 5));
                    }

                    // The last offset recorded by ScrollPositionListener is wrapped for
                    // DispatchRunnable kind 20, which is posted only when the offset is positive.
                    AtomicInteger pageOffset = new AtomicInteger(promoFragment.pageOffset);
                    if (promoFragment.pageOffset > 0) {
                        promoFragment.requireActivity().runOnUiThread(new DispatchRunnable(promoFragment, 20, pageOffset));
                    }

                } catch (Exception ignored) {
                }
                break;
            case 1:
                // Setting messageList to null makes the default kind fetch the marketplace rows
                // again on its next run.
                PromoFragment.promoList = null;
                PromoFragment.messageList = null;
                promoFragment.promoLayout.setVisibility(View.GONE);
                // Visibility is changed first, then the fade-out is started on the now hidden
                // view.
                promoFragment.promoLayout.startAnimation(promoFragment.fadeOut);

                promoFragment.recyclerView.setVisibility(View.GONE);
                promoFragment.recyclerView.startAnimation(promoFragment.fadeOut);
                break;
            case 2:
                promoFragment.promoLayout.removeAllViews();

                promoFragment.recyclerView.removeAllViews();
                RecyclerView rv = promoFragment.recyclerView;

                // remove the first item decoration, failing when there is none
                int itemDecorationCount = rv.getItemDecorationCount();
                // When there is no decoration this throws before getItemDecorationAt(0) can fail,
                // so the reload calls at the end of this kind are skipped.
                if (itemDecorationCount <= 0) {
                    String msg = DateFormatter.appendNumber(itemDecorationCount, "0 is an invalid index for size ");
                    throw new IndexOutOfBoundsException(msg);
                }

                int itemDecorationCount2 = rv.getItemDecorationCount();
                if (itemDecorationCount2 <= 0) {
                    String msg = DateFormatter.appendNumber(itemDecorationCount2, "0 is an invalid index for size ");
                    throw new IndexOutOfBoundsException(msg);
                }

                RecyclerView.ItemDecoration itemDecoration = rv.getItemDecorationAt(0);
                rv.removeItemDecoration(itemDecoration);

                // A value of 7 falls to the default kind, so the marketplace load runs on the
                // executor alongside loadPromos.
                promoFragment.executor.execute(new PromoLoadRunnable(promoFragment, 7));
                promoFragment.loadPromos();
                break;
            case 3:
                TextView promoText = ViewFactory.createTextView(promoFragment.requireActivity(), promoFragment.getString(R.string.promo_info), 15, 0, 0, 20, 0, false);
                promoFragment.promoLayout.addView(promoText);
                break;
            case 4:
                promoFragment.recyclerView.setVisibility(View.VISIBLE);
                promoFragment.recyclerView.startAnimation(promoFragment.fadeInShort);
                break;
            case 5:
                promoFragment.promoLayout.setVisibility(View.VISIBLE);
                promoFragment.promoLayout.startAnimation(promoFragment.fadeInLong);
                break;
            case 6:
                // Finishes the current activity before starting a new MainActivity from the
                // fragment.
                promoFragment.requireActivity().finish();
                Intent intent = new Intent(promoFragment.requireActivity(), MainActivity.class);
                promoFragment.startActivity(intent);
                break;
            default:
                ArrayList<GridItem> items = new ArrayList<>();
                // Any saved user other than "postpaid" requests prepaid rows; a null savedUser
                // throws here, outside the try.
                String stringExtra = MainActivity.savedUser.equals("postpaid") ? "postpaid" : "prepaid";
                try {
                    List<MarketPlaceRow> list = PromoFragment.messageList;
                    // messageList caches the marketplace rows, and null means they are not loaded
                    // yet.
                    if (list == null) {
                        // An empty list stands in while the request runs and is reset to null on
                        // failure, so the next run tries again.
                        PromoFragment.messageList = new ArrayList<>();
                        List<MarketPlaceRow> list2;
                        try {
                            list2 = promoFragment.mobileApi.getMarketPlace(stringExtra).execute().body();
                        } catch (Exception e) {
                            PromoFragment.messageList = null;
                            throw e;
                        }
                        PromoFragment.messageList = list2;
                        // A null response body is stored as an empty list, so the loop and later
                        // runs see a loaded but empty cache.
                        if (list2 == null) {
                            PromoFragment.messageList = new ArrayList<>();
                        }
                    }
                    for (MarketPlaceRow row : PromoFragment.messageList) {
                        boolean isGamingVoucher = "APP_GAMING_VOUCHERS".equals(row.getLinkType());
                        String pictureLink = row.getPictureLink();
                        String link = row.getLink();
                        String title = row.getTitle();
                        // A null link type becomes an empty string, so items never carry a null
                        // type.
                        String linkType = row.getLinkType() == null ? "" : row.getLinkType();
                        GridItem item = new GridItem(pictureLink, link, title, linkType);
                        items.add(item);
                    }
                    FragmentActivity activity = promoFragment.requireActivity();
                    RefreshListener listener = new RefreshListener(14, promoFragment);
                    // viewType 1 selects the image-and-title layout, and RefreshListener kind 14
                    // is passed as the adapter's listener.
                    GamingGridAdapter adapter = new GamingGridAdapter(activity, items, listener, 1);
                    promoFragment.requireActivity();
                    // Span count 1 with HORIZONTAL orientation, not reversed, gives a single
                    // scrolling row.
                    GridLayoutManager layoutManager = new GridLayoutManager(promoFragment.requireActivity(), 1, GridLayoutManager.HORIZONTAL, false);
                    // This kind runs on the executor, so the layout manager and adapter are handed
                    // to the UI thread with kind 11.
                    promoFragment.requireActivity().runOnUiThread(new androidx.emoji2.text.n_2(promoFragment, layoutManager, adapter, 11));
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
