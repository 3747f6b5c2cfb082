/*
 * Opens the usage details screen from different home rows after a real sign-in and compares its
 * tables with the server's event lists. Each month is a tab of result_tabs1 whose page comes from
 * TabPagerAdapter: this month is a UsageDetailFragment, last month a UsageDetailFragment2, and
 * each switches calls, SMS and data tables with its own tab layout. serverTimes and allTimes
 * reduce both sides to sets of "dd.MM. HH:mm" stamps, so events are matched by time, optionally
 * filtered by charged or free. assertSortsBothWays taps a header twice and compares the column
 * with its sorted forms, in whichever direction the first tap sorts.
 */
package app.postpaid;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.renlaza.TabPagerAdapter;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import testsupport.AppDriver;

import static org.junit.Assert.*;

/** Usage details of this month and last month, filters, totals, sorting by column. */
@RunWith(RobolectricTestRunner.class)
public class UsageDetailsTest {

	/**
	 * The server must run before sign-in; some tests edit its usage lists before signing in.
	 */
	@Before
	public void server() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	@Test
	public void prepaidUserSeesThisAndLastMonthsEvents() {
		// The number is typed in national form here, while the server's usage data is read under
		// 38761100001.
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		// The detaljni row opens the usage details screen in frame_layout.
		main.findViewById(R.id.detaljni).performClick();
		AppDriver.idle();
		UsageDetailsFragment screen = usageScreen(main);
		assertTrue(AppDriver.screen().contains("+387 61 100 001"));

		UsageDetailFragment now = (UsageDetailFragment) month(screen, 0);
		// allTimes leaves the data tab selected, so the calls tab is selected again before its
		// totals and columns are read.
		assertEquals(serverTimes("38761100001", "thisMonth", null), allTimes(now.callsTable, now.smsTable, now.internetTable, now.tabLayout));
		now.tabLayout.getTabAt(0).select();
		AppDriver.idle();
		// prepaid: no duration column, totals as summed (no VAT factor)
		assertEquals(View.GONE, now.durationView.getVisibility());
		// Prepaid call rows hold three cells: number, time and amount.
		assertEquals(3, rows(now.callsTable).get(0).size());
		assertEquals(String.format("%.2f KM", 1.86), now.callCostView.getText().toString());
		assertRoamingBold(now.callsTable, "38598765432");
		// prepaid rows are number, time, amount
		assertSortsBothWays(now.callsTable, now.numberView, 0, false);
		assertSortsBothWays(now.callsTable, now.amountView, 2, true);
		now.tabLayout.getTabAt(1).select();
		AppDriver.idle();
		assertEquals(String.format("%.2f KM", 0.43), now.callCostView.getText().toString());
		// Numbers in the SMS table are shown in national form.
		assertTrue(cells(now.smsTable, 0).contains("062777222"));

		// Last month's page is another class, and its total is read from callAmountView rather
		// than callCostView.
		UsageDetailFragment2 last = (UsageDetailFragment2) month(screen, 1);
		assertEquals(serverTimes("38761100001", "lastMonth", null), allTimes(last.callsTable, last.smsTable, last.internetTable, last.tabLayout));
		last.tabLayout.getTabAt(0).select();
		AppDriver.idle();
		assertEquals(String.format("%.2f KM", 0.60), last.callAmountView.getText().toString());
	}

	@Test
	public void prepaidNumbersLoseOnlyTheirCountryCode() {
		// a call to a number that holds 387 again, and a free SMS to a four-digit short code
		for (String month : new String[]{"thisMonth", "lastMonth"}) {
			JsonArray events = AppDriver.serverUser("38761100001").getAsJsonObject("usage").getAsJsonArray(month);
			// eventDate has the form "dd.MM.yyyy HH:mm:ss"; characters 2 to 9 are ".MM.yyyy", so
			// prefixing "25" puts the new events on day 25 of that same month.
			String monthYear = events.get(0).getAsJsonObject().get("eventDate").getAsString().substring(2, 10);
			events.add(JsonParser.parseString("{\"eventDate\": \"25" + monthYear + " 10:00:00\", \"type\": \"Poziv u mrezi KM\", \"bbNumber\": \"38761387000\", \"quantity\": \"60\", \"amount\": \"0.10\"}"));
			events.add(JsonParser.parseString("{\"eventDate\": \"26" + monthYear + " 10:00:00\", \"type\": \"SMS Kom\", \"bbNumber\": \"1234\", \"quantity\": \"1\", \"amount\": \"1\"}"));
		}
		// Events are added before sign-in so both months include them from the first load.
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		main.findViewById(R.id.detaljni).performClick();
		AppDriver.idle();
		UsageDetailsFragment screen = usageScreen(main);

		UsageDetailFragment now = (UsageDetailFragment) month(screen, 0);
		// Set equality means both added events, the SMS to 1234 included, must appear in some
		// table.
		assertEquals(serverTimes("38761100001", "thisMonth", null), allTimes(now.callsTable, now.smsTable, now.internetTable, now.tabLayout));
		// 38761387000 must show as 061387000: only the leading 387 becomes 0, and the 387 further
		// in stays.
		assertTrue(cells(now.callsTable, 0).contains("061387000"));
		UsageDetailFragment2 last = (UsageDetailFragment2) month(screen, 1);
		assertEquals(serverTimes("38761100001", "lastMonth", null), allTimes(last.callsTable, last.smsTable, last.internetTable, last.tabLayout));
		assertTrue(cells(last.callsTable, 0).contains("061387000"));
	}

