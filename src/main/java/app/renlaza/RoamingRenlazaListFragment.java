/*
 * Hosts the roaming offer list. onCreateView inflates the listing layout with its progress bar
 * visible and the more-info link hidden. It then stores the inflater, the language and the
 * application's shared executor, and starts an ActivityHolder of kind 2 with this fragment. The
 * helpers build the title and icon rows that are added to the list, and the public fields are read
 * by RoamingPopupClickListener and ActivatePromoListener.
 */
package app.renlaza;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.concurrent.ExecutorService;

import retrofit2.Call;

import app.telecom.util.AppUtils;

@SuppressLint("ValidFragment")
public class RoamingRenlazaListFragment extends Fragment {
    /**
     * Saved in onCreateView for createIconRow.
     */
    public LayoutInflater inflater;
    public LinearLayout container;
    public Call call;
    public String language;

    /**
     * Popup built by RoamingPopupClickListener kind 0 and dismissed by its kind 1.
     */
    public Dialog dialog;
    public View rootView;

    /**
     * Four icons, paired by position with roamingIconsEn.
     */
    public final int[] roamingIcons = {
            R.drawable.roaming_01,
            R.drawable.roaming_02,
            R.drawable.roaming_03,
            R.drawable.roaming_04
    };

    public final int[] roamingIconsEn = {
            R.drawable.roaming_01_en,
            R.drawable.roaming_02_en,
            R.drawable.roaming_03_en,
            R.drawable.roaming_04_en
    };

    /**
     * Taken from the Client application rather than created here; ActivatePromoListener submits
     * English description tasks to it.
     */
    public ExecutorService executor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_renlaza_listing, container, false);
        this.rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        this.inflater = inflater;

        ((TextView) rootView.findViewById(R.id.vise_informacija)).setVisibility(View.GONE);
        language = AppUtils.getPrefString(requireActivity(), "izbor_jezik", "bs");

        // The application object must be a Client, otherwise this cast fails.
        executor = ((Client) requireActivity().getApplication()).executor;
        new ActivityHolder(2, this).execute();
        return rootView;
    }

    /** createTitleView under the name the roaming loader (ActivityHolder kind 2) calls. */
    public static TextView createHeaderRow(RoamingRenlazaListFragment parentFragment, String title, int top) {
        return createTitleView(parentFragment, title, top);
    }

    public static TextView createTitleView(RoamingRenlazaListFragment parentFragment, String title, int top) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(parentFragment.rootView.getContext());
        textView.setTypeface(ResourcesCompat.getFont(parentFragment.getContext(), R.font.exo_bold));
        textView.setText(title);
        // The top padding comes from the caller and the bottom is fixed at 40 px; text size 19 is
        // in sp.
        textView.setPadding(0, top, 0, 40);
        textView.setTextSize(19);
        textView.setTextColor(AppUtils.resolveColor(parentFragment.getContext(), R.attr.bht_gray));
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Requires inflater, which onCreateView() sets, so it must not be called before the view is created.
     */
    public final LinearLayout createIconRow(Drawable icon) {
        ViewGroup.MarginLayoutParams row_params;

        row_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row_params.setMargins(0, 20, 80, 20);

        // Inflated with a null parent, so the row has no layout params until row_params is set,
        // with margins of 20 px above and below and 80 px on the right.
        LinearLayout innerLayout = (LinearLayout) inflater.inflate(R.layout.roaming_dokup_row, null);
        ShapeableImageView img = innerLayout.findViewById(R.id.imageView01);

        img.setImageDrawable(icon);
        innerLayout.setLayoutParams(row_params);
        return innerLayout;
    }
}
