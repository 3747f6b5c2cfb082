/*
 * Fills the fragment's layout with five fixed eSIM plan rows, each inflated from one row layout
 * and given its title, data, duration and price text. Each row gets a PlanClickListener holding
 * its position 0 to 4, and that position must stay in step with the plan order PlanClickListener
 * uses to fill the details screen.
 */
package app.sim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.R;

public class ESimBuyFragment extends Fragment {
    /**
     * Container the rows are added to, looked up in onCreateView before any row is built.
     */
    public LinearLayout plansLayout;

    public final View createPlanRow(String title, String data, String duration, String price) {
        // The fragment's inflater, made once and kept by the fragment.
        LayoutInflater inflater = getLayoutInflater();
        // With a null parent the row root's own layout attributes are not applied, which is why
        // onCreateView sets layout params on each row.
        View planView = inflater.inflate(R.layout.e_sim_buy_row, null);

        ((TextView) planView.findViewById(R.id.textView01)).setText(title);
        ((TextView) planView.findViewById(R.id.textView02)).setText(data);
        ((TextView) planView.findViewById(R.id.textView03)).setText(duration);
        ((TextView) planView.findViewById(R.id.textView04)).setText(price);

        return planView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.e_sim_fr, container, false);

        plansLayout = rootView.findViewById(R.id.layout0001);
        try {
            View layout0 = createPlanRow("ULTRA START 5 KM", "1 GB + 3 KM", "trajanje 7 dana", "16,70 KM");
            layout0.setOnClickListener(new NoOpClickListener());

            // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height; the bottom margin of
            // 25 is in pixels and spaces the rows apart.
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams0.setMargins(0, 0, 0, (25));
            layout0.setLayoutParams(layoutParams0);
            // Replaces the listener set just above, so the row opens plan 0.
            layout0.setOnClickListener(new PlanClickListener(this, 0));
            plansLayout.addView(layout0);

            View layout1 = createPlanRow("ULTRA START 10 KM", "10 GB + 3 KM", "trajanje 10 dana", "21,70 KM");
            // All five rows share this one LayoutParams object, so a change to it affects each
            // row.
            layout1.setLayoutParams(layoutParams0);
            layout1.setOnClickListener(new PlanClickListener(this, 1));
            plansLayout.addView(layout1);

            View layout11 = createPlanRow("TOURIST 1", "15 GB + 5 KM", "trajanje 10 dana", "31,70 KM");
            layout11.setLayoutParams(layoutParams0);
            layout11.setOnClickListener(new PlanClickListener(this, 2));
            plansLayout.addView(layout11);

            View layout12 = createPlanRow("TOURIST 2", "30 GB + 10 KM", "trajanje 30 dana", "51,70 KM");
            layout12.setLayoutParams(layoutParams0);
            layout12.setOnClickListener(new PlanClickListener(this, 3));
            plansLayout.addView(layout12);

            View layout13 = createPlanRow("UNLIMITED", "200 GB", "trajanje 30 dana", "111,70 KM");
            layout13.setLayoutParams(layoutParams0);
            layout13.setOnClickListener(new PlanClickListener(this, 4));
            plansLayout.addView(layout13);
        } catch (Exception ignored) {}

        return rootView;
    }
}