	@Test
	public void postpaidUserSeesAmountsWithVat() {
		MainActivity main = AppDriver.signIn("061200002", "mojm123");
		// trenutna_form opens the same screen for a postpaid account, whose call rows add a
		// duration column.
		main.findViewById(R.id.trenutna_form).performClick();
		AppDriver.idle();
		UsageDetailsFragment screen = usageScreen(main);

		UsageDetailFragment now = (UsageDetailFragment) month(screen, 0);
		assertEquals(serverTimes("38761200002", "thisMonth", null), allTimes(now.callsTable, now.smsTable, now.internetTable, now.tabLayout));
		now.tabLayout.getTabAt(0).select();
		AppDriver.idle();
		// number, time, duration, amount x 1.17 (1.25 -> 1.46); total (0.35 + 1.25) x 1.17
		List<String> roaming = row(now.callsTable, "38598765432");
		assertEquals("00:01:10", roaming.get(2));
		assertEquals(String.format("%.2f", 1.46), roaming.get(3));
		assertEquals(String.format("%.2f KM", 1.87), now.callCostView.getText().toString());
		assertRoamingBold(now.callsTable, "38598765432");
		now.tabLayout.getTabAt(2).select();
		AppDriver.idle();
		assertEquals(String.format("%.2f KM", 0.70), now.callCostView.getText().toString());
		// The data volume is cell 1 of the data table, shown in kB.
		assertTrue(cells(now.internetTable, 1).contains("10240 kB"));

		UsageDetailFragment2 last = (UsageDetailFragment2) month(screen, 1);
		assertEquals(serverTimes("38761200002", "lastMonth", null), allTimes(last.callsTable, last.smsTable, last.internetTable, last.tabLayout));
		last.tabLayout.getTabAt(0).select();
		AppDriver.idle();
		// Last month's postpaid calls total, read from last month's own total view.
		assertEquals(String.format("%.2f KM", 1.40), last.callAmountView.getText().toString());
		assertRoamingBold(last.callsTable, "38598765432");
	}

	@Test
	public void postpaidFiltersSplitChargedAndIncludedUsage() {
		MainActivity main = AppDriver.signIn("061200001", "extra123");
		// The dug row opens the screen with charged events only; serverTimes with TRUE keeps
		// events whose amount is not "0".
		main.findViewById(R.id.dug).performClick();
		AppDriver.idle();
		UsageDetailFragment charged = (UsageDetailFragment) month(usageScreen(main), 0);
		assertEquals(serverTimes("38761200001", "thisMonth", Boolean.TRUE), allTimes(charged.callsTable, charged.smsTable, charged.internetTable, charged.tabLayout));

		// Going back to the home screen makes the trenutna_form row reachable again.
		main.getSupportFragmentManager().popBackStack();
		AppDriver.idle();
		main.findViewById(R.id.trenutna_form).performClick();
		AppDriver.idle();
		UsageDetailFragment included = (UsageDetailFragment) month(usageScreen(main), 0);
		// trenutna_form on this account shows only the events whose amount is "0".
		assertEquals(serverTimes("38761200001", "thisMonth", Boolean.FALSE), allTimes(included.callsTable, included.smsTable, included.internetTable, included.tabLayout));
	}

