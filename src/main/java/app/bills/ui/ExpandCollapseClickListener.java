/*
 * Toggles one row of a list container like an accordion: a click first collapses every other
 * expanded row, then flips the clicked row between expanded and collapsed. Mode 0 works on an
 * ExtraBillsFragment's container and any other mode on a DodatniRacuniPrepaidActivity's container,
 * with the same steps. A row's state lives in view tags: its R.id.layout02 details view carries
 * "true" when expanded and "false" or null otherwise, and its R.id.lLayout02 header carries the
 * row's position, matched against pos. Expanding shows the details, switches the indicator to a
 * down arrow and whitens the background; collapsing reverses all three.
 */
package app.bills.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;

import java.util.LinkedHashSet;

public final class ExpandCollapseClickListener implements View.OnClickListener {
    /**
     * Takes the background change for the clicked row: white when expanding and transparent when
     * collapsing.
     */
    public final LinearLayout layout;
    /**
     * Must be an ExtraBillsFragment when mode is 0 and a DodatniRacuniPrepaidActivity for any
     * other mode, or the cast in onClick throws ClassCastException.
     */
    public final Object obj;
    /**
     * Compared as a string with each header's tag, e.g. pos 3 matches tag "3", which keeps the
     * clicked row out of the collapse loop.
     */
    public final int pos;
    /**
     * Root of the clicked row; its details view and indicator are looked up from here, not from
     * the view passed to onClick.
     */
    public final View view;
    public final int mode;
    
    public ExpandCollapseClickListener(Object obj, int pos, View view, LinearLayout layout, int mode) {
        this.mode = mode;
        this.obj = obj;
        this.pos = pos;
        this.view = view;
        this.layout = layout;
    }
    
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LinearLayout layout = this.layout;
        View clickedView = this.view;
        int position = this.pos;
        Object obj = this.obj;
        switch (mode) {
            case 0:
                ExtraBillsFragment fragment = (ExtraBillsFragment) obj;
                LinkedHashSet requests = ExtraBillsFragment.activeRequests;
                fragment.getClass();
                int index = 0;
                // Collapse every other expanded row
                try {
                    // Example: with rows 0 to 2, row 1 expanded and a click on row 2, row 1
                    // collapses here and row 2 expands below; clicking row 2 again skips it here
                    // because its tag matches, and the toggle below collapses it.
                    for (; index < fragment.container.getChildCount(); index++) {
                        LinearLayout details = (LinearLayout) fragment.container.getChildAt(index).findViewById(R.id.layout02);
                        LinearLayout header = (LinearLayout) fragment.container.getChildAt(index).findViewById(R.id.lLayout02);
                        // A row without this header view or tag throws here; the catch then ends
                        // the loop, so rows after it keep their state, while the clicked row is
                        // still toggled below.
                        String tag = header.getTag().toString();
                        if (details != null && details.getTag() != null && details.getTag().equals("true")) {
                            ImageView indicator = (ImageView) header.findViewById(R.id.header_indicator);
                            if (details.getTag() != null && details.getTag().equals("true") && !tag.equals(String.valueOf(position))) {
                                details.setVisibility(View.GONE);
                                details.setTag("false");
                                indicator.setBackground(fragment.requireActivity().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp));
                                header.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                LinearLayout clickedDetails = (LinearLayout) clickedView.findViewById(R.id.layout02);
                ImageView clickedIndicator = (ImageView) clickedView.findViewById(R.id.header_indicator);
                // A row never toggled has a null tag and so expands on its first click.
                if (clickedDetails.getTag() != null && clickedDetails.getTag().equals("true")) {
                    clickedDetails.setVisibility(View.GONE);
                    clickedDetails.setTag("false");
                    clickedIndicator.setBackground(fragment.requireActivity().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp));
                    layout.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
                } else {
                    clickedDetails.setVisibility(View.VISIBLE);
                    clickedDetails.setTag("true");
                    clickedIndicator.setBackground(fragment.requireActivity().getDrawable(R.drawable.ic_keyboard_arrow_down_orange_2));
                    layout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                }
                break;
            default:
                // Same steps as mode 0, but rows come from the activity's container and drawables
                // and colors from the activity itself, with no requireActivity call.
                DodatniRacuniPrepaidActivity activity = (DodatniRacuniPrepaidActivity) obj;
                LinkedHashSet prepaidRequests = DodatniRacuniPrepaidActivity.activeRequests;
                int prepaidIndex = 0;
                // Collapse every other expanded row
                try {
                    for (; prepaidIndex < activity.container.getChildCount(); prepaidIndex++) {
                        LinearLayout prepaidDetails = (LinearLayout) activity.container.getChildAt(prepaidIndex).findViewById(R.id.layout02);
                        LinearLayout prepaidHeader = (LinearLayout) activity.container.getChildAt(prepaidIndex).findViewById(R.id.lLayout02);
                        String prepaidTag = prepaidHeader.getTag().toString();
                        if (prepaidDetails != null && prepaidDetails.getTag() != null && prepaidDetails.getTag().equals("true")) {
                            ImageView prepaidIndicator = (ImageView) prepaidHeader.findViewById(R.id.header_indicator);
                            if (prepaidDetails.getTag() != null && prepaidDetails.getTag().equals("true") && !prepaidTag.equals(String.valueOf(position))) {
                                prepaidDetails.setVisibility(View.GONE);
                                prepaidDetails.setTag("false");
                                prepaidIndicator.setBackground(activity.getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp));
                                prepaidHeader.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                LinearLayout clickedPrepaidDetails = (LinearLayout) clickedView.findViewById(R.id.layout02);
                ImageView clickedPrepaidIndicator = (ImageView) clickedView.findViewById(R.id.header_indicator);
                if (clickedPrepaidDetails.getTag() != null && clickedPrepaidDetails.getTag().equals("true")) {
                    clickedPrepaidDetails.setVisibility(View.GONE);
                    clickedPrepaidDetails.setTag("false");
                    clickedPrepaidIndicator.setBackground(activity.getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp));
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                } else {
                    clickedPrepaidDetails.setVisibility(View.VISIBLE);
                    clickedPrepaidDetails.setTag("true");
                    clickedPrepaidIndicator.setBackground(activity.getDrawable(R.drawable.ic_keyboard_arrow_down_orange_2));
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
                break;
        }
    }
}
