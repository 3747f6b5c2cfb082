/*
 * Builds the list of thirty-day offers from the static PostpaidFragment.extraList as tappable
 * rows. onCreateView reads the language preference, then walks the list in order. For each offer
 * flagged thirty-days it adds a row built by RenlazaFragment, a badge when the offer is a best
 * buy, an OfferClickListener carrying the offer's list index, and a spacer below. When extraList
 * is null, the inflated layout is returned with no rows and no listeners attached.
 */
package app.renlaza;

import android.os.Bundle;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;

import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.datepicker.m_2;

import retrofit2.Call;

import postpaid.PostpaidFragment;
import app.telecom.util.AppUtils;

@SuppressLint("ValidFragment")
public class RenlazaListFragment extends Fragment {
    public View rootView;
    public LinearLayout container;
    public Call call;
    public TextView viewMoreInfo;
    /**
     * Preference value under "izbor_jezik", or "bs" when unset; "en" switches offer names and the
     * badge image to English.
     */
    public String language;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_renlaza_listing, container, false);

        language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");

        // Rows come only from the shared static list, so it has to be loaded before this view is
        // created.
        if (PostpaidFragment.extraList != null) {
            this.container = (LinearLayout) rootView.findViewById(R.id.renlaza);
            // MATCH_PARENT width and WRAP_CONTENT height; this one instance is reused for every
            // badge container.
            LinearLayout.LayoutParams row_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewMoreInfo = rootView.findViewById(R.id.vise_informacija);
            viewMoreInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < PostpaidFragment.extraList.size(); i++) {
                // Flags are compared as strings, so only the exact text "true" selects an offer.
                if (PostpaidFragment.extraList.get(i).getThirtyDays().equals("true")) {
                    RelativeLayout relativeLayout = new RelativeLayout(rootView.getContext());
                    // An offer named exactly "30DANA" gets no row, listener or spacer.
                    if (PostpaidFragment.extraList.get(i).getPromoName().equals("30DANA")) {
                        String description = PostpaidFragment.extraList.get(i).getDescription();
                    } else {
                        String promoName = PostpaidFragment.extraList.get(i).getPromoName();
                        // Same word swaps and order as the confirmation dialog: "dana" is replaced
                        // before "dan", so "30 dana" becomes "30 days", not "30 daya".
                        if (language.equals("en")) {
                            promoName = promoName.replaceFirst("dana", "days");
                            promoName = promoName.replaceFirst("mjesecno", "monthly");
                            promoName = promoName.replaceFirst("mjese\u010dno", "monthly");
                            promoName = promoName.replaceFirst("dan", "day");
                        }
                        // Plain offers get an info row; best-buy offers get a best-buy row plus an
                        // end-aligned badge layered over it inside the RelativeLayout.
                        if (!PostpaidFragment.extraList.get(i).getBestBuy().equals("true")) {
                            LinearLayout item = RenlazaFragment.buildInfoRow(getContext(), promoName,
                                    PostpaidFragment.extraList.get(i).getFacebook());
                            relativeLayout.addView(item);
                        } else {
                            LinearLayout item = RenlazaFragment.buildBestBuyRow(getContext(), promoName,
                                    PostpaidFragment.extraList.get(i).getFacebook());
                            relativeLayout.addView(item);
                            LinearLayout innerLayout = new LinearLayout(rootView.getContext());
                            innerLayout.setGravity(Gravity.END);
                            innerLayout.setLayoutParams(row_params);
                            ImageView view = new ImageView(rootView.getContext());
                            if (language.equals("en")) {
                                // The badge image follows the language: the English drawable for
                                // "en", the other one for every other value.
                                view.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.best_buy_03));
                            } else {
                                view.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.odlicna_ponuda));
                            }
                            innerLayout.addView(view);
                            relativeLayout.addView(innerLayout);
                        }
                        // The listener keeps i, the offer's position in extraList, not the row's
                        // position in the container; skipped offers make the two differ.
                        relativeLayout.setOnClickListener(new OfferClickListener(i, 4, this));
                        this.container.addView(relativeLayout);
                        LinearLayout spacer = new LinearLayout(rootView.getContext());
                        spacer.setOrientation(LinearLayout.VERTICAL);
                        // A 50 px top padding on an empty layout separates consecutive rows.
                        spacer.setPadding(0, 50, 0, 0);
                        this.container.addView(spacer);
                    }
                }
            }
            viewMoreInfo.setOnClickListener(new m_2(6, this));
        }
        return rootView;
    }
}