	/** Each header sorts its own column, a second tap reverses it; before and after tab changes. */
	@Test
	public void everyColumnSortsBothWays() {
		MainActivity main = AppDriver.signIn("061200002", "mojm123");
		main.findViewById(R.id.trenutna_form).performClick();
		AppDriver.idle();
		UsageDetailsFragment screen = usageScreen(main);

		UsageDetailFragment now = (UsageDetailFragment) month(screen, 0);
		// calls with the headers set up by the view (CardActionClickListener)
		assertSortsBothWays(now.callsTable, now.numberView, 0, false);
		assertSortsBothWays(now.callsTable, now.timeView, 1, false);
		assertSortsBothWays(now.callsTable, now.durationView, 2, false);
		assertSortsBothWays(now.callsTable, now.amountView, 3, true);
		// after tab changes (ControllerClickListener)
		now.tabLayout.getTabAt(1).select();
		AppDriver.idle();
		assertSortsBothWays(now.smsTable, now.numberView, 0, false);
		assertSortsBothWays(now.smsTable, now.timeView, 1, false);
		assertSortsBothWays(now.smsTable, now.amountView, 2, true);
		now.tabLayout.getTabAt(2).select();
		AppDriver.idle();
		assertSortsBothWays(now.internetTable, now.timeView, 0, false);
		assertSortsBothWays(now.internetTable, now.durationView, 1, true);
		assertSortsBothWays(now.internetTable, now.amountView, 2, true);
		now.tabLayout.getTabAt(0).select();
		AppDriver.idle();
		assertSortsBothWays(now.callsTable, now.numberView, 0, false);
		assertSortsBothWays(now.callsTable, now.durationView, 2, false);
		assertSortsBothWays(now.callsTable, now.amountView, 3, true);

		// Last month's number, time and duration headers are separate fields, while the amount
		// header is still amountView.
		UsageDetailFragment2 last = (UsageDetailFragment2) month(screen, 1);
		// HeaderClickListener, then ActionPanelClickListener after tab changes
		assertSortsBothWays(last.callsTable, last.numberHeader, 0, false);
		assertSortsBothWays(last.callsTable, last.timeHeader, 1, false);
		assertSortsBothWays(last.callsTable, last.durationHeader, 2, false);
		assertSortsBothWays(last.callsTable, last.amountView, 3, true);
		last.tabLayout.getTabAt(1).select();
		AppDriver.idle();
		assertSortsBothWays(last.smsTable, last.numberHeader, 0, false);
		assertSortsBothWays(last.smsTable, last.timeHeader, 1, false);
		assertSortsBothWays(last.smsTable, last.amountView, 2, true);
		last.tabLayout.getTabAt(2).select();
		AppDriver.idle();
		assertSortsBothWays(last.internetTable, last.timeHeader, 0, false);
		assertSortsBothWays(last.internetTable, last.durationHeader, 1, true);
		assertSortsBothWays(last.internetTable, last.amountView, 2, true);
		last.tabLayout.getTabAt(0).select();
		AppDriver.idle();
		assertSortsBothWays(last.callsTable, last.durationHeader, 2, false);
		assertSortsBothWays(last.callsTable, last.amountView, 3, true);
	}

	private static UsageDetailsFragment usageScreen(MainActivity main) {
		// The usage screen has replaced the home fragment in frame_layout by now.
		return (UsageDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
	}

	/** Opens the month's tab (0 this month, 1 last month) and returns its page once loaded. */
	private static Object month(UsageDetailsFragment screen, int index) {
		((TabLayout) screen.requireView().findViewById(R.id.result_tabs1)).getTabAt(index).select();
		AppDriver.idle();
		ViewPager pager = screen.requireView().findViewById(R.id.viewpager);
		assertEquals(index, pager.getCurrentItem());
		return ((TabPagerAdapter) pager.getAdapter()).fragments.get(index);
	}

	/** The "dd.MM. HH:mm" of the server user's events of the month; charged: only those with an amount (true) or without (false). */
	private static Set<String> serverTimes(String msisdn, String month, Boolean charged) {
		// A set, so stamps are compared without order; duplicates within one table are caught
		// separately in allTimes.
		Set<String> times = new HashSet<>();
		for (JsonElement e : AppDriver.server.userData(msisdn).getAsJsonObject("usage").getAsJsonArray(month)) {
			String date = e.getAsJsonObject().get("eventDate").getAsString();
			// An event counts as free only when its amount is exactly "0"; "0.00" would count as
			// charged.
			boolean free = e.getAsJsonObject().get("amount").getAsString().equals("0");
			// null keeps every event, TRUE keeps charged ones, FALSE keeps free ones; the null
			// test comes first, so the unboxing in charged != free never sees null.
			if (charged == null || charged != free) {
				// A date "25.MM.yyyy 10:00:00" gives "25.MM. 10:00", the form the tables show.
				times.add(date.substring(0, 6) + " " + date.substring(11, 16));
			}
		}
		return times;
	}

	/** The time cells of the three tables, each read with its tab selected (time is cell 1, or 0 for data). */
	private static Set<String> allTimes(TableLayout calls, TableLayout sms, TableLayout data, TabLayout tabs) {
		Set<String> times = new HashSet<>();
		TableLayout[] tables = {calls, sms, data};
		// Tabs are selected in the order 0, 1, 2, so the call leaves the data tab selected.
		for (int tab = 0; tab < 3; tab++) {
			tabs.getTabAt(tab).select();
			AppDriver.idle();
			// A hidden table adds nothing, so a month with no SMS contributes no stamps from that
			// tab.
			if (tables[tab].getVisibility() == View.VISIBLE) {
				List<String> column = cells(tables[tab], tab == 2 ? 0 : 1);
				times.addAll(column);
				// A repeated stamp within one table fails here, since the set comparison alone
				// would hide it.
				assertEquals(column.size(), new HashSet<>(column).size());
			}
		}
		return times;
	}

	private static List<List<String>> rows(TableLayout table) {
		List<List<String>> rows = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			// Only TableRow children count, so the roaming note at the end of a table is skipped.
			if (table.getChildAt(i) instanceof TableRow) {
				TableRow row = (TableRow) table.getChildAt(i);
				List<String> cells = new ArrayList<>();
				for (int c = 0; c < row.getChildCount(); c++) {
					// Every cell is cast to TextView and read as plain text.
					cells.add(((TextView) row.getChildAt(c)).getText().toString());
				}
				rows.add(cells);
			}
		}
		return rows;
	}

