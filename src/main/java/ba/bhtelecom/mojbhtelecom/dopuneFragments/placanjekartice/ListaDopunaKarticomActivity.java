/*
 * Lists the account's online top-ups in a table. onCreate fetches the listing through MobileApi
 * and keeps rows that have a target number and an amount. It normalises their date and amount into
 * CardListItem objects in topupRows and adds a TableRow for each. It then attaches sort click
 * listeners to the headers and calls sortRows, which clears the table, sorts topupRows in a
 * direction that flips on each call, and rebuilds every row with createRow. Setup failures are
 * reported to CrashReporter and shown as an error toast.
 */
package ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.OnlineTopupListingRow;

import base.PaymentScreenBase;

import cards.CardListSortClickListener;

import crash.CrashReporter;

import app.coroutine.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sort.CardListItem;
import sort.ReverseSortKey;
import sort.SortComparator;
import sort.SortCriterion;
import sort.SortKey;

import app.telecom.util.AppUtils;

public class ListaDopunaKarticomActivity extends PaymentScreenBase {

    /**
     * Column index that sortRows writes into both selectedColumn and previousColumn on every call.
     */
    public static final int DEFAULT_SORT_KEY = 0;

    public TextView msisdnView;
    public CardListItem currentTopup;
    public TextView numberHeader;
    public TextView timeHeader;
    public TextView amountHeader;

    public TableLayout topupTable;

    public int previousColumn;
    public int selectedColumn;
    /**
     * Starts at 0; sortRows reads it to choose the order and then stores 1 or 2 for the next call.
     */
    public int sortDirection;

    public MobileApi mobileApi;

