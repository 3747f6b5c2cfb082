/*
 * Builds the send-credit history table from the static TopupFragment.recentContacts list. onCreate
 * wires the three column headers and the number line to SortClickListener instances. It then
 * copies each usable row into topups as a TopupEntry with a dot-separated date and a two-decimal
 * amount. Last, it clicks the date header so the listener draws the first table. createRow and
 * cell build one table line for a given item and highlighted column.
 */
package ba.bhtelecom.mojbhtelecom.dopuneFragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.model.McommerceListingRow;

import app.telecom.util.AppUtils;
import app.topup.SortClickListener;
import app.topup.TopupFragment;

import java.util.ArrayList;
import java.util.List;

import sort.CardListItem;
import topuplist.TopupEntry;

/**
 * The send-credit history: the rows the send-credit tab loaded (TopupFragment.recentContacts),
 * in a table of number, date and amount that SortClickListener sorts by the tapped column. It
 * opens sorted by date, newest first.
 */
public class ListaDopunaActivity extends Activity {

    public TableLayout table;
    /**
     * Filled only in onCreate; rows that fail the checks or the amount parse are never added.
     */
    public final ArrayList<TopupEntry> topups = new ArrayList<>();
    public TextView firstHeader;
    public TextView secondHeader;
    public TextView thirdHeader;
    /** Per column: 0 unsorted, 1 descending, 2 ascending. */
    public int firstSortOrder;
    public int secondSortOrder;
    public int thirdSortOrder;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the incoming context before it becomes the base, so this screen's resources are
        // resolved through the returned context.
        super.attachBaseContext(AppUtils.applyLocale(newBase));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling finishes the activity, so this slide replaces the
        // default exit transition.
        overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_dopuna);
        AppUtils.setupEdgeToEdge(this, findViewById(R.id.layout_main));

        TextView msisdnView = findViewById(R.id.msisdn);
        msisdnView.setText(AppUtils.formatPhoneNumber(Client.account.name));
        msisdnView.setOnClickListener(new SortClickListener(this, 3));

        table = findViewById(R.id.dopune);
        firstHeader = findViewById(R.id.broj);
        secondHeader = findViewById(R.id.vrijeme);
        thirdHeader = findViewById(R.id.iznos);
        firstHeader.setOnClickListener(new SortClickListener(this, 0));
        secondHeader.setOnClickListener(new SortClickListener(this, 1));
        thirdHeader.setOnClickListener(new SortClickListener(this, 2));

        List<McommerceListingRow> rows = TopupFragment.recentContacts;
        // With a null list nothing is added, and topups stays empty when the date header is
        // clicked below.
        if (rows != null) {
            for (McommerceListingRow row : rows) {
                // Rows without a number, a date or an amount are left out, as in the card top-up list.
                if (row.getToMSISDN() == null || row.getToMSISDN().equals("") || row.getEventDate() == null || row.getAmount() == null) {
                    continue;
                }
                try {
                    // Rounded to cents, then formatted: "12.345" gives 1234.5, rounded 1235, then
                    // 12.35 and "12.35". String.format uses the default locale, so the decimal
                    // separator follows it.
                    String amount = String.format("%.2f", Math.round(Double.parseDouble(row.getAmount()) * 100.0) / 100.0);
                    // Replacing each dash with a dot keeps the string's length, so character
                    // offsets into the date stay the same.
                    topups.add(new TopupEntry(row.getToMSISDN(), row.getEventDate().replace("-", "."), amount));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // Must come after topups is filled: the simulated tap on the date header runs its
        // SortClickListener, which is what first fills the table.
        secondHeader.performClick();
    }

    /**
     * One table row; column picks the highlighted cell: 0 the number, 1 the date, 3 the amount.
     * The date shows as "dd.MM HH:mm".
     */
    public final TableRow createRow(CardListItem row, int column) {
        TableRow tableRow = new TableRow(this);
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16); the cells use 3 (LEFT),
        // 17 and 5 (RIGHT).
        tableRow.setGravity(17);
        tableRow.setWeightSum(1.0F);
        // Needs at least 16 characters or substring throws; with a "yyyy.MM.dd HH:mm" value the
        // offsets pick the day at 8-10, the month at 5-7 and the time at 11-16.
        String date = row.eventDate.substring(8, 10) + "." + row.eventDate.substring(5, 7) + " " + row.eventDate.substring(11, 16);
        tableRow.addView(cell(row.msisdn, column == 0, 3));
        tableRow.addView(cell(date, column == 1, 17));
        tableRow.addView(cell(row.amount, column == 3, 5));
        return tableRow;
    }

    private TextView cell(String text, boolean highlighted, int gravity) {
        TextView view = new TextView(this);
        // The highlighted column's cell takes the accent colour, and every other cell the table
        // colour.
        view.setTextColor(getResources().getColor(highlighted ? R.color.colorAccent : R.color.table_color));
        view.setTextSize(11.0f);
        view.setGravity(gravity);
        view.setText(text);
        return view;
    }
}