	private static List<String> cells(TableLayout table, int column) {
		List<String> out = new ArrayList<>();
		for (List<String> row : rows(table)) {
			out.add(row.get(column));
		}
		return out;
	}

	private static List<String> row(TableLayout table, String number) {
		for (List<String> row : rows(table)) {
			// Compares cell 0 exactly, so the number must be given in the form the table shows.
			if (row.get(0).equals(number)) {
				return row;
			}
		}
		throw new AssertionError(number + " not in " + rows(table));
	}

	/** The roaming row is bold, another row is not, and the roaming note closes the table. */
	private static void assertRoamingBold(TableLayout table, String roamingNumber) {
		boolean sawPlain = false;
		for (int i = 0; i < table.getChildCount(); i++) {
			if (table.getChildAt(i) instanceof TableRow) {
				TableRow row = (TableRow) table.getChildAt(i);
				String number = ((TextView) row.getChildAt(0)).getText().toString();
				boolean roaming = number.equals(roamingNumber);
				for (int c = 0; c < row.getChildCount(); c++) {
					// Every cell of the roaming row must be bold, and every cell of any other row
					// plain.
					assertEquals(number + " cell " + c, roaming, bold((TextView) row.getChildAt(c)));
				}
				sawPlain |= !roaming;
			}
		}
		// At least one other row must exist, or the bold check would not show that rows differ.
		assertTrue(sawPlain);
		// The last child is expected to be the roaming note, after all the TableRows.
		TextView note = (TextView) table.getChildAt(table.getChildCount() - 1);
		assertEquals(table.getContext().getString(R.string.bold_tekst_roaming), note.getText().toString());
	}

	private static boolean bold(TextView view) {
		// bold style, or fake bold where the typeface has no bold face
		Typeface typeface = view.getTypeface();
		// && binds before ||: bold style on a non-null typeface, or fake bold on the paint, counts
		// as bold.
		return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0 || view.getPaint().isFakeBoldText();
	}

	/** Taps the header twice: the column is sorted one way, then the other. */
	private static void assertSortsBothWays(TableLayout table, View header, int column, boolean numeric) {
		header.performClick();
		AppDriver.idle();
		List<String> first = cells(table, column);
		header.performClick();
		AppDriver.idle();
		List<String> second = cells(table, column);
		// At least two rows are needed, and the next check also requires that they are not all
		// equal, or both directions would look the same.
		assertTrue(first.toString(), first.size() > 1);
		List<String> ascending = sorted(first, numeric);
		List<String> descending = new ArrayList<>(ascending);
		Collections.reverse(descending);
		assertNotEquals(ascending, descending);
		// The first tap may sort either way: if it gave ascending, the second must give
		// descending; otherwise the first must be descending and the second ascending. With
		// amounts 1.25 and 0.35 shown as [1.25, 0.35] after the first tap, that is not ascending,
		// so the second tap must show [0.35, 1.25].
		if (first.equals(ascending)) {
			assertEquals(descending, second);
		} else {
			assertEquals(descending, first);
			assertEquals(ascending, second);
		}
	}

	private static List<String> sorted(List<String> values, boolean numeric) {
		List<String> out = new ArrayList<>(values);
		if (numeric) {
			// Numeric columns are compared as doubles after number() strips the unit and fixes the
			// decimal separator.
			out.sort((a, b) -> Double.compare(number(a), number(b)));
		} else {
			// Text columns use plain String order, which suits the fixed-width time and duration
			// stamps.
			Collections.sort(out);
		}
		return out;
	}

	private static double number(String cell) {
		// " kB" is removed and a decimal comma becomes a point, so "10240 kB" gives 10240 and
		// "1,46" gives 1.46.
		return Double.parseDouble(cell.replace(" kB", "").replace(',', '.'));
	}
}