    public TableLayout tableLayout;
    /**
     * Holds every parsed top-up; sortRows sorts this list in place, so its order carries over
     * between calls.
     */
    public final ArrayList topupRows = new ArrayList();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppUtils.applyLocale(newBase));
    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_dopuna);

        AppUtils.setupEdgeToEdge(this, findViewById(R.id.layout_main));

        try {
            mobileApi = Client.apiClient.createService(MobileApi.class);

            msisdnView = findViewById(R.id.msisdn);
            msisdnView.setText(AppUtils.formatPhoneWithSpaces(Client.account.name));
            TextView textViewTopbar = findViewById(R.id.tekuci_mjesec);

            topupTable = findViewById(R.id.dopune);

            // The request runs synchronously through execute() and its body is used directly. A
            // null body makes cardlist.size() throw, which lands in the outer catch and shows the
            // error toast.
            List<OnlineTopupListingRow> cardlist = mobileApi.getOnlineTopupListing().execute().body();

            for (int i = 0; i < cardlist.size(); i++) {
                final ScrollView scrollView = findViewById(R.id.scrollView);
                // Rows with a null or empty target number, or a null amount, are skipped without
                // any report.
                if(cardlist.get(i).getToMSISDN() != null && !cardlist.get(i).getToMSISDN().equals("") && cardlist.get(i).getAmount() != null) {
                   try{
                    String toMISSDN =  cardlist.get(i).getToMSISDN();
                    String eventDate = cardlist.get(i).getEventDate();
                    // Hyphens become dots here, before createRow slices the string at fixed
                    // character positions.
                    eventDate = eventDate.replace("-", ".");
                    String amount = cardlist.get(i).getAmount();

                    double doubleNumber = Double.parseDouble(amount);
                    // Rounds to two decimals, then formats with the default locale's separator;
                    // for example "7.5" gives 750.0, then 7.5, then "7.50".
                    double roundedNumber = Math.round(doubleNumber * 100.0) / 100.0;
                    amount = String.format("%.2f", roundedNumber);

                    currentTopup = new CardListItem(toMISSDN, eventDate, amount);
                    topupRows.add(currentTopup);

                    topupTable.setStretchAllColumns(true);
                    // These rows are temporary: sortRows, called below, removes all views from
                    // this same table and adds them again in sorted order.
                    topupTable.addView(this.createRow(currentTopup, 1));
                    }catch(Exception e) {
                       // A bad row, such as one with an unparsable amount, is reported and skipped
                       // without stopping the loop.
                       CrashReporter.getInstance().recordException(e);
                   }
                }
            }

            TableRow firstRow = findViewById(R.id.prviRed);
            RelativeLayout brojLayout = findViewById(R.id.broj_layout);
            LinearLayout detaljnoPrikaz = findViewById(R.id.prikaz_detaljnog);
            // Uses the same view id as topupTable, so both fields refer to one table.
            tableLayout = findViewById(R.id.dopune);

            numberHeader = findViewById(R.id.broj);
            timeHeader = findViewById(R.id.vrijeme);
            TextView durationHeader = findViewById(R.id.trajanje);
            amountHeader = findViewById(R.id.iznos);

            timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);

            // Each header gets a listener carrying its own index, from 0 to 3.
            numberHeader.setOnClickListener(new CardListSortClickListener(this, 0));
            timeHeader.setOnClickListener(new CardListSortClickListener(this, 1));
            amountHeader.setOnClickListener(new CardListSortClickListener(this, 2));
            msisdnView.setOnClickListener(new CardListSortClickListener(this, 3));

            sortRows(tableLayout);

        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            Toast.makeText(this, getString(R.string.greska), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the table from topupRows. When sortDirection is 0 or 2, it sorts with the reversed
     * default key, shows a down arrow and stores 1. When it is 1, it sorts with the plain key,
     * shows an up arrow and stores 2. The first call therefore gives the reversed order, and later
     * calls alternate. Any other value skips sorting and re-adds the rows in their current order.
     * Exceptions are swallowed, which can leave the table partly built.
     */
    public final void sortRows(TableLayout table) {
        try {
            // Clears the table before rows are added again, so no row appears twice.
            table.removeAllViewsInLayout();

            this.selectedColumn = DEFAULT_SORT_KEY;
            this.previousColumn = DEFAULT_SORT_KEY;

            this.numberHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);


            this.numberHeader.setTextColor(getResources().getColor(R.color.bht_gray));
            this.timeHeader.setTextColor(getResources().getColor(R.color.colorAccent));
            this.amountHeader.setTextColor(getResources().getColor(R.color.bht_gray));

            final int direction = this.sortDirection;
            final SortKey sortKey = SortCriterion.DEFAULT;
            final ArrayList rows = topupRows;

            // toggles between the reversed order (down arrow) and the plain order (up arrow)
            if (direction != 0 && direction != 2) {
                if (direction == 1) {
                    final SortCriterion[] sortArray = {sortKey};
                    final Comparator comparator = new SortComparator(0, sortArray);
                    Collections.sort(rows, comparator);
                    this.timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_arrow_upward_black_24dp), null);
                    this.sortDirection = 2;
                }
            } else {
                final SortCriterion[] sortArray = {new ReverseSortKey(sortKey)};
                final Comparator comparator = new SortComparator(0, sortArray);
                Collections.sort(rows, comparator);
                this.timeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.ic_arrow_downward_black_24dp), null);
                this.sortDirection = 1;
            }
            for (int i = 0; i < rows.size(); ++i) {
                table.setStretchAllColumns(true);
                table.addView(this.createRow((CardListItem) rows.get(i), 1));
            }
        }catch (Exception e){}
    }

    /**
     * Builds a three-cell row holding the number, the formatted date and the amount. The state
     * value picks which cell gets the accent color: 0 for the number, 1 for the date, 3 for the
     * amount, and none for any other value. Both calls in this class pass 1, so the date is the
     * highlighted cell.
     */
    public final TableRow createRow(CardListItem row, final int state) {
        final TableRow tableRow = new TableRow(this);
        tableRow.setGravity(17);
        tableRow.setWeightSum(1.0F);
        final TextView numberText = new TextView(this);
        final String msisdn = row.msisdn;
        final String eventDate = row.eventDate;
        final String amount = row.amount;
        if (state == 0) {
            numberText.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else {
            numberText.setTextColor(this.getResources().getColor(R.color.table_color));
        }
        numberText.setTextSize(11.0f);
        numberText.setGravity(3);
        numberText.setText(msisdn);
        final TextView dateText = new TextView(this);
        if (state == 1) {
            dateText.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else {
            dateText.setTextColor(this.getResources().getColor(R.color.table_color));
        }
        dateText.setTextSize(11.0f);
        final StringBuilder sb = new StringBuilder();
        // The displayed date is assembled from fixed character ranges of eventDate, each passed to
        // DateFormatter.appendRange with a separator, followed by characters 11 to 15. A string
        // shorter than 16 characters makes substring throw, and the exception propagates to the
        // caller.
        DateFormatter.appendRange(eventDate,8,10, sb,".");
        DateFormatter.appendRange(eventDate,5,7, sb," ");
        sb.append(eventDate.substring(11, 16));
        final String time = sb.toString();
        dateText.setText(time);
        final TextView amountText = new TextView(this);
        if (state == 3) {
            amountText.setTextColor(this.getResources().getColor(R.color.colorAccent));
        } else {
            amountText.setTextColor(this.getResources().getColor(R.color.table_color));
        }
        amountText.setTextSize(11.0f);
        amountText.setText(amount);
        amountText.setGravity(5);
        tableRow.addView(numberText);
        tableRow.addView(dateText);
        tableRow.addView(amountText);
        return tableRow;
    }
}
