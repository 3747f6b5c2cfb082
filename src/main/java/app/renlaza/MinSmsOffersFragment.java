/*
 * Fills the shared listing layout with one tappable row for each entry in
 * DashboardFragment.extraList whose min/SMS flag is the string "true", except entries named
 * exactly "Min+SMS". The language preference (default "bs") decides whether Bosnian words in promo
 * names are swapped for English and which best-buy badge is drawn. Rows come from
 * RenlazaFragment's row builders, and each row gets an OfferClickListener carrying the entry's
 * list index and the code 2. When extraList is null nothing is added, and the inflated layout is
 * returned empty.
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

import ba.bhtelecom.mojbhtelecom.R;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.fragment.app.Fragment;

import app.postpaid.DashboardFragment;
import app.telecom.util.AppUtils;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class MinSmsOffersFragment extends Fragment {
    public Call call;
    public String language;
    public View rootView;
    public LinearLayout listContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the view itself, so it is inflated with attachToRoot set
        // to false.
        rootView = inflater.inflate(R.layout.activity_renlaza_listing, container, false);
        language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");

        if (DashboardFragment.extraList != null) {
            listContainer = (LinearLayout) rootView.findViewById(R.id.renlaza);

            // The badge container uses full width and content height. With Gravity.END below, it
            // spans the row and pushes its image to the right edge.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = (TextView) rootView.findViewById(R.id.vise_informacija);
            // This list hides the extra-information text. The one-to-two-days list leaves that
            // text visible.
            textView.setVisibility(View.GONE);

            // i indexes extraList, not the rows built. Because entries are skipped, the listener
            // receives the list index rather than the row's position on screen.
            for (int i = 0; i < DashboardFragment.extraList.size(); i++) {
                // The flags are strings, and only the exact value "true" counts. Anything else
                // leaves the entry out.
                if (DashboardFragment.extraList.get(i).getMinSMS().equals("true") ) {
                    RelativeLayout relativeLayout = new RelativeLayout(rootView.getContext());
                    // An entry whose promo name is exactly "Min+SMS" takes this branch and
                    // produces no row.
                    if(DashboardFragment.extraList.get(i).getPromoName().equals("Min+SMS")){
                        DashboardFragment.extraList.get(i).getDescription();
                    }else{
                        String promoName = DashboardFragment.extraList.get(i).getPromoName();
                        if (language.equals("en")) {
                            // Each replaceFirst swaps only the first match, and the two "monthly"
                            // lines cover both spellings. "dana" must be replaced before "dan", or
                            // "7 dana" would become "7 daya" instead of "7 days".
                            promoName = promoName.replaceFirst("dana", "days")
                                    .replaceFirst("mjesecno", "monthly")
                                    .replaceFirst("mjesečno", "monthly")
                                    .replaceFirst("dan", "day")
                                    .replaceFirst("do kraja mjeseca", "until end of month");
                        }
                        // Ordinary entries get a plain info row. Best-buy entries get the
                        // highlighted row plus a badge image overlaid in the same RelativeLayout.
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

                        // Rows from this list pass code 2; the one-to-two-days list passes 3.
                        relativeLayout.setOnClickListener(new OfferClickListener(i, 2, this));
                        listContainer.addView(relativeLayout);
                        // An empty vertical LinearLayout with 50 px top padding follows each row
                        // as a spacer.
                        LinearLayout additionalInfo = new LinearLayout(rootView.getContext());
                        additionalInfo.setOrientation(LinearLayout.VERTICAL);
                        additionalInfo.setPadding(0, 50, 0, 0);
                        listContainer.addView(additionalInfo);
                    }
                }
            }
        }
        return rootView;
    }
}
