/*
 * Builds the add-on offers screen. It inflates the listing layout, reads the language preference,
 * and adds one tappable row for each entry of DashboardFragment.extraList whose five-to-ten-days
 * flag is the string "true". Each row opens OfferClickListener with type 0 and this fragment. That
 * listener later reads language here, while ActivateClickListener stores the sent request in call.
 */
package app.renlaza;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

import app.postpaid.DashboardFragment;
import app.telecom.util.AppUtils;

import retrofit2.Call;

@SuppressLint("ValidFragment")
public class AddonListFragment extends Fragment
{

    public View rootView;
    public LinearLayout renlazaLayout;
    public Call call;
    public String language;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_renlaza_listing, container, false);
        this.rootView = view;
        // Language code from preferences under "izbor_jezik", defaulting to "bs"; only the exact
        // value "en" switches the row text and badge to English.
        this.language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");
        View root = this.rootView;
        List<PackageSubscriptionOfferRow> list = DashboardFragment.extraList;
        // With a null extraList, the inflated layout is returned empty and renlazaLayout stays
        // null.
        if (list != null) {
            this.renlazaLayout = (LinearLayout) root.findViewById(R.id.renlaza);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            // The loop reads the static list on each pass rather than the local copy checked
            // above.
            for (int i = 0; i < DashboardFragment.extraList.size(); i++) {

                // Only the exact, case-sensitive string "true" passes, and a null flag would throw
                // NullPointerException here.
                if (DashboardFragment.extraList.get(i).getFiveToTenDays().equals("true")) {
                    RelativeLayout relativeLayout = new RelativeLayout(root.getContext());
                    String promoName = DashboardFragment.extraList.get(i).getPromoName();
                    if (this.language.equals("en")) {
                        // replaceFirst swaps only the first match of each word, and "dana" must go
                        // before "dan": "30 dana" becomes "30 days", but with "dan" first it would
                        // become "30 daya".
                        promoName = promoName.replaceFirst("dana", "days")
                                .replaceFirst("mjesecno", "monthly")
                                .replaceFirst("mjesečno", "monthly")
                                .replaceFirst("dan", "day");
                    }
                    // Best-buy offers get the other row style plus a badge image in a full-width
                    // wrapper, using the English badge when language is "en".
                    if (!DashboardFragment.extraList.get(i).getBestBuy().equals("true")) {
                        relativeLayout.addView(RenlazaFragment.buildInfoRow(getContext(), promoName, DashboardFragment.extraList.get(i).getFacebook()));
                    } else {
                        relativeLayout.addView(RenlazaFragment.buildBestBuyRow(getContext(), promoName, DashboardFragment.extraList.get(i).getFacebook()));
                        LinearLayout linearLayout = new LinearLayout(root.getContext());
                        linearLayout.setGravity(8388613);
                        linearLayout.setLayoutParams(params);
                        ImageView imageView = new ImageView(root.getContext());
                        if (this.language.equals("en")) {
                            imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.best_buy_03));
                        } else {
                            imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.odlicna_ponuda));
                        }
                        linearLayout.addView(imageView);
                        relativeLayout.addView(linearLayout);
                    }
                    // i is the position in the whole extraList, not among shown rows: if only
                    // entries 2 and 5 match, their rows carry 2 and 5.
                    relativeLayout.setOnClickListener(new OfferClickListener(i, 0, this));
                    this.renlazaLayout.addView(relativeLayout);
                    // Empty vertical layout with 50 pixels of top padding that spaces each row
                    // from the next.
                    LinearLayout linearLayout2 = new LinearLayout(root.getContext());
                    linearLayout2.setOrientation(LinearLayout.VERTICAL);
                    linearLayout2.setPadding(0, 50, 0, 0);
                    this.renlazaLayout.addView(linearLayout2);
                }
            }
        }
        return this.rootView;
    }
}
