/*
 * Builds the internet offers screen the same way as the add-on list. It keeps only entries whose
 * internet flag is the string "true" and whose promo name is not exactly "INTERNET". Each kept row
 * opens OfferClickListener with type 1 and the index of its entry in DashboardFragment.extraList.
 * That listener reads language, and ActivateClickListener sets call.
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
public class InternetListFragment extends Fragment
{

    public View rootView;
    public LinearLayout renlazaLayout;
    public Call call;
    public String language;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_renlaza_listing, container, false);
        this.rootView = view;
        // Read before the list check, so language is set even when no rows are built.
        language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");

        View root = this.rootView;
        List<PackageSubscriptionOfferRow> list = DashboardFragment.extraList;
        // A null extraList leaves the layout empty and renlazaLayout null.
        if (list != null) {
            this.renlazaLayout = (LinearLayout) root.findViewById(R.id.renlaza);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            for (int i = 0; i < DashboardFragment.extraList.size(); i++) {
                if (DashboardFragment.extraList.get(i).getInternet().equals("true")) {
                    RelativeLayout relativeLayout = new RelativeLayout(root.getContext());
                    // The comparison is exact, so an entry named "INTERNET" is skipped while one
                    // named "Internet" would still be shown.
                    if (!DashboardFragment.extraList.get(i).getPromoName().equals("INTERNET")) {
                        String promoName = DashboardFragment.extraList.get(i).getPromoName();
                        if (this.language.equals("en")) {
                            // Steps run in order on the first match of each: "7 dana do kraja
                            // mjeseca" becomes "7 days do kraja mjeseca" and then "7 days until
                            // end of month"; "dana" precedes "dan" so it is not turned into
                            // "daya".
                            promoName = promoName.replaceFirst("dana", "days")
                                    .replaceFirst("mjesecno", "monthly")
                                    .replaceFirst("mjesečno", "monthly")
                                    .replaceFirst("dan", "day")
                                    .replaceFirst("do kraja mjeseca","until end of month");
                        }
                        // Best-buy offers get the other row style and a badge chosen by language.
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
                        // Type 1 makes OfferClickListener cast this owner to InternetListFragment
                        // and add the end-of-month wording to its question.
                        relativeLayout.setOnClickListener(new OfferClickListener(i, 1, this));
                        this.renlazaLayout.addView(relativeLayout);
                        // Spacer with 50 pixels of top padding placed after each row.
                        LinearLayout linearLayout2 = new LinearLayout(root.getContext());
                        linearLayout2.setOrientation(LinearLayout.VERTICAL);
                        linearLayout2.setPadding(0, 50, 0, 0);
                        this.renlazaLayout.addView(linearLayout2);
                    }
                }
            }
        }
        return this.rootView;
    }
}
