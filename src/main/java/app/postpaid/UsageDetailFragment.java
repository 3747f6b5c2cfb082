/*
 * Shows a subscriber's detailed usage in three tabbed tables (calls, SMS, internet) and re-sorts a
 * table when one of its column headers is tapped. onCreateView inflates the layout, clears the
 * item lists, sets up the headers, tabs and listeners, and then starts a background LoadTask that
 * is given this fragment. Each sortBy method works the same way: it empties the given table,
 * updates the header arrows and colors and the per-column sort state, sorts the matching item list
 * in place, and then rebuilds the rows through createCallRow, createSmsRow or createDataRow. When
 * at least one item is a roaming item, the method appends one roaming note below the rows. The
 * prepaid usage type removes the duration column from both the headers and the call rows, and
 * onDestroyView cancels the load task.
 */
package app.postpaid;

import androidx.core.content.res.ResourcesCompat;
import android.os.Bundle;
import android.graphics.Typeface;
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
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;
import cards.TabStateCallback;

import com.google.android.material.tabs.TabLayout;

import app.coroutine.DateFormatter;
import app.renlaza.LoadTask;
import sorting.SortComparator;
import styling.TextFormatter;
import usage.CallSortDescending;
import usage.CallSorter;
import app.usage.CallUsageRow;
import app.usage.DataUsageRow;
import usage.InternetSortDescending;
import usage.InternetSorter;
import usage.SmsSortDescending;
import usage.SmsSorter;
import app.usage.SmsUsageRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * Fragment with a TabLayout and tables of detailed call, SMS and internet usage.
 */
public class UsageDetailFragment extends Fragment {

  /**
   * The item lists are final and outlive the view, so onCreateView clears them each time it runs.
   * The sort methods reorder these lists in place and then rebuild the tables from them.
   */
  public final ArrayList<DataUsageRow> internetItems = new ArrayList<>();
  public final ArrayList<CallUsageRow> callItems = new ArrayList<>();
  public final ArrayList<SmsUsageRow> smsItems = new ArrayList<>();

  public View rootView;
  public TabLayout tabLayout;
  public TableLayout callsTable;
  public TableLayout smsTable;
  public TableLayout internetTable;
  public RelativeLayout numberLayout;
  public RelativeLayout durationLayout;
  public TextView numberView;
  public TextView timeView;
  public TextView durationView;
  public TextView amountView;
  public ProgressBar progressBar;
  /**
   * This field is static, so every instance of this fragment shares one value instead of each view
   * having its own.
   */
  public static Call usageCall;
  /**
   * Time-sort toggles, one per tab. When a flag is set, the next time-header tap uses the wrapped
   * comparator and the upward arrow. A time sort on one tab clears the flags of the other two
   * tabs.
   */
  public boolean dataReversed;
  public boolean callsReversed;
  public boolean smsReversed;
  /**
   * Each header keeps a three-state sort memory: 0 means untouched, 1 means sorted with the
   * wrapped comparator and shown with the downward arrow, and 2 means sorted with the plain
   * comparator and shown with the upward arrow. A tap from state 0 or 2 moves to 1, and a tap from
   * state 1 moves to 2.
   */
  public int durationSortState;
  public int numberSortState;
  public int amountSortState;
  public LoadTask loadTask;
  public TextView callCostView;
  public TextView internetMbView;
  public TextView noDataView;
  /**
   * This list is static, so it is shared by every instance of the fragment rather than tied to one
   * view.
   */
  public static List<GsmListingRow> usageItems;
  public ScrollView scrollView;
  public DataUsageRow selectedUsage;
  public LinearLayout detailLayout;
  /**
   * These totals are set back to zero each time onCreateView runs.
   */
  public double sumCalls;
  public double sumSms;
  public double sumData;
  public String usageType;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(ba.bhtelecom.mojbhtelecom.R.layout.activity_detaljni_postpaid, container, false);
    // The fragment instance and its final lists survive onDestroyView. Without this clear, a
    // recreated view would append a second copy of every row.
    internetItems.clear();
    callItems.clear();
    smsItems.clear();
    sumCalls = 0;
    sumSms = 0;
    sumData = 0;

