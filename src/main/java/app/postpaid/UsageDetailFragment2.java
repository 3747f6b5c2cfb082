/*
 * Shows a customer's itemised usage in three tables (calls, SMS and internet data) and lets the
 * user re-sort each table by tapping its column headers. onCreateView inflates the layout, reads
 * the account type, adds three tabs and wires header taps to HeaderClickListener with column
 * indexes 0 to 3. It also creates the GsmListingTask that setUserVisibleHint starts once the
 * fragment becomes visible. Each sortBy method empties a table, reorders one item list in place,
 * restyles the shared headers and rebuilds every row through callRow, smsRow or dataRow, adding a
 * roaming note when needed. The sort-state fields are shared across lists, so sorting by one
 * column resets the state kept for others.
 */
package app.postpaid;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;

import com.google.android.material.tabs.TabLayout;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cards.TabChangeListener;

import retrofit2.Call;

import s2.CallSortDescending;
import s2.CallSortField;
import s2.CallSorter;
import s2.CallUsageRow;
import s2.DataSortDescending;
import s2.DataSortField;
import s2.DataSorter;
import s2.SmsSortDescending;
import s2.SmsSortField;
import s2.SmsSorter;
import s2.SmsUsageRow;

public class UsageDetailFragment2 extends Fragment {

    /**
     * The three tables that the sortBy methods clear and refill; each sortBy method receives the
     * table to rebuild as an argument rather than picking it from listType, so caller and listType
     * must agree.
     */
    public TableLayout internetTable, callsTable, smsTable;
    public View rootView;
    public RelativeLayout numberLayout, durationLayout;
    public LinearLayout detailLayout;
    public GsmListingTask loadTask;
    public ProgressBar progressBar;
    /**
     * Direction flags used only by sortByTime, one per list. true means the last toggled time sort
     * used the plain time sorter and drew the downward arrow. Each time-sort branch clears the
     * flags of the other two lists, so only the current list's direction survives.
     */
    public boolean callsSortDesc, smsSortDesc, dataSortDesc;
    /**
     * One set of header views serves all three tables and is restyled for whichever list is
     * sorted. amountView here is the amount column header; the row builders declare locals with
     * the same name for their cost cells, which shadow this field inside those methods.
     * durationHeader also labels the kilobytes column of the data list.
     */
    public TextView numberHeader, timeHeader, amountView, durationHeader, internetMbView, noDataView, callAmountView;
    public ScrollView scrollView;
    /**
     * Cycle state for sorting by number, used by sortByNumber for both the calls and SMS lists: 0
     * means not sorted by number, 1 after a descending sort, 2 after a plain sort. The calls and
     * SMS branches of sortByAmount, sortByDuration and sortByTime reset it to 0.
     */
    public int callsSortState;
    /**
     * Cycle state for the duration header, advanced by sortByDuration for call duration and for
     * data kilobytes, with the same 0/1/2 meaning. It is reset to 0 by the calls branch of
     * sortByNumber, the calls and data branches of sortByAmount and the calls and data branches of
     * sortByTime.
     */
    public int smsSortState;
    /**
     * Cycle state for the amount header, advanced by sortByAmount for all three lists with the
     * same 0/1/2 meaning. Every branch of sortByNumber, sortByDuration and sortByTime resets it to
     * 0, so the next amount tap starts descending again.
     */
    public int dataSortState;
    public double totalCost;
    public double totalSpent = 0.0;
    public double totalData;
    public s2.DataUsageRow selectedItem;

    /**
     * Item lists behind the three tables, sorted in place by the sortBy methods. Those methods
     * cast entries to DataUsageRow, CallUsageRow and SmsUsageRow respectively, so each list must
     * hold only its own row type or a ClassCastException follows. The references are final; only
     * the contents change.
     */
    public final ArrayList internetItems = new ArrayList();
    public final ArrayList callItems = new ArrayList();
    public final ArrayList smsItems = new ArrayList();

    public String clientName;
    public String accountType;

    /**
     * Static, so one value is shared by every instance of this fragment rather than held per
     * screen.
     */
    public static Call activeCall;
    public static List<GsmListingRow> activeList;

    public TabLayout tabLayout;

