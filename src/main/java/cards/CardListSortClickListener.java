/*
 * Handles taps on the top-up card list screen. Action 0 sorts the rows by number, 2 sorts them by
 * amount, 1 hands off to the activity's sortRows, and any other value closes the screen. Sorting
 * reorders the activity's shared topupRows list in place with a SortComparator, then clears the
 * TableLayout and rebuilds it one row per item through createRow. Sort direction is kept on the
 * activity: selectedColumn for the number sort and previousColumn for the amount sort, each moving
 * between 1 (descending) and 2 (ascending). Each handler sets the other one's field to 0, so
 * switching columns always starts descending.
 */
package cards;

import android.view.View;
import android.widget.TableLayout;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.ListaDopunaKarticomActivity;

import sort.CardListItem;
import sort.ReverseSortKey;
import sort.SortComparator;
import sort.SortKey;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The action code is fixed at construction, so one instance is needed per header or button.
 */
public final class CardListSortClickListener implements View.OnClickListener {
  
  // selects which of the shared click handlers runs
  public final int action;
  public final ListaDopunaKarticomActivity activity;
  
  public CardListSortClickListener (ListaDopunaKarticomActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public void onClick (View v) {
    switch (action) {
      case 0:
        TableLayout cardsTable = activity.tableLayout;
        ArrayList<CardListItem> dopunaRowz = activity.topupRows;
        cardsTable.removeAllViewsInLayout();
        // Setting previousColumn to 0 means the next tap on the amount header starts descending.
        activity.sortDirection = 0;
        activity.previousColumn = 0;
        // Only the number header keeps an arrow and the accent colour; the other two headers are
        // cleared and set to grey.
        activity.timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        activity.amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        activity.numberHeader.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.timeHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
        activity.amountHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
        // unsorted or ascending -> sort descending; descending -> sort ascending
        if (activity.selectedColumn != 0 && activity.selectedColumn != 2) {
          // Values other than 0, 1 and 2 skip both branches, so the list keeps its order and the
          // number header gets no arrow.
          if (activity.selectedColumn == 1) {
            // A value of 1 means the list is currently descending, so it is sorted ascending by
            // SORT_ID_VIEW, shown with the up arrow, and 2 is recorded.
            Collections.sort(dopunaRowz, new SortComparator(0, new SortKey[] {
                    SortKey.SORT_ID_VIEW
                }));
            activity.numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
            activity.selectedColumn = 2;
          }
        } else {
          // For 0 (unsorted) or 2 (ascending), ReverseSortKey flips the key so rows come out
          // descending. Consecutive taps therefore cycle 0 → 1 → 2 → 1.
          Collections.sort(dopunaRowz, new SortComparator(0, new SortKey[] {
                  new ReverseSortKey(SortKey.SORT_ID_VIEW)
              }));
          activity.numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
          activity.selectedColumn = 1;
        }
        // Rows are added again in the list's new order. createRow gets 0 here, while the amount
        // handler passes 3.
        for (int i = 0; i < dopunaRowz.size(); i++) {
          cardsTable.setStretchAllColumns(true);
          cardsTable.addView(activity.createRow(dopunaRowz.get(i), 0));
        }
        break;
      case 1:
        // This sort is done entirely by the activity on its own table.
        activity.sortRows(activity.tableLayout);
        break;
      case 2:
        TableLayout paymentCardsTable = activity.tableLayout;
        ArrayList<CardListItem> paymentDopunaRowz = activity.topupRows;
        paymentCardsTable.removeAllViewsInLayout();
        activity.selectedColumn = 0;
        activity.sortDirection = 0;
        activity.numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        activity.timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        activity.numberHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
        activity.timeHeader.setTextColor(activity.getResources().getColor(R.color.bht_gray));
        activity.amountHeader.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        // unsorted or ascending -> sort descending; descending -> sort ascending
        if (activity.previousColumn != 0 && activity.previousColumn != 2) {
          if (activity.previousColumn == 1) {
            Collections.sort(paymentDopunaRowz, new SortComparator(0, new SortKey[] {
                    SortKey.SORT_AMOUNT_VIEW
                }));
            activity.amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
            activity.previousColumn = 2;
          }
        } else {
          Collections.sort(paymentDopunaRowz, new SortComparator(0, new SortKey[] {
                  new ReverseSortKey(SortKey.SORT_AMOUNT_VIEW)
              }));
          activity.amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
          activity.previousColumn = 1;
        }
        for (int i = 0; i < paymentDopunaRowz.size(); i++) {
          paymentCardsTable.setStretchAllColumns(true);
          paymentCardsTable.addView(activity.createRow(paymentDopunaRowz.get(i), 3));
        }
        break;
      // Any unrecognised action closes the screen.
      default:
        // The exit animation is set right after finish() so it applies to this closing transition.
        activity.finish();
        activity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
    }
  }
}