    // get type of user subscription
    usageType = getArguments().getString("potrosnja");

    internetMbView = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.internetMB);

    progressBar = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.progresbar);
    // The spinner is shown right away, before the background load started at the end of this
    // method begins.
    progressBar.setVisibility(View.VISIBLE);

    callsTable = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.pozivi);
    smsTable = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.sms);
    internetTable = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.internet);
    TableRow firstRow = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.prviRed);
    callCostView = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.iznos_poziva);
    durationLayout = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.trajanje_layout);
    numberLayout = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.broj_layout);
    detailLayout = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.prikaz_detaljnog);

    // remove all views from internet items table
    internetTable.removeAllViews();

    // get textviews and set text
    numberView = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.broj);
    timeView = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.vrijeme);
    durationView = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.trajanje);
    // Html.fromHtml lets the duration header string carry inline markup instead of showing it as
    // plain text.
    durationView.setText(Html.fromHtml(getString(ba.bhtelecom.mojbhtelecom.R.string.trajanje)));
    amountView = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.iznos);

    // create tab layout and add items, set color for unselected and selected tabs
    tabLayout = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.tabs);
    // The tab order sets the index values that the sort methods branch on: calls is 0, SMS is 1
    // and internet is 2.
    TabLayout.Tab callsTab = tabLayout.newTab();
    callsTab.setText(ba.bhtelecom.mojbhtelecom.R.string.pozivi);
    tabLayout.addTab(callsTab);
    TabLayout.Tab smsTab = tabLayout.newTab();
    smsTab.setText(ba.bhtelecom.mojbhtelecom.R.string.sms);
    tabLayout.addTab(smsTab);
    TabLayout.Tab internetTab = tabLayout.newTab();
    internetTab.setText(ba.bhtelecom.mojbhtelecom.R.string.internet);
    tabLayout.addTab(internetTab);
    // The first color is for unselected tabs and the second is for the selected tab.
    tabLayout.setTabTextColors(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.darkerGray), getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.colorAccent));
    // This selection happens before the TabStateCallback listener is registered further down, so
    // that callback does not see it.
    tabLayout.getTabAt(0).select();

    // set initial textView 'time'
    timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp),null);

    noDataView = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.no_data);

    // set on click listeners on the column headers, these listeners are in charge of sorting
    numberView.setOnClickListener(new CardActionClickListener(this, 0));
    timeView.setOnClickListener(new CardActionClickListener(this, 1));

    TextView info = rootView.findViewById(ba.bhtelecom.mojbhtelecom.R.id.info_detaljna_potrosnja);

    // usageType comes from the "potrosnja" argument, so a missing argument or key makes this
    // equals throw a NullPointerException. Only the exact value "prepaid" hides the duration
    // header, its layout and the info text, and that header then gets no click listener.
    if (!usageType.equals("prepaid"))
      durationView.setOnClickListener(new CardActionClickListener(this, 2));
    else{
      info.setVisibility(View.GONE);
      durationLayout.setVisibility(View.GONE);
      durationView.setVisibility(View.GONE);
    }

    // The amount header gets code 3, which completes the 0–3 set. The row builders use the same
    // codes to pick the accented cell: 0 for number, 1 for time, 2 for duration and 3 for amount.
    amountView.setOnClickListener(new CardActionClickListener(this, 3));

    // reacts to tab selection
    tabLayout.addOnTabSelectedListener(new TabStateCallback(1, this));

    // loads the usage data in the background
    loadTask = new LoadTask(5, this);
    // The task is started last, after every view field and listener is set, because it receives
    // this fragment. onDestroyView cancels it.
    loadTask.execute();
    return rootView;
  }

  // sorts the table of the selected tab by number
  public final void sortByNumber(TableLayout tableLayout, int index) {
    // This drops every existing row and any roaming note before the table is refilled. An index
    // other than 0 or 1 leaves the table empty, because no branch below handles it.
    tableLayout.removeAllViewsInLayout();

    // TAB: CALLS
    if(index == 0) {
      // Resetting the other columns' states makes their next tap start again at state 1. The time
      // header has no state field, so only its arrow is cleared.
      durationSortState = 0;
      amountSortState = 0;
      timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      durationView.setCompoundDrawablesWithIntrinsicBounds(null,null,null, null);
      amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, numberView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, durationView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, amountView);

      // Example: a first tap from state 0 sorts with the wrapped comparator, shows the downward
      // arrow and stores 1. A second tap sorts with the plain comparator, shows the upward arrow
      // and stores 2. A third tap goes back to 1.
      if(numberSortState == 0 || numberSortState == 2) {
        Collections.sort(callItems, new SortComparator( 3,new CallSortDescending(CallSorter.numberSort)));
        numberView.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp),null);
        numberSortState = 1;
      }

      else if(numberSortState == 1) {
        Collections.sort(callItems, new SortComparator( 3,CallSorter.numberSort));
        numberView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp) ,null);
        numberSortState = 2;
      }
      // This flag only matches the capitalized "Roaming". createCallRow also bolds lowercase
      // "roaming", incoming types and own-number rows, so bold rows can appear without the note.
      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < callItems.size(); i++) {
        // This runs once per row but has the same effect each time. On an empty list it never
        // runs, and the table stays empty with no note.
        tableLayout.setStretchAllColumns(true);
        // Code 0 makes createCallRow accent the number cell of each row, matching the accented
        // header.
        tableLayout.addView(createCallRow(callItems.get(i), 0));
        if(callItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      // add a note about the roaming bold text

      if(isRoaming) {
        // The note is added after the last row, so it sits below the table. Only one note is
        // added, however many roaming rows there are.
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }

    // TAB: SMS
    if(index == 1) {
      // SMS rows have no duration column, so the duration state and its header are left as they
      // are here.
      amountSortState = 0;
      timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, numberView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, amountView);

      // numberSortState is shared by the calls and SMS tabs, so a number tap here continues from
      // whatever state the other tab left behind.
      if(numberSortState == 0 || numberSortState == 2) {
        Collections.sort(smsItems, new SortComparator( 2, new SmsSortDescending(SmsSorter.numberSort)));
        numberView.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp), null);
        numberSortState = 1;
      }

      else if(numberSortState == 1) {
        Collections.sort(smsItems, new SortComparator( 2, SmsSorter.numberSort));
        numberView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp) , null);
        numberSortState = 2;
      }

      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < smsItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // Code 0 accents the number cell of each SMS row.
        tableLayout.addView(createSmsRow(smsItems.get(i), 0));
        if(smsItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      if(isRoaming) {
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }
  }


  /**
   * Sorts the selected tab's table by timestamp. When isChange is true, it flips that tab's
   * reversed flag and the order. When isChange is false, it always applies the wrapped comparator
   * with the upward arrow and leaves the flag unchanged. Indexes 0, 1 and 2 are handled.
   */
  public final void sortByTime(TableLayout tableLayout, int index, boolean isChange) {

    tableLayout.removeAllViewsInLayout();

    // TAB: CALLS
    if(index == 0) {
      // Resets every other column's state and the other tabs' reversed flags, so a later tap on
      // any of them starts from its first order.
      numberSortState = 0;
      durationSortState = 0;
      amountSortState = 0;
      smsReversed = false;
      dataReversed = false;
      numberView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);

      // Prepaid has no duration column, so the header is hidden here instead of having its arrow
      // and color reset.
      if (!usageType.equals("prepaid")) {
        durationView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
        TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, durationView);
      }
      else
        durationView.setVisibility(View.GONE);

      amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, numberView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, amountView);

      // on a header click the order is toggled
      if(isChange) {
        // Example: with callsReversed false, a tap sets it to true, sorts with the plain
        // comparator and shows the downward arrow. The next tap sets it back to false, uses the
        // wrapped comparator and shows the upward arrow.
        if (callsReversed) {
          callsReversed = false;
          Collections.sort(callItems, new SortComparator( 3, new CallSortDescending(CallSorter.timeSort)));
          timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp), null);
        }
        else {
          callsReversed = true;
          Collections.sort(callItems, new SortComparator( 3, CallSorter.timeSort));
          timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp), null);
        }
      }
      // else just sort it in descending order
      else {
        // This path does not change callsReversed, so the next header tap still flips from the
        // value it already holds.
        Collections.sort(callItems, new SortComparator( 3, new CallSortDescending(CallSorter.timeSort)));
        timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp), null);
      }
      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < callItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // Code 1 accents the timestamp cell of each row, matching the accented time header.
        tableLayout.addView(createCallRow(callItems.get(i), 1));
        if(callItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      // add a note about the roaming bold text

      if(isRoaming) {
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }
    // TAB: SMS
    if(index == 1) {
      // durationSortState is not reset in this branch, because the SMS table has no duration
      // column.
      numberSortState = 0;
      amountSortState = 0;
      callsReversed = false;
      dataReversed = false;
      numberView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
      amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, numberView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, amountView);

      if(isChange) {
        // This is the same flip as on the calls tab, but it uses smsReversed, so each tab keeps
        // its own time direction until another tab's time sort clears it.
        if (smsReversed) {
          smsReversed = false;
          Collections.sort(smsItems, new SortComparator( 2, new SmsSortDescending(SmsSorter.timeSort)));
          timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp), null);
        }
        else {
          smsReversed = true;
          Collections.sort(smsItems, new SortComparator( 2, SmsSorter.timeSort));
          timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp), null);
        }
      }
      else {
        Collections.sort(smsItems, new SortComparator( 2, new SmsSortDescending(SmsSorter.timeSort)));
        timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp), null);
      }

      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < smsItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        tableLayout.addView(createSmsRow(smsItems.get(i), 1));
        if(smsItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      if(isRoaming) {
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }

    // TAB: INTERNET
    if(index == 2) {
      // The internet branch resets the duration and amount states but leaves numberSortState
      // alone, because the internet table has no number column.
      durationSortState = 0;
      amountSortState = 0;
      callsReversed = false;
      smsReversed = false;
      durationView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, durationView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, amountView);

      if(isChange) {
        // This is the same flip as on the calls tab, tracked in dataReversed.
        if (dataReversed) {
          dataReversed = false;
          Collections.sort(internetItems, new SortComparator( 1, new InternetSortDescending(InternetSorter.timeSort)));
          timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp), null);
        }
        else {
          dataReversed = true;
          Collections.sort(internetItems, new SortComparator( 1, InternetSorter.timeSort));
          timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp), null);
        }
      }
      else {
        Collections.sort(internetItems, new SortComparator( 1, new InternetSortDescending(InternetSorter.timeSort)));
        timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp), null);
      }

      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < internetItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // In data rows the timestamp is the first cell, and code 1 accents it.
        tableLayout.addView(createDataRow(internetItems.get(i), 1));
        if(internetItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      if(isRoaming) {
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }
  }

  // sorts the table of the selected tab by duration (volume on the internet tab)
  public final void sortByDuration(TableLayout tableLayout, int index) {
    // Sorts the calls tab by duration or the internet tab by volume. SMS index 1 has no branch
    // here, so that table is only emptied.
    tableLayout.removeAllViewsInLayout();

    // TAB: CALLS
    if(index == 0) {
      // Time has no state field, so only its arrow is cleared. Duration's own state drives the
      // toggle below.
      numberSortState = 0;
      amountSortState = 0;
      numberView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, numberView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, durationView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, amountView);

      // Example: after an upward sort, durationSortState is 2. The next tap sorts with the wrapped
      // comparator, shows the downward arrow and stores 1.
      if(durationSortState == 0 || durationSortState == 2) {
        Collections.sort(callItems, new SortComparator( 3, new CallSortDescending(CallSorter.durationSort)));
        durationView.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp),null);
        durationSortState = 1;
      }
      else if(durationSortState == 1) {
        Collections.sort(callItems, new SortComparator( 3, CallSorter.durationSort));
        durationView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp) ,null);
        durationSortState = 2;
      }

      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < callItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // Code 2 accents the duration cell. On prepaid that cell is built, but createCallRow
        // leaves it out of the row.
        tableLayout.addView(createCallRow(callItems.get(i), 2));
        if(callItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      if(isRoaming) {
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }

    // TAB: INTERNET
    if(index == 2) {
      // The number state is not reset here, because the internet table has no number column. Only
      // the time and amount markers are cleared.
      amountSortState = 0;
      timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, durationView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, amountView);

      if(durationSortState == 0 || durationSortState == 2) {
        // On this tab the duration header sits over the volume column, so the duration sorter
        // orders the internet items for that column.
        Collections.sort(internetItems, new SortComparator( 1, new InternetSortDescending(InternetSorter.durationSort)));
        durationView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp),null);
        durationSortState = 1;
      }
      else if(durationSortState == 1) {
        Collections.sort(internetItems, new SortComparator( 1, InternetSorter.durationSort));
        durationView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp) ,null);
        durationSortState = 2;
      }

      boolean isRoaming = false;
      for(int i = 0; i < internetItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // Code 2 accents the volume cell, which is the second cell of each data row.
        tableLayout.addView(createDataRow(internetItems.get(i), 2));
        if(internetItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }
      if(isRoaming) {

        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }
  }

  /**
   * Sorts the selected tab by charged amount. All three tabs are handled, and each uses the same
   * amountSortState cycle of 0 or 2 to 1 and 1 to 2.
   */
  public final void sortByAmount(TableLayout tableLayout, int index) {
    tableLayout.removeAllViewsInLayout();

    // TAB: CALLS
    if(index == 0) {
      // Resets the number and duration states, so their next tap starts at state 1. The time
      // header only loses its arrow.
      numberSortState = 0;
      durationSortState = 0;
      numberView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      durationView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, numberView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, durationView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, amountView);

      // Example: a first amount tap from state 0 sorts with the wrapped comparator, shows the
      // downward arrow and stores 1. A second tap switches to the plain comparator and the upward
      // arrow and stores 2.
      if(amountSortState == 0 || amountSortState == 2) {
        Collections.sort(callItems, new SortComparator( 3, new CallSortDescending(CallSorter.amountSort)));
        amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp),null);
        amountSortState = 1;
      }
      else if(amountSortState == 1) {
        Collections.sort(callItems, new SortComparator( 3, CallSorter.amountSort));
        amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp) ,null);
        amountSortState = 2;
      }
      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < callItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // Code 3 accents the amount cell, which is the last cell of each call row.
        tableLayout.addView(createCallRow(callItems.get(i), 3));
        if(callItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      if(isRoaming) {
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }

    // TAB: SMS
    if(index == 1) {
      // Only the number state is reset, because SMS rows have no duration column.
      numberSortState = 0;
      timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      numberView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, numberView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, amountView);

      if(amountSortState == 0 || amountSortState == 2) {
        Collections.sort(smsItems, new SortComparator( 2, new SmsSortDescending(SmsSorter.amountSort)));
        amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp), null);
        amountSortState = 1;
      }

      else if(amountSortState == 1) {
        Collections.sort(smsItems, new SortComparator( 2, SmsSorter.amountSort));
        amountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp), null);
        amountSortState = 2;
      }

      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < smsItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // Code 3 accents the amount cell of each SMS row.
        tableLayout.addView(createSmsRow(smsItems.get(i), 3));
        if(smsItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      if(isRoaming) {
        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }

    // TAB: INTERNET
    if(index == 2) {
      // Only the duration state is reset, because internet rows have no number column.
      durationSortState = 0;
      durationView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
      timeView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);

      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, durationView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.bht_gray, timeView);
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, amountView);

      if(amountSortState == 0 || amountSortState == 2) {
        Collections.sort(internetItems, new SortComparator( 1, new InternetSortDescending(InternetSorter.amountSort)));
        amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_downward_black_24dp),null);
        amountSortState = 1;
      }
      else if(amountSortState == 1) {
        Collections.sort(internetItems, new SortComparator( 1, InternetSorter.amountSort));
        amountView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(ba.bhtelecom.mojbhtelecom.R.drawable.ic_arrow_upward_black_24dp) ,null);
        amountSortState = 2;
      }
      boolean isRoaming = false;
      // we check whether usage is roaming
      // and draw all items to table
      for(int i = 0; i < internetItems.size(); i++) {
        tableLayout.setStretchAllColumns(true);
        // Code 3 accents the amount cell, which is the third cell of each data row.
        tableLayout.addView(createDataRow(internetItems.get(i), 3));
        if(internetItems.get(i).type.contains("Roaming"))
          isRoaming = true;
      }

      if(isRoaming) {

        TextView note = new TextView(rootView.getContext());
        note.setTypeface(ResourcesCompat.getFont(getContext(), ba.bhtelecom.mojbhtelecom.R.font.exo_regular), Typeface.BOLD);
        note.setText(ba.bhtelecom.mojbhtelecom.R.string.bold_tekst_roaming);
        note.setPadding(0, 50, 0, 75);
        note.setTextColor(getResources().getColor(ba.bhtelecom.mojbhtelecom.R.color.bht_gray));
        note.setTextSize(14);

        tableLayout.addView(note);
      }
    }
  }
  /**
   * Creates a call usage row
   */
  public final TableRow createCallRow (CallUsageRow item, int view) {

    // Builds one row of up to four cells. The view argument is the sorted column code (0 number, 1
    // time, 2 duration, 3 amount), and only the cell for that code gets the accent color.
    TableRow tableRow = new TableRow(rootView.getContext());

    tableRow.setWeightSum(1);

    // create new TextView row for call number
    TextView callNumber = new TextView(rootView.getContext());

    // check whether the column number is selected, if not use default color
    if (view == 0)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, callNumber);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, callNumber);

    callNumber.setTextSize(11);
    callNumber.setGravity(Gravity.LEFT);

    // get the phone number and time, then assign text to view
    String phoneNumber = item.name;
    String callTime = item.time;
    String type = item.type;

    // new text view for the duration of the call
    TextView callDuration = new TextView(rootView.getContext());

    // check if the column duration is selected, if not use default color
    if (view == 2)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, callDuration);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, callDuration);

    callDuration.setTextSize(11);
    callDuration.setGravity(Gravity.RIGHT);
    // The duration text is shown exactly as it comes from the item, with no formatting.
    callDuration.setText(item.duration);

    // prepaid roaming receptions and call setup charges get fixed labels
    if(phoneNumber.contains(Client.current.name) && usageType.equals("prepaid")) {
      callNumber.setText("Roaming prijem");
    }
    else if (type.contains("MOC_CallSetupCharge")) {
      callNumber.setText("Uspostava poziva");
    }
    else
      callNumber.setText(phoneNumber);

    // This runs after the branch above, so a setup-charge type shows this label even when the
    // prepaid own-number branch matched.
    if(type.contains("MOC_CallSetupCharge")) {
      callNumber.setText("Uspostava poziva");
    }

    // create a new table for call timestamp
    TextView callTimestamp = new TextView(rootView.getContext());

    // if the column for callTimestamp is selected, use accent color
    if (view == 1)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, callTimestamp);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, callTimestamp);

    callTimestamp.setTextSize(11);

    // date part of the timestamp followed by its hh:mm part
    StringBuilder dateBuilder = new StringBuilder();
    // appendDatePart writes its part of callTime into the builder, with " " as its last argument.
    // substring(11, 16) then needs callTime to be at least 16 characters long, or it throws
    // StringIndexOutOfBoundsException. For a "yyyy-MM-dd HH:mm:ss" layout, indexes 11 to 15 are
    // "HH:mm".
    DateFormatter.appendDatePart(callTime, 0, 6, dateBuilder, " ");
    dateBuilder.append(callTime.substring(11, 16));

    callTimestamp.setText(dateBuilder.toString());

    TextView callAmount = new TextView(rootView.getContext());

    // check if column amount is selected, if not use default color, set text and align final amount to the right
    if (view == 3)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, callAmount);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, callAmount);

    callAmount.setTextSize(11);
    // The amount text is shown as given, so any currency or decimal formatting comes from the item
    // itself.
    callAmount.setText(item.amount);
    callAmount.setGravity(Gravity.RIGHT);

    // roaming, incoming and own-number usages are shown in bold
    if (type.contains("Roaming") || type.contains("roaming") || type.contains("Dolazni poziv") || phoneNumber.contains(Client.current.name.substring(3, Client.current.name.length()))) {
      // The own-number test in the condition above drops the first three characters of
      // Client.current.name. For a 12-character name, only its last 9 characters must appear in
      // the number, and a name shorter than 3 characters throws. The duration cell is bolded only
      // when it will be added.
      callNumber.setTypeface(callNumber.getTypeface(), Typeface.BOLD);
      callTimestamp.setTypeface(callTimestamp.getTypeface(), Typeface.BOLD);
      if (!usageType.equals("prepaid"))
        callDuration.setTypeface(callDuration.getTypeface(), Typeface.BOLD);
      callAmount.setTypeface(callAmount.getTypeface(), Typeface.BOLD);
    }

    // add all created new TextViews to the callUsage row
    tableRow.addView(callNumber);
    tableRow.addView(callTimestamp);
    // Prepaid rows skip the duration cell, matching the hidden duration header, so each row keeps
    // the same column count as the header row.
    if (!usageType.equals("prepaid"))
      tableRow.addView(callDuration);
    tableRow.addView(callAmount);

    //return a callUsage row
    return tableRow;
  }

  // create a SMS usage row
  public final TableRow createSmsRow(SmsUsageRow smsUsageRow, int index) {

    // SMS rows have three cells (number, time and amount), so code 2 never accents a cell here.
    TableRow rowOfSMSUsages = new TableRow(rootView.getContext());

    rowOfSMSUsages.setWeightSum(1);

    TextView smsTextView = new TextView(rootView.getContext());

    if (index == 0)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, smsTextView);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, smsTextView);
    smsTextView.setTextSize(11);
    smsTextView.setGravity(Gravity.LEFT);

    String numberSent = smsUsageRow.name;
    String smsType = smsUsageRow.type;
    String timeOfSending = smsUsageRow.time;

    // Unlike createCallRow's label check, this test uses the name without its first three
    // characters. For example, a 12-character name matches on its last 9.
    if (numberSent.contains(Client.current.name.substring(3, Client.current.name.length())) && usageType.equals("prepaid"))
      smsTextView.setText("Roaming SMS");
    else
      smsTextView.setText(numberSent);

    TextView smsTimeStampView = new TextView(rootView.getContext());
    if (index == 1)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, smsTimeStampView);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, smsTimeStampView);
    smsTimeStampView.setTextSize(11);

    // date part of the timestamp followed by its hh:mm part
    StringBuilder sbDate = new StringBuilder();
    DateFormatter.appendDatePart(timeOfSending, 0, 6, sbDate, " ");
    // The same length rule applies here: timeOfSending needs at least 16 characters for
    // substring(11, 16).
    sbDate.append(timeOfSending.substring(11, 16));

    smsTimeStampView.setText(sbDate.toString());

    // check if column 'amount' is selected, if not use default color, set text and align final amount to the right
    TextView amount = new TextView(rootView.getContext());
    if (index == 3)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, amount);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, amount);
    amount.setTextSize(11);
    amount.setText(smsUsageRow.amount);
    amount.setGravity(Gravity.RIGHT);

    // if item is roaming or contains part of the user's number, we set text to bold
    if (!smsType.contains("Roaming") && !smsType.contains("roaming") && !numberSent.contains(Client.current.name.substring(3, Client.current.name.length()))) {
      // regular usage keeps the normal font
    }
    else {
      // A row is bold when its type contains "Roaming" or "roaming", or when its number contains
      // the shortened own name. Other rows keep the default typeface.
      smsTextView.setTypeface(smsTextView.getTypeface(), Typeface.BOLD);
      smsTimeStampView.setTypeface(smsTimeStampView.getTypeface(), Typeface.BOLD);
      amount.setTypeface(amount.getTypeface(), Typeface.BOLD);
    }

    // add all created views to the table row
    rowOfSMSUsages.addView(smsTextView);
    rowOfSMSUsages.addView(smsTimeStampView);
    // The cells are added in the order number, time, amount, which has to match the SMS header
    // columns.
    rowOfSMSUsages.addView(amount);

    // return table row that contains a SMS usage
    return rowOfSMSUsages;
  }

  public final TableRow createDataRow(DataUsageRow dataUsageRow, int index) {

    // Data rows have three cells (time, volume and amount), so code 0 accents nothing here.
    TableRow rowOfDataUsages = new TableRow(rootView.getContext());

    rowOfDataUsages.setWeightSum(1);

    // timestamp of the data usage
    TextView smsTimeStamp = new TextView(rootView.getContext());
    smsTimeStamp.setTextSize(11);
    if (index == 1)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, smsTimeStamp);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, smsTimeStamp);

    // date part of the timestamp followed by its hh:mm part
    StringBuilder sbDate = new StringBuilder();
    DateFormatter.appendDatePart(dataUsageRow.time, 0,6, sbDate, " ");
    // dataUsageRow.time also needs at least 16 characters, or the substring throws.
    sbDate.append(dataUsageRow.time.substring(11, 16));
    smsTimeStamp.setText(sbDate.toString());
    smsTimeStamp.setGravity(Gravity.LEFT);

    TextView dataUsed = new TextView(rootView.getContext());
    dataUsed.setTextSize(11);
    if (index == 2)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, dataUsed);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, dataUsed);
    // The volume is shown as given, followed by a " kB" label, with no unit conversion.
    dataUsed.setText(dataUsageRow.volume + " kB");
    dataUsed.setGravity(Gravity.RIGHT);

    // check if column 'amount' is selected, if not use default color, set text and align final amount to the right
    TextView amount = new TextView(rootView.getContext());
    if (index == 3)
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.colorAccent, amount);
    else
      TextFormatter.applyColor(this, ba.bhtelecom.mojbhtelecom.R.color.table_color, amount);
    amount.setTextSize(11);
    amount.setText(dataUsageRow.amount);
    amount.setGravity(Gravity.RIGHT);

    // if item is roaming, we set text to bold
    if (dataUsageRow.type.contains("Roaming")) {
      smsTimeStamp.setTypeface(smsTimeStamp.getTypeface(), Typeface.BOLD);
      dataUsed.setTypeface(dataUsed.getTypeface(), Typeface.BOLD);
      amount.setTypeface(amount.getTypeface(), Typeface.BOLD);
    }

    rowOfDataUsages.addView(smsTimeStamp);
    rowOfDataUsages.addView(dataUsed);
    // The cells are added in the order time, volume, amount, which matches the internet tab's
    // header columns.
    rowOfDataUsages.addView(amount);

    // return table row with a data usage
    return rowOfDataUsages;
  }

  @Override
  public final void onDestroyView() {
    // The activity is told to show its views again through setViewsHidden(false) once this view is
    // destroyed.
    super.onDestroyView();
    ((MainActivity)requireActivity()).setViewsHidden(false);
    // Cancels the background load started in onCreateView, with interruption allowed, so it does
    // not keep running after the view is gone.
    if(loadTask != null) loadTask.cancel(true);
  }
}