    /**
     * Starts loading when the fragment becomes visible to the user, skipping the call while
     * loadTask reports itself running. It dereferences loadTask, so it relies on onCreateView
     * having already created the task.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(!loadTask.running) {
                loadTask.execute();
            }
        }
    }

    /**
     * Builds one data row of three cells: start time, kilobytes with a " kB" suffix, and cost.
     * clickedField picks which cell gets the accent colour: 1 time, 2 kilobytes, 3 cost. Any other
     * value, such as 0 (the data list has no number column), leaves all three in table_color.
     */
    public final TableRow dataRow(s2.DataUsageRow internetItem, int clickedField) {
        TableRow rowNew = new TableRow(rootView.getContext());
        rowNew.setWeightSum(1);
        TextView timeView = new TextView(rootView.getContext());
        timeView.setTextSize(11);
        // The accent colour marks the cell of the column the table is currently sorted by; every
        // other cell uses table_color.
        if(clickedField == 1) {
            timeView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            timeView.setTextColor(getResources().getColor(R.color.table_color));
        }

        // Shortens the timestamp to characters 0–5 and 11–15 joined by a space, so a 19-character
        // time gives a 12-character label (6 + 1 + 5). The string must be at least 16 characters
        // long, otherwise substring throws StringIndexOutOfBoundsException and the whole rebuild
        // stops.
        timeView.setText(internetItem.time.substring(0,6) + " " + internetItem.time.substring(11,16));
        timeView.setGravity(Gravity.LEFT);

        TextView amountView = new TextView(rootView.getContext());
        amountView.setTextSize(11);
        if(clickedField == 2) {
            amountView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            amountView.setTextColor(getResources().getColor(R.color.table_color));
        }

        // kilobytes is concatenated as is, so whatever value the row holds is shown without
        // rounding or unit conversion.
        amountView.setText(internetItem.kilobytes + " kB");
        amountView.setGravity(Gravity.RIGHT);

        TextView costView = new TextView(rootView.getContext());
        if(clickedField == 3) {
            costView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            costView.setTextColor(getResources().getColor(R.color.table_color));
        }

        costView.setTextSize(11);
        costView.setText(internetItem.cost);
        costView.setGravity(Gravity.RIGHT);

        // Roaming data rows are drawn in bold. This check is case-sensitive, unlike smsRow and
        // callRow, which also accept lowercase "roaming".
        if(internetItem.type.contains("Roaming")) {
            timeView.setTypeface(timeView.getTypeface(), Typeface.BOLD);
            amountView.setTypeface(amountView.getTypeface(), Typeface.BOLD);
            costView.setTypeface(costView.getTypeface(), Typeface.BOLD);
        }

        rowNew.addView(timeView);
        rowNew.addView(amountView);
        rowNew.addView(costView);

        return rowNew;
    }

    /**
     * Builds one SMS row of three cells: other number, time and cost. clickedField accents 0
     * number, 1 time or 3 cost; 2 matches no SMS column, so no cell is accented. It reads
     * clientName and accountType, so onCreateView must have run first.
     */
    public final TableRow smsRow(SmsUsageRow smsItem, int clickedField) {

        TableRow rowNew = new TableRow(rootView.getContext());
        rowNew.setWeightSum(1);
        TextView otherNumberView = new TextView(rootView.getContext());

        if(clickedField == 0) {
            otherNumberView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            otherNumberView.setTextColor(getResources().getColor(R.color.table_color));
        }

        otherNumberView.setTextSize(11);
        otherNumberView.setGravity(Gravity.LEFT);
        String otherNumber = smsItem.number;
        String client = smsItem.type;
        String time = smsItem.time;

        // For prepaid accounts a number containing the client name minus its first three
        // characters is shown as "Roaming SMS" instead of the number. substring(3, length) needs a
        // name of at least three characters; for a 10-character name, its last 7 characters are
        // searched for.
        if(otherNumber.contains(clientName.substring(3,clientName.length())) && accountType.equals("prepaid"))
            otherNumberView.setText("Roaming SMS");
        else
            otherNumberView.setText(otherNumber);

        TextView timeView = new TextView(rootView.getContext());

        if(clickedField == 1) {
            timeView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            timeView.setTextColor(getResources().getColor(R.color.table_color));
        }

        timeView.setTextSize(11);
        // Same shortening as in dataRow: characters 0–5 and 11–15, so the time must be at least 16
        // characters long.
        timeView.setText(time.substring(0,6) + " " + time.substring(11,16));

        TextView amountView = new TextView(rootView.getContext());

        if(clickedField == 3) {
            amountView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            amountView.setTextColor(getResources().getColor(R.color.table_color));
        }

        amountView.setTextSize(11);
        amountView.setText(smsItem.cost);
        amountView.setGravity(Gravity.RIGHT);

        // Bold marks roaming SMS by type (either capitalisation) or, failing that, any SMS whose
        // number contains the trimmed client name. So the "Roaming SMS" rows of prepaid accounts
        // are always bold, and postpaid accounts get the same bold row with the real number shown.
        if(client.contains("Roaming") || client.contains("roaming")) {
            otherNumberView.setTypeface(otherNumberView.getTypeface(),Typeface.BOLD);
            timeView.setTypeface(timeView.getTypeface(),Typeface.BOLD);
            amountView.setTypeface(amountView.getTypeface(),Typeface.BOLD);
        } else {
            if(otherNumber.contains(clientName.substring(3,clientName.length()))) {
                otherNumberView.setTypeface(otherNumberView.getTypeface(),Typeface.BOLD);
                timeView.setTypeface(timeView.getTypeface(),Typeface.BOLD);
                amountView.setTypeface(amountView.getTypeface(),Typeface.BOLD);
            }
        }

        rowNew.addView(otherNumberView);
        rowNew.addView(timeView);
        rowNew.addView(amountView);

        return rowNew;
    }

