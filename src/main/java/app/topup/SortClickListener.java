/*
 * Handles clicks on the three column headers and the back control of the ListaDopunaActivity topup
 * table. Modes 0, 1 and 2 each sort the activity's topups list by one column. Each also clears the
 * other two headers' order and arrow, colours the active header and rebuilds every row. Any other
 * mode closes the activity with a slide animation. The three listeners share state only through
 * the activity's sort-order fields, and Collections.sort reorders activity.topups in place, so
 * each sort starts from the order the previous one left.
 */
package app.topup;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.ListaDopunaActivity;

import topuplist.ColumnSortKey;
import topuplist.ReversedSortKey;
import topuplist.SortKey;
import topuplist.SortKeyComparator;
import topuplist.TopupEntry;

import java.util.ArrayList;
import java.util.Collections;

public final class SortClickListener implements View.OnClickListener
{
    /**
     * 0, 1 and 2 name the column to sort by; every other value makes the click close the activity.
     */
    public final int mode;
    public final ListaDopunaActivity activity;

    public SortClickListener(ListaDopunaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        int mode = this.mode;
        ListaDopunaActivity activity = this.activity;
        // Row index for the rebuild loop; only one case runs per click, so it always starts at 0.
        int i = 0;
        switch (mode) {

            case 0:
                TableLayout tableLayout = activity.table;
                ArrayList<TopupEntry> listDopuna = activity.topups;
                // Old rows go first, so after the loop the table holds exactly one row per entry.
                tableLayout.removeAllViewsInLayout();
                // Zeroing the other columns' orders makes a later click on one of them start its
                // cycle from the first state again.
                activity.secondSortOrder = 0;
                activity.thirdSortOrder = 0;
                activity.secondHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.thirdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.firstHeader.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                activity.secondHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
                activity.thirdHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));

                // 0 = unsorted, 1 = descending, 2 = ascending
                int firstOrder = activity.firstSortOrder;
                ColumnSortKey firstKey = SortKey.firstColumn;
                // Repeated clicks cycle the order: state 0 or 2 sorts with the reversed key and
                // shows the down arrow, state 1 sorts with the plain key and shows the up arrow.
                // The sequence is 0 to 1 to 2 to 1. Collections.sort is stable, so entries equal
                // in this column keep the order left by the previous sort.
                if (firstOrder == 0 || firstOrder == 2) {
                    // SortKeyComparator gets 0 and a one-element key array; only the wrapping in
                    // ReversedSortKey differs from the other branch.
                    Collections.sort(listDopuna, new SortKeyComparator(0, new SortKey[]{new ReversedSortKey(firstKey)}));
                    TextView header = activity.firstHeader;
                    header.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    activity.firstSortOrder = 1;
                } else if (firstOrder == 1) {
                    Collections.sort(listDopuna, new SortKeyComparator(0, new SortKey[]{firstKey}));
                    TextView header = activity.firstHeader;
                    header.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    activity.firstSortOrder = 2;
                }
                // Each entry, in its new order, becomes a row from activity.createRow with 0 as
                // the second argument; the other headers pass 1 and 3. An empty list leaves the
                // table empty.
                while (i < listDopuna.size()) {
                    tableLayout.setStretchAllColumns(true);
                    tableLayout.addView(activity.createRow(listDopuna.get(i), 0));
                    i++;
                }
                break;

            case 1:
                TableLayout userTable = activity.table;
                ArrayList<TopupEntry> userDopuna = activity.topups;
                userTable.removeAllViewsInLayout();
                activity.firstSortOrder = 0;
                activity.thirdSortOrder = 0;
                activity.firstHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.thirdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.firstHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
                activity.secondHeader.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                activity.thirdHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));

                int secondOrder = activity.secondSortOrder;
                ColumnSortKey uBroj = SortKey.secondColumn;
                // Same cycle as the first column, driven by secondSortOrder and the second column
                // key.
                if (secondOrder == 0 || secondOrder == 2) {
                    Collections.sort(userDopuna, new SortKeyComparator(0, new SortKey[]{new ReversedSortKey(uBroj)}));
                    TextView header = activity.secondHeader;
                    header.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    activity.secondSortOrder = 1;
                } else if (secondOrder == 1) {
                    Collections.sort(userDopuna, new SortKeyComparator(0, new SortKey[]{uBroj}));
                    TextView header = activity.secondHeader;
                    header.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    activity.secondSortOrder = 2;
                }
                while (i < userDopuna.size()) {
                    userTable.setStretchAllColumns(true);
                    userTable.addView(activity.createRow(userDopuna.get(i), 1));
                    i++;
                }
                break;

            case 2:
                TableLayout serviceTable = activity.table;
                ArrayList<TopupEntry> serviceDopuna = activity.topups;
                serviceTable.removeAllViewsInLayout();
                activity.firstSortOrder = 0;
                activity.secondSortOrder = 0;
                activity.firstHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.secondHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                activity.firstHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
                activity.secondHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
                activity.thirdHeader.setTextColor(activity.getResources().getColor(R.color.colorAccent));

                int thirdOrder = activity.thirdSortOrder;
                ColumnSortKey nazivUsluge = SortKey.thirdColumn;
                // Same cycle again, driven by thirdSortOrder and the third column key.
                if (thirdOrder == 0 || thirdOrder == 2) {
                    Collections.sort(serviceDopuna, new SortKeyComparator(0, new SortKey[]{new ReversedSortKey(nazivUsluge)}));
                    TextView header = activity.thirdHeader;
                    header.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    activity.thirdSortOrder = 1;
                } else if (thirdOrder == 1) {
                    Collections.sort(serviceDopuna, new SortKeyComparator(0, new SortKey[]{nazivUsluge}));
                    TextView header = activity.thirdHeader;
                    header.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    activity.thirdSortOrder = 2;
                }
                while (i < serviceDopuna.size()) {
                    serviceTable.setStretchAllColumns(true);
                    serviceTable.addView(activity.createRow(serviceDopuna.get(i), 3));
                    i++;
                }
                break;

            default:
                // Every mode other than 0, 1 and 2 finishes the activity and swaps in the given
                // exit animations.
                activity.finish();
                activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                break;
        }
    }
}
