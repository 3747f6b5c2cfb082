/*
 * Builds the same kind of offer list as the min/SMS fragment, but for entries in
 * DashboardFragment.extraList whose one-to-two-days flag is "true", with no name excluded. Promo
 * names are put into English when the stored language is "en", and best-buy entries get a badge
 * chosen by that language. Each row's OfferClickListener gets the entry's list index and the code
 * 3. The extra-information text is left visible, and nothing is added when extraList is null.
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

import ba.bhtelecom.mojbhtelecom.R;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.fragment.app.Fragment;

import app.postpaid.DashboardFragment;
import app.telecom.util.AppUtils;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class OneToTwoDaysOffersFragment extends Fragment {
    public Call call;
    public String language;
    public View rootView;
    public LinearLayout listContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_renlaza_listing, container, false);
        language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");

        if (DashboardFragment.extraList != null) {
            listContainer = (LinearLayout) rootView.findViewById(R.id.renlaza);

            // These params give the badge container full width so that Gravity.END can push the
            // badge image to the right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The list index i, not the row count, is what reaches the click listener. Entries
            // that are skipped leave no row behind.
            for (int i = 0; i < DashboardFragment.extraList.size(); i++) {
                if (DashboardFragment.extraList.get(i).getOneToTwoDays().equals("true")) {
                    RelativeLayout relativeLayout = new RelativeLayout(rootView.getContext());
                    String promoName = DashboardFragment.extraList.get(i).getPromoName();
                    if (language.equals("en")) {
                        // Only the first match of each word is replaced. "dana" runs before "dan"
                        // so that "2 dana" becomes "2 days" and not "2 daya".
                        promoName = promoName.replaceFirst("dana", "days")
                                .replaceFirst("mjesecno", "monthly")
                                .replaceFirst("mjesečno", "monthly")
                                .replaceFirst("dan", "day")
                                .replaceFirst("do kraja mjeseca", "until end of month");
                    }
                    // Plain rows come from buildInfoRow. Best-buy rows come from buildBestBuyRow
                    // and add an end-aligned badge drawn over the row.
                    if (!DashboardFragment.extraList.get(i).getBestBuy().equals("true")) {
                        relativeLayout.addView(RenlazaFragment.buildInfoRow(getContext(), promoName, DashboardFragment.extraList.get(i).getFacebook()));
                    } else {
                        relativeLayout.addView(RenlazaFragment.buildBestBuyRow(getContext(), promoName, DashboardFragment.extraList.get(i).getFacebook().toString()));
                        LinearLayout layoutInner = new LinearLayout(rootView.getContext());
                        layoutInner.setGravity(Gravity.END);
                        layoutInner.setLayoutParams(params);
                        ImageView imageView = new ImageView(rootView.getContext());
                        if (language.equals("en")) {
                            imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.best_buy_03));
                        } else {
                            imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.odlicna_ponuda));
                        }
                        layoutInner.addView(imageView);
                        relativeLayout.addView(layoutInner);
                    }

                    // Code 3 tells these rows apart from the min/SMS list, which passes 2.
                    relativeLayout.setOnClickListener(new OfferClickListener(i, 3, this));
                    listContainer.addView(relativeLayout);
                    // An empty vertical layout with 50 px top padding spaces each row from the
                    // next.
                    LinearLayout additionalInfo = new LinearLayout(rootView.getContext());
                    additionalInfo.setOrientation(LinearLayout.VERTICAL);
                    additionalInfo.setPadding(0, 50, 0, 0);
                    listContainer.addView(additionalInfo);
                }
            }
        }
        return rootView;
    }
}