    /**
     * Re-sorts by the number column and rebuilds the table: callsOrMessages 0 handles callItems, 1
     * handles smsItems, any other value only empties the table. Both lists share callsSortState,
     * so number sorts on calls and on SMS continue one cycle. States 0 and 2 sort descending with
     * a downward arrow and move to 1; state 1 sorts with the plain sorter, shows an upward arrow
     * and moves to 2. Example: three taps give descending, plain, descending. Rows use
     * clickedField 0, so the number cells are accented.
     */
    public final void sortByNumber(TableLayout table, int callsOrMessages) {
        // Rows from the previous order are removed first; without this every rebuild would append
        // a second copy of the list below the old rows.
        table.removeAllViewsInLayout();

        if(callsOrMessages == 0) {
            // Resets the duration and amount cycles and clears their arrows and accent colour, so
            // tapping either of them next starts again with a descending sort.
            smsSortState = 0;
            dataSortState = 0;
            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            durationHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            amountView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            numberHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            timeHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            durationHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            amountView.setTextColor(getResources().getColor(R.color.bht_gray));

            // Call lists are sorted through j2.SortComparator with 3 passed alongside the sorter
            // array; the SMS branches pass 2 and the data branches pass 1.
            CallSorter[] sorters;
            CallSortField number = CallSorter.number;
            switch(callsSortState) {
                case 0: {
                    sorters = new CallSorter[]{ new CallSortDescending(number)};
                    Collections.sort(callItems,
                            new j2.SortComparator(3,sorters));
                    numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    callsSortState = 1;
                    break;
                }
                case 1: {
                    sorters = new CallSorter[]{ number };
                    Collections.sort(callItems, new j2.SortComparator(3,sorters));
                    numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    callsSortState = 2;
                    break;
                }
                case 2: {
                    sorters = new CallSorter[]{ new CallSortDescending(number)};
                    Collections.sort(callItems, new j2.SortComparator(3, sorters));
                    numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    callsSortState = 1;
                    break;
                }
                default:
                    break;
            }

            // hasRoaming records whether any row's type contains "Roaming" (case-sensitive), so
            // the explanatory note is appended once, after the last row, rather than once per row.
            // With an empty list no rows and no note are added.
            boolean hasRoaming = false;
            for (int i = 0; i < callItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(callRow((CallUsageRow) callItems.get(i),0));
                if(((CallUsageRow)callItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                // Padding is in pixels: 50 above and 75 below, separating the note from the last
                // data row.
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }

        // SMS branch. SMS has no duration column, so durationHeader is neither cleared nor
        // recoloured here and smsSortState is left untouched.
        if(callsOrMessages == 1) {
            dataSortState = 0;
            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            amountView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            numberHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            timeHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            amountView.setTextColor(getResources().getColor(R.color.bht_gray));

            SmsSorter[] sorters;
            SmsSortField number = SmsSorter.number;
            // Reads and advances callsSortState, the same cycle the calls branch uses, not
            // smsSortState.
            switch(callsSortState) {
                case 0: {
                    sorters = new SmsSorter[]{ new SmsSortDescending(number)};
                    Collections.sort(smsItems, new j2.SortComparator(2, sorters));
                    numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    callsSortState = 1;
                    break;
                }
                case 1: {
                    sorters = new SmsSorter[]{ number };
                    Collections.sort(smsItems, new j2.SortComparator(2,sorters));
                    numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    callsSortState = 2;
                    break;
                }
                case 2: {
                    sorters = new SmsSorter[]{ new SmsSortDescending(number)};
                    Collections.sort(smsItems, new j2.SortComparator(2,sorters));
                    numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    callsSortState = 1;
                    break;
                }
                default:
                    break;
            }

            boolean hasRoaming = false;
            for (int i = 0; i < smsItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(smsRow((SmsUsageRow)smsItems.get(i),0));
                if(((SmsUsageRow)smsItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }
    }

    /**
     * Re-sorts by cost: listType 0 calls, 1 SMS, 2 data; other values only empty the table. All
     * three lists share dataSortState: states 0 and 2 sort with the descending sorter, show a
     * downward arrow and move to 1; state 1 sorts with the plain sorter, shows an upward arrow and
     * moves to 2. Rows use clickedField 3, so the cost cells are accented.
     */
    public final void sortByAmount(TableLayout table, int listType) {
        table.removeAllViewsInLayout();

        if(listType == 0) {
            // Resets the number and duration cycles. The sortByTime direction flags are not
            // touched, so a later toggled time sort resumes from its stored direction.
            callsSortState = 0;
            smsSortState = 0;
            numberHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            durationHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            numberHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            timeHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            durationHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            amountView.setTextColor(getResources().getColor(R.color.colorAccent));

            CallSorter[] sorters;
            CallSortField cost = CallSorter.cost;
            // Cases 0 and 2 fall through to the same descending branch, so the first tap after any
            // other sort is always descending.
            switch(dataSortState) {
                case 0:
                case 2: {
                    sorters = new CallSorter[]{ new CallSortDescending(cost)};
                    Collections.sort(callItems, new j2.SortComparator(3, sorters));
                    amountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    dataSortState = 1;
                    break;
                }
                case 1: {
                    sorters = new CallSorter[]{ cost };
                    Collections.sort(callItems, new j2.SortComparator(3, sorters));
                    amountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    dataSortState = 2;
                    break;
                }
                default:
                    break;
            }

            boolean hasRoaming = false;
            for (int i = 0; i < callItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(callRow((CallUsageRow) callItems.get(i),3));
                if(((CallUsageRow)callItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }

        if(listType == 1) {
            // Only the number cycle is reset in the SMS branch; smsSortState and durationHeader
            // are left alone because SMS has no duration column.
            callsSortState = 0;
            numberHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            numberHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            timeHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            amountView.setTextColor(getResources().getColor(R.color.colorAccent));

            SmsSorter[] sorters;
            SmsSortField cost = SmsSorter.cost;
            switch(dataSortState) {
                case 0:
                case 2: {
                    sorters = new SmsSorter[]{ new SmsSortDescending(cost)};
                    Collections.sort(smsItems, new j2.SortComparator(2, sorters));
                    amountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    dataSortState = 1;
                    break;
                }
                case 1: {
                    sorters = new SmsSorter[]{ cost };
                    Collections.sort(smsItems, new j2.SortComparator(2, sorters));
                    amountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    dataSortState = 2;
                    break;
                }
                default:
                    break;
            }

            boolean hasRoaming = false;
            for (int i = 0; i < smsItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(smsRow((SmsUsageRow)smsItems.get(i),3));
                if(((SmsUsageRow)smsItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }

        // Data branch. The data list has no number column, so callsSortState and numberHeader are
        // kept; durationHeader here stands for kilobytes, and its cycle smsSortState is reset.
        if(listType == 2) {
            smsSortState = 0;
            durationHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            durationHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            timeHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            amountView.setTextColor(getResources().getColor(R.color.colorAccent));

            DataSorter[] sorters;
            DataSortField cost = DataSorter.cost;
            switch(dataSortState) {
                case 0:
                case 2: {
                    sorters = new DataSorter[]{ new DataSortDescending(cost)};
                    // Data rows are compared with 1 passed alongside the DataSorter array.
                    Collections.sort(internetItems, new j2.SortComparator(1, sorters));
                    amountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    dataSortState = 1;
                    break;
                }
                case 1: {
                    sorters = new DataSorter[]{ cost };
                    Collections.sort(internetItems, new j2.SortComparator(1, sorters));
                    amountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    dataSortState = 2;
                    break;
                }
                default:
                    break;
            }

            boolean hasRoaming = false;
            for (int i = 0; i < internetItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(dataRow((s2.DataUsageRow)internetItems.get(i),3));
                if(((s2.DataUsageRow)internetItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }
    }

    /**
     * Sorts by the third column: call duration for listType 0 and kilobytes for listType 2, with
     * durationHeader showing the arrow in both. Any other listType, including 1, only empties the
     * table. Both branches share smsSortState with the same cycle as sortByAmount: 0 or 2 gives
     * descending and moves to 1, 1 gives plain and moves to 2. Rows use clickedField 2.
     */
    public final void sortByDuration(TableLayout table, int listType) {
        table.removeAllViewsInLayout();

        if(listType == 0) {
            callsSortState = 0;
            dataSortState = 0;
            numberHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            amountView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            numberHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            timeHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            durationHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            amountView.setTextColor(getResources().getColor(R.color.bht_gray));

            CallSorter[] sorters;
            CallSortField duration = CallSorter.duration;
            // Uses smsSortState as the duration cycle for call rows; the number and amount cycles
            // were reset above.
            switch(smsSortState) {
                case 0:
                case 2: {
                    sorters = new CallSorter[]{ new CallSortDescending(duration)};
                    Collections.sort(callItems, new j2.SortComparator(3, sorters));
                    durationHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    smsSortState = 1;
                    break;
                }
                case 1: {
                    sorters = new CallSorter[]{ duration };
                    Collections.sort(callItems, new j2.SortComparator(3, sorters));
                    durationHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    smsSortState = 2;
                    break;
                }
                default:
                    break;
            }

            boolean hasRoaming = false;
            for (int i = 0; i < callItems.size(); i++) {
                table.setStretchAllColumns(true);
                // clickedField 2 accents the duration cell, which callRow only creates for
                // non-prepaid accounts, so prepaid call rows show no accented cell after this
                // sort.
                table.addView(callRow((CallUsageRow) callItems.get(i),2));
                if(((CallUsageRow)callItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }

        if(listType == 2) {
            dataSortState = 0;
            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            amountView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            timeHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            durationHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            amountView.setTextColor(getResources().getColor(R.color.bht_gray));

            DataSorter[] sorters;
            // Data volume is sorted through DataSorter.kilobytes, and the arrow is placed on
            // durationHeader.
            DataSortField kilobytes = DataSorter.kilobytes;
            switch(smsSortState) {
                case 0:
                case 2: {
                    sorters = new DataSorter[]{ new DataSortDescending(kilobytes)};
                    Collections.sort(internetItems, new j2.SortComparator(1, sorters));
                    durationHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                    smsSortState = 1;
                    break;
                }
                case 1: {
                    sorters = new DataSorter[]{ kilobytes };
                    Collections.sort(internetItems, new j2.SortComparator(1, sorters));
                    durationHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    smsSortState = 2;
                    break;
                }
                default:
                    break;
            }

            boolean hasRoaming = false;
            for (int i = 0; i < internetItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(dataRow((s2.DataUsageRow)internetItems.get(i),2));
                if(((s2.DataUsageRow)internetItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }
    }

    // toggle: when true, flips the stored direction; otherwise sorts with the descending sorter
    public final void sortByTime(TableLayout table, int listType, boolean toggle) {
        // Empties the table before the rows are re-added in the new time order.
        table.removeAllViewsInLayout();

        // Calls branch. All three header cycles are reset and the SMS and data direction flags
        // cleared, so only callsSortDesc carries over to the next toggled time sort.
        if(listType == 0) {
            callsSortState = 0;
            smsSortState = 0;
            dataSortState = 0;
            smsSortDesc = false;
            dataSortDesc = false;
            numberHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            // Prepaid accounts have no duration column, so the header is hidden instead of being
            // cleared and recoloured.
            if(!accountType.equals("prepaid")) {
                durationHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                durationHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            } else {
                durationHeader.setVisibility(View.GONE);
            }
            amountView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            numberHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            timeHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            amountView.setTextColor(getResources().getColor(R.color.bht_gray));

            CallSortField time = CallSorter.time;
            // With toggle the stored flag picks the sort and is flipped: true gives the descending
            // sorter and an upward arrow and sets the flag false; false gives the plain sorter and
            // a downward arrow and sets it true. Example: starting from false, two toggled calls
            // give plain, then descending.
            if(toggle) {
                if(callsSortDesc) {
                    callsSortDesc = false;
                    CallSorter[] sorters = new CallSorter[]{ new CallSortDescending(time)};
                    Collections.sort(callItems, new j2.SortComparator(3, sorters));
                    timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                } else {
                    callsSortDesc = true;
                    CallSorter[] sorters = new CallSorter[]{ time };
                    Collections.sort(callItems, new j2.SortComparator(3, sorters));
                    timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                }
            } else {
                // Without toggle the descending sorter and upward arrow are used, and
                // callsSortDesc keeps its value, so the next toggled sort still follows the stored
                // flag.
                CallSorter[] sorters = new CallSorter[]{ new CallSortDescending(time)};
                Collections.sort(callItems, new j2.SortComparator(3, sorters));
                timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
            }

            boolean hasRoaming = false;
            for (int i = 0; i < callItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(callRow((CallUsageRow) callItems.get(i),1));
                if(((CallUsageRow)callItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }

        // SMS branch. Resets the number and amount cycles and the calls and data flags;
        // smsSortState and durationHeader are left alone since SMS has no duration column.
        if(listType == 1) {
            callsSortState = 0;
            dataSortState = 0;
            callsSortDesc = false;
            dataSortDesc = false;
            numberHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            amountView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            numberHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            timeHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            amountView.setTextColor(getResources().getColor(R.color.bht_gray));

            SmsSortField time = SmsSorter.time;
            if(toggle) {
                if(smsSortDesc) {
                    smsSortDesc = false;
                    SmsSorter[] sorters = new SmsSorter[]{ new SmsSortDescending(time)};
                    Collections.sort(smsItems, new j2.SortComparator(2, sorters));
                    timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                } else {
                    smsSortDesc = true;
                    SmsSorter[] sorters = new SmsSorter[]{ time };
                    Collections.sort(smsItems, new j2.SortComparator(2, sorters));
                    timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                }
            } else {
                SmsSorter[] sorters = new SmsSorter[]{ new SmsSortDescending(time)};
                Collections.sort(smsItems, new j2.SortComparator(2, sorters));
                timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
            }

            boolean hasRoaming = false;
            for (int i = 0; i < smsItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(smsRow((SmsUsageRow)smsItems.get(i),1));
                if(((SmsUsageRow)smsItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }

        // Data branch. callsSortState and numberHeader are not reset because the data table has no
        // number column.
        if(listType == 2) {
            smsSortState = 0;
            dataSortState = 0;
            callsSortDesc = false;
            smsSortDesc = false;
            durationHeader.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            amountView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            durationHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            timeHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            amountView.setTextColor(getResources().getColor(R.color.bht_gray));

            DataSortField time = DataSorter.time;
            if(toggle) {
                // Same toggle logic as the calls branch, driven by dataSortDesc.
                if(dataSortDesc) {
                    dataSortDesc = false;
                    DataSorter[] sorters = new DataSorter[]{ new DataSortDescending(time)};
                    Collections.sort(internetItems, new j2.SortComparator(1, sorters));
                    timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                } else {
                    dataSortDesc = true;
                    DataSorter[] sorters = new DataSorter[]{ time };
                    Collections.sort(internetItems, new j2.SortComparator(1, sorters));
                    timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                }
            } else {
                DataSorter[] sorters = new DataSorter[]{ new DataSortDescending(time)};
                Collections.sort(internetItems, new j2.SortComparator(1, sorters));
                timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
            }

            boolean hasRoaming = false;
            for (int i = 0; i < internetItems.size(); i++) {
                table.setStretchAllColumns(true);
                table.addView(dataRow((s2.DataUsageRow)internetItems.get(i),1));
                if(((s2.DataUsageRow)internetItems.get(i)).type.contains("Roaming")) {
                    hasRoaming = true;
                }
            }

            if(hasRoaming) {
                TextView roamingView = new TextView(rootView.getContext());
                roamingView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.exo_regular), Typeface.BOLD);
                roamingView.setText(R.string.bold_tekst_roaming);
                roamingView.setPadding(0,50,0,75);
                roamingView.setTextColor(getResources().getColor(R.color.bht_gray));
                roamingView.setTextSize(14);
                table.addView(roamingView);
            }
        }
    }

    /**
     * clickedField uses the same 0–3 indexes as the header click tags set in onCreateView: number, time,
     * duration, amount.
     */
    public final TableRow callRow(CallUsageRow callItem, int clickedField) {
        // Rows have four cells for postpaid accounts (number, time, duration, cost) and three for
        // prepaid accounts, where the duration cell is skipped.
        TableRow rowNew = new TableRow(rootView.getContext());
        rowNew.setWeightSum(1);
        TextView otherNumberView = new TextView(rootView.getContext());

        if(clickedField == 0) {
            otherNumberView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            otherNumberView.setTextColor(getResources().getColor(R.color.table_color));
        }

        otherNumberView.setTextSize(11);
        otherNumberView.setGravity(Gravity.LEFT);
        String otherNumber = callItem.number;
        String time = callItem.time;
        String type = callItem.type;

        // Label choice: for prepaid accounts a number containing the full clientName is shown as
        // "Roaming prijem"; a type containing "MOC_CallSetupCharge" is shown as "Uspostava
        // poziva"; otherwise the number itself. The prepaid test here uses the whole name, while
        // the bold test below uses the name without its first three characters.
        if(otherNumber.contains(clientName) && accountType.equals("prepaid"))
            otherNumberView.setText("Roaming prijem");
        else if(type.contains("MOC_CallSetupCharge"))
            otherNumberView.setText("Uspostava poziva");
        else
            otherNumberView.setText(otherNumber);

        // Applied after the chain, so a setup-charge row is labelled "Uspostava poziva" even when
        // the prepaid roaming test matched first.
        if(type.contains("MOC_CallSetupCharge")) {
            otherNumberView.setText("Uspostava poziva");
        }

        TextView timeView = new TextView(rootView.getContext());

        if(clickedField == 1) {
            timeView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            timeView.setTextColor(getResources().getColor(R.color.table_color));
        }

        timeView.setTextSize(11);
        // Same time shortening as dataRow; the time must be at least 16 characters long.
        timeView.setText(time.substring(0,6) + " " + time.substring(11,16));

        TextView amountView = new TextView(rootView.getContext());

        if(clickedField == 3) {
            amountView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            amountView.setTextColor(getResources().getColor(R.color.table_color));
        }

        amountView.setTextSize(11);
        amountView.setText(callItem.cost);
        amountView.setGravity(Gravity.RIGHT);

        // boldRow only passes the bold state on to the duration cell, which exists only for
        // non-prepaid accounts; the number, time and cost cells are set bold directly.
        boolean boldRow = false;
        // A row is bold when its type contains "Roaming", "roaming" or "Dolazni poziv", or its
        // number contains the client name minus its first three characters. The substring needs a
        // name of at least three characters.
        if(type.contains("Roaming") || type.contains("roaming") || type.contains("Dolazni poziv")
                || otherNumber.contains(clientName.substring(3,clientName.length()))) {
            otherNumberView.setTypeface(otherNumberView.getTypeface(),Typeface.BOLD);
            timeView.setTypeface(timeView.getTypeface(),Typeface.BOLD);
            if(!accountType.equals("prepaid")) {
                boldRow = true;
            }
            amountView.setTypeface(amountView.getTypeface(),Typeface.BOLD);
        }

        // Cells are added in column order, with the optional duration cell inserted between time
        // and cost, so cost stays last in both the three-cell and four-cell layouts.
        rowNew.addView(otherNumberView);
        rowNew.addView(timeView);

        // the duration column is only shown for postpaid accounts
        if(!accountType.equals("prepaid")) {
            TextView durationView = new TextView(rootView.getContext());
            if(clickedField == 2) {
                durationView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                durationView.setTextColor(getResources().getColor(R.color.table_color));
            }
            durationView.setTextSize(11);
            durationView.setGravity(Gravity.RIGHT);
            durationView.setText(callItem.duration);
            if(boldRow) {
                durationView.setTypeface(durationView.getTypeface(),Typeface.BOLD);
            }
            rowNew.addView(durationView);
        }

        rowNew.addView(amountView);

        return rowNew;
    }

    /**
     * Builds the view and every field the other methods read; setUserVisibleHint, the row builders
     * and the sort methods assume it has run. getArguments() must be non-null, and its "potrosnja"
     * value is compared with "prepaid" through accountType.equals, so a missing value makes those
     * comparisons throw NullPointerException.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_detaljni_postpaid, group, false);
        accountType = getArguments().getString("potrosnja");
        // Client.current must be set before this view is created; its name feeds the own-number
        // and roaming checks in callRow and smsRow.
        clientName = Client.current.name;
        progressBar = rootView.findViewById(R.id.progresbar);
        progressBar.setVisibility(View.VISIBLE);
        callsTable = rootView.findViewById(R.id.pozivi);
        smsTable = rootView.findViewById(R.id.sms);
        internetTable = rootView.findViewById(R.id.internet);
        TableRow firstRow = rootView.findViewById(R.id.prviRed);
        callAmountView = rootView.findViewById(R.id.iznos_poziva);
        durationLayout = rootView.findViewById(R.id.trajanje_layout);
        numberLayout = rootView.findViewById(R.id.broj_layout);
        detailLayout = rootView.findViewById(R.id.prikaz_detaljnog);
        internetMbView = rootView.findViewById(R.id.internetMB);
        ((TextView) rootView.findViewById(R.id.info_detaljna_potrosnja)).setVisibility(View.VISIBLE);
        numberHeader = rootView.findViewById(R.id.broj);
        timeHeader = rootView.findViewById(R.id.vrijeme);
        durationHeader = rootView.findViewById(R.id.trajanje);
        // The duration label is parsed as HTML, so markup in the string resource is rendered
        // rather than shown as text.
        durationHeader.setText(Html.fromHtml(getString(R.string.trajanje)));
        amountView = rootView.findViewById(R.id.iznos);

        tabLayout = rootView.findViewById(R.id.tabs);
        TabLayout.Tab callsTab = tabLayout.newTab();
        callsTab.setText(R.string.pozivi);
        tabLayout.addTab(callsTab);
        TabLayout.Tab smsTab = tabLayout.newTab();
        smsTab.setText(R.string.sms);
        tabLayout.addTab(smsTab);
        TabLayout.Tab internetTab = tabLayout.newTab();
        internetTab.setText(R.string.internet);
        tabLayout.addTab(internetTab);
        int normalColor = getResources().getColor(R.color.darkerGray);
        int selectedColor = getResources().getColor(R.color.colorAccent);
        tabLayout.setTabTextColors(normalColor, selectedColor);
        // The first tab is selected before the tab listener is attached at the end of this method,
        // so this initial selection is not reported to TabChangeListener.
        tabLayout.getTabAt(0).select();

        // Only the time header starts with an arrow; the number, duration and amount headers show
        // none until a sort sets one.
        timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
        View infoView = rootView.findViewById(R.id.info_detaljna_potrosnja);
        // Header indexes 0 to 3 match the clickedField values of the row builders: number, time,
        // duration, amount.
        numberHeader.setOnClickListener(new HeaderClickListener(this, 0));
        timeHeader.setOnClickListener(new HeaderClickListener(this, 1));
        // Prepaid accounts get no duration listener, and the duration header, its layout and the
        // info text are hidden, matching callRow's three-cell prepaid rows.
        if(!accountType.equals("prepaid")) {
            durationHeader.setOnClickListener(new HeaderClickListener(this, 2));
        } else {
            infoView.setVisibility(View.GONE);
            durationLayout.setVisibility(View.GONE);
            durationHeader.setVisibility(View.GONE);
        }
        amountView.setOnClickListener(new HeaderClickListener(this, 3));
        noDataView = rootView.findViewById(R.id.no_data);
        tabLayout.addOnTabSelectedListener(new TabChangeListener(2, this));
        // The task is created here but executed only from setUserVisibleHint.
        loadTask = new GsmListingTask(this);
        return rootView;
    }

    /**
     * Cancels the load task with interruption allowed, then clears the activity's loading state.
     * The host must be a MainActivity because requireActivity() is cast to it, and requireActivity
     * throws IllegalStateException if the fragment is no longer attached.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AsyncTask task = loadTask;
        if(task != null) {
            task.cancel(true);
        }
        ((MainActivity) requireActivity()).setLoading(false);
    }
}
