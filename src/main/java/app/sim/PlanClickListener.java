/*
 * Opens the eSIM details screen for one of five plans chosen by the index given at construction.
 * Each branch builds an explicit Intent with string extras for title, price, traffic, zBalkan and
 * duration, starts ESimDetailsActivity from the fragment, then sets a slide animation on the host
 * activity. Indexes 0 to 3 also put a kmInfo extra; the default branch leaves it out.
 */
package app.sim;

import android.content.Intent;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.esim.ESimDetailsActivity;

public final class PlanClickListener implements View.OnClickListener {
    public final ESimBuyFragment fragment;
    /**
     * Plan position as set by ESimBuyFragment, 0 to 4.
     */
    public final int index;

    public PlanClickListener(ESimBuyFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        ESimBuyFragment fragment = this.fragment;
        // Cases 0 to 3 match rows 0 to 3 of ESimBuyFragment; the default covers index 4 and any
        // other value, so an out-of-range index still opens the UNLIMITED plan.
        switch (index) {
            case 0:
                // requireContext() and requireActivity() throw if the fragment is no longer
                // attached when the click arrives.
                Intent intent = new Intent(fragment.requireContext(), ESimDetailsActivity.class);
                // These values repeat the row text built in ESimBuyFragment for the same plan, so
                // changing a plan means editing both places; for example title and price here
                // match row 0.
                intent.putExtra("title", "ULTRA START 5 KM");
                intent.putExtra("price", "16,70 KM");
                intent.putExtra("traffic", "1 GB");
                intent.putExtra("kmInfo", "3 KM");
                intent.putExtra("zBalkan", "5,6 GB");
                intent.putExtra("duration", "trajanje 7 dana");
                fragment.startActivity(intent);
                // Called after startActivity so these animations are used for this transition
                // instead of the default one.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            case 1:
                Intent intent1 = new Intent(fragment.requireContext(), ESimDetailsActivity.class);
                intent1.putExtra("title", "ULTRA START 10 KM");
                intent1.putExtra("price", "21,70 KM");
                intent1.putExtra("traffic", "10 GB");
                intent1.putExtra("kmInfo", "3 KM");
                intent1.putExtra("zBalkan", "7,6 GB");
                intent1.putExtra("duration", "trajanje 10 dana");
                fragment.startActivity(intent1);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            case 2:
                Intent intent2 = new Intent(fragment.requireContext(), ESimDetailsActivity.class);
                intent2.putExtra("title", "TOURIST 1");
                intent2.putExtra("price", "31,70 KM");
                intent2.putExtra("traffic", "15 GB");
                intent2.putExtra("kmInfo", "5 KM");
                intent2.putExtra("zBalkan", "12,6 GB");
                intent2.putExtra("duration", "trajanje 10 dana");
                fragment.startActivity(intent2);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            case 3:
                Intent intent3 = new Intent(fragment.requireContext(), ESimDetailsActivity.class);
                intent3.putExtra("title", "TOURIST 2");
                intent3.putExtra("price", "51,70 KM");
                intent3.putExtra("traffic", "30 GB");
                intent3.putExtra("kmInfo", "10 KM");
                intent3.putExtra("zBalkan", "15,6 GB");
                intent3.putExtra("duration", "trajanje 30 dana");
                fragment.startActivity(intent3);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            default:
                // Because this branch puts no kmInfo extra, reading that key from this Intent
                // returns no value.
                Intent intent4 = new Intent(fragment.requireContext(), ESimDetailsActivity.class);
                intent4.putExtra("title", "UNLIMITED");
                intent4.putExtra("price", "111,70 KM");
                intent4.putExtra("traffic", "200 GB");
                intent4.putExtra("zBalkan", "25,6 GB");
                intent4.putExtra("duration", "trajanje 30 dana");
                fragment.startActivity(intent4);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }
}
