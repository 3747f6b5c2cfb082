/*
 * Robolectric tests for the add-ons tab: they sign in, open the tab from the bottom navigation,
 * browse offer pages by tab, activate offers through the confirm dialog and check the server's
 * stored add-ons for the user. Before each test, RenlazaFragment.selectedTabIndex and
 * AppUtils.lastErrorCode are reset, because the tab a new fragment opens on depends on both. For
 * example, lastErrorCode -20 opens "1-2 DANA" and -18 opens "ROAMING". Helpers wait by sleeping 50
 * ms and idling, for up to 100 rounds; they never fail on their own, so the assertion that follows
 * reports a timeout. tap here climbs to a view that has click listeners.
 */
package app.renlaza;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.postpaid.DashboardFragment;
import app.status.ResultCodes;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RIzabraniRenlazaActivity;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RRenlazaIzaberiDrzaveActivity;
import testsupport.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Add-ons (renlaza), from the app's start against the stand-in server: the prepaid user
 * 38761100001 signs in and opens the add-ons tab of the bottom navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class RenlazaTest {

	/**
	 * Used for every sign-in and by hasAddon to look up this user's add-ons on the server.
	 */
	private static final String USER = "38761100001";
	private static final String PASSWORD = "prepaid123";

	private MainActivity main;

	@Before
	public void start() throws Exception {
		AppDriver.startServer();
		// These fields are static, so the tab or code left by one test would decide which tab the
		// next test opens on.
		RenlazaFragment.selectedTabIndex = 0;
		AppUtils.lastErrorCode = 0;
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	// ---- jobs ----

	@Test
	public void browseOffersByTab() {
		RenlazaFragment addons = signInAndOpenAddons();
		assertEquals(Arrays.asList("INTERNET", "MIN+SMS", "1-2 DANA", "5-10 DANA", "30 DANA", "ROAMING"), tabs(addons));
		// The page the pager currently shows, which is the INTERNET tab right after opening.
		List<String> internet = AppDriver.texts(page(addons).getView());
		assertTrue(internet.toString(), internet.contains("1 GB /7 dana"));
		assertTrue(internet.toString(), internet.contains("500 MB /1 dan"));
		// the category's own entry "INTERNET" is no offer
		assertFalse(internet.contains("INTERNET"));
	}

	@Test
	public void activateAnAddon() {
		RenlazaFragment addons = signInAndOpenAddons();
		tap(page(addons).getView(), "1 GB /7 dana");
		// Tapping an offer only asks for confirmation; nothing is sent until confirm() is called.
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("Da li ste sigurni da želite aktivirati 1 GB, 7 dana"));
		confirm();
		// answer() waits for the server's reply dialog, which is the first dialog after the
		// progress dialog.
		assertEquals("Uspjesno ste aktivirali dodatak 1 GB/7 dana.", answer().get(0));
		// Checks that the server has recorded the add-on for the user, not only that the app
		// showed success.
		assertTrue(hasAddon("DATA_1GB_7D"));
		// the home screen lists it
		main.bottomNavigationView.setSelectedItemId(R.id.navigation_pocetna);
		AppDriver.idle();
		// until only waits; the assertion after it fails if the home screen never lists the
		// add-on.
		until(() -> AppDriver.screen().toString().contains("Internet 1 GB"));
		assertTrue(AppDriver.screen().toString(), AppDriver.screen().toString().contains("Internet 1 GB"));
	}

	@Test
	public void openTabByCode() {
		main = AppDriver.signIn(USER, PASSWORD);
		// Set before the fragment is built, since the tab choice reads it when the add-ons screen
		// is created: -20 opens "1-2 DANA".
		AppUtils.lastErrorCode = -20;
		RenlazaFragment addons = openAddons();
		assertEquals("1-2 DANA", selectedTab(addons));
		AppUtils.lastErrorCode = -18;
		// reopen builds a new fragment so the changed code is read again; -18 opens "ROAMING".
		assertEquals("ROAMING", selectedTab(reopen()));
	}

	@Test
	public void roamingByDestinationGroup() {
		RenlazaFragment addons = signInAndOpenRoaming();
		ViewGroup rows = (ViewGroup) page(addons).getView().findViewById(R.id.renlaza);
		List<String> groups = new ArrayList<>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Only the destination group rows carry a tag; the other rows in the container have
			// none and are skipped.
			if (rows.getChildAt(i).getTag() != null) {
				groups.add(rows.getChildAt(i).getTag().toString());
			}
		}
		assertEquals(Arrays.asList("Filter1", "Filter2", "Filter3"), groups);
		// group Filter3: only the mix offer; it shows its description
		rows.findViewWithTag("Filter3").performClick();
		AppDriver.idle();
		// Group Filter3 has a single offer, and the dialog lists just that offer.
		assertEquals(Arrays.asList("Roaming Mix 500 MB /100 min/7 dana"), AppDriver.dialogTexts());
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Roaming Mix 500 MB /100 min/7 dana");
		// Tapping the offer shows its description before the confirm step.
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("500 MB interneta i 100 minuta u roamingu, zone 2 i 3."));
		confirm();
		assertTrue(answer().contains("Uspjesno ste aktivirali dodatak Roaming Mix 500 MB/100 min/7 dana."));
		assertTrue(hasAddon("ROAM_MIX_7D"));
	}

	@Test
	public void chooseCountries() {
		RenlazaFragment addons = signInAndOpenRoaming();
		// With after = 1, the tap goes to the view next to the "Sve destinacije" title, which
		// opens the country chooser.
		tap(page(addons).getView(), "Sve destinacije", 1);
		RRenlazaIzaberiDrzaveActivity choose = (RRenlazaIzaberiDrzaveActivity) AppDriver.next();
		// The adapter is set only once the countries have loaded in the background.
		until(() -> choose.adapter != null);
		assertEquals(Arrays.asList("Evropa", "Azija", "AUSTRALIJA I OKEANIJA", "Sjeverna Amerika"), choose.groupNames);
		ExpandableListView list = choose.binding.listView;
		list.expandGroup(0);
		list.expandGroup(1);
		// Expanding group 1 collapsed group 0, which shows the list keeps only one group open at a
		// time.
		assertFalse(list.isGroupExpanded(0));
		// tap the names Turska (zone 3), Hrvatska (1) and Srbija (2): their boxes get ticked
		tapCountry(choose, 1, 0);
		tapCountry(choose, 0, 0);
		tapCountry(choose, 0, 2);
		// Chosen countries appear in the order they were tapped, each with three spaces and a
		// cross added.
		assertEquals(Arrays.asList("Turska   \u2715", "Hrvatska   \u2715", "Srbija   \u2715"), AppDriver.texts(choose.binding.selectedList));
		// a tap on a chosen one takes it off
		tap(choose.binding.selectedList, "Hrvatska   \u2715");
		// Hrvatska is removed, leaving Turska and Srbija.
		assertEquals(2, choose.selectedCountries.size());
		choose.findViewById(R.id.rr_next).performClick();
		RIzabraniRenlazaActivity offers = (RIzabraniRenlazaActivity) AppDriver.next();
		until(() -> offers.views.container.getChildCount() > 0);
		// With Turska (zone 3) and Srbija (zone 2) chosen, the offers screen uses zone 3.
		assertEquals(3, offers.zoneId);
		// The chosen names are shown joined in the order they were chosen.
		assertTrue(AppDriver.screen().contains("Turska, Srbija"));
		tap(offers.views.container, "Roaming Mix 500 MB /100 min/7 dana");
		confirm();
		assertTrue(answer().contains("Uspjesno ste aktivirali dodatak Roaming Mix 500 MB/100 min/7 dana."));
		assertTrue(hasAddon("ROAM_MIX_7D"));
	}

	@Test
	public void moreInformationOnThe30DayTab() {
		RenlazaFragment addons = signInAndOpenAddons();
		// Tab index 4 is "30 DANA" in the full tab list.
		addons.tabLayout.getTabAt(4).select();
		AppDriver.idle();
		tap(page(addons).getView(), "Više informacija");
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().get(0).startsWith("Dodaci od 30 dana vrijede 30 dana"));
	}

	// ---- rules ----

	@Test
	public void theLastTabReopens() {
		RenlazaFragment addons = signInAndOpenAddons();
		// Tab index 3 is "5-10 DANA".
		addons.tabLayout.getTabAt(3).select();
		AppDriver.idle();
		// The pager slides to the tab in its scroll frames; the host draws none, so run the last one.
		((ViewPager) addons.rootView.findViewById(R.id.viewpager)).computeScroll();
		main.bottomNavigationView.setSelectedItemId(R.id.navigation_pocetna);
		AppDriver.idle();
		// openAddons builds a new fragment, which opens on the tab stored in the static
		// selectedTabIndex.
		assertEquals("5-10 DANA", selectedTab(openAddons()));
	}

	@Test
	public void tabsOnlyForKindsSomeOfferHas() {
		main = AppDriver.signIn(USER, PASSWORD);
		// without the roaming offers and the one 5-10 day internet offer
		DashboardFragment.extraList.removeIf(o -> o.getRoaming().equals("true") || o.getOcsName().equals("DATA_1GB_7D"));
		// With no roaming offers, the ROAMING tab is gone, and with the one 5-10 day offer
		// removed, the "5-10 DANA" tab is gone too.
		assertEquals(Arrays.asList("INTERNET", "MIN+SMS", "1-2 DANA", "30 DANA"), tabs(openAddons()));
		// a roaming code with no roaming tab leaves the first tab
		AppUtils.lastErrorCode = -18;
		assertEquals("INTERNET", selectedTab(reopen()));
		// A null list makes the new fragment show the not-available message instead of tabs.
		DashboardFragment.extraList = null;
		main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new RenlazaFragment()).commit();
		AppDriver.idle();
		assertTrue(AppDriver.screen().contains("Renlaza trenutno nisu dostupni!"));
	}

	@Test
	public void answersAreTranslatedInEnglish() {
		// Written before sign-in, so the app loads its texts and the server's answers in English.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("izbor_jezik", "en").commit();
		RenlazaFragment addons = signInAndOpenAddons();
		tap(page(addons).getView(), "500 MB /1 day");
		confirm();
		// The sentence is translated, but the product name in it is kept as the server sends it.
		assertTrue(answer().contains("You have activated the add-on 500 MB/1 dan."));
		assertTrue(hasAddon("DATA_500MB_1D"));
		// a roaming "mix" offer's description, translated (DescriptionLoadTask)
		ShadowDialog.getLatestDialog().dismiss();
		addons.tabLayout.getTabAt(5).select();
		AppDriver.idle();
		// The group rows appear only after the roaming offers have loaded.
		until(() -> page(addons).getView().findViewWithTag("Filter3") != null);
		page(addons).getView().findViewWithTag("Filter3").performClick();
		AppDriver.idle();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Roaming Mix 500 MB /100 min/7 days");
		// The translated description is fetched in the background, so this waits for the dialog to
		// show it.
		until(() -> AppDriver.dialogTexts().contains("500 MB of internet and 100 minutes in roaming, zones 2 and 3."));
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("500 MB of internet and 100 minutes in roaming, zones 2 and 3."));
	}

	@Test
	public void noConnectionShowsTheConnectionError() {
		RenlazaFragment addons = signInAndOpenAddons();
		tap(page(addons).getView(), "1 GB /7 dana");
		// Stopping the server and clearing the reference makes the activation request fail to
		// connect.
		AppDriver.stopServer();
		AppDriver.server = null;
		confirm();
		// The retry view is looked up in MainActivity, because the error is shown in the main
		// screen and not in a dialog.
		until(() -> main.findViewById(R.id.pokusaj_ponovo) != null);
		assertTrue(AppDriver.screen().toString(), main.findViewById(R.id.pokusaj_ponovo).getVisibility() == View.VISIBLE);
	}

	@Test
	public void resultCodes() {
		// Each status code maps to the way the app shows the result: answered shows the answer, an
		// expired sign-in asks for login again, no connection gives the connection error, and a
		// failure gives the error screen.
		assertEquals(ResultCodes.SHOW_ANSWER, ResultCodes.resultFor(ResultCodes.ANSWERED));
		assertEquals(ResultCodes.REAUTHENTICATE, ResultCodes.resultFor(ResultCodes.SIGN_IN_EXPIRED));
		assertEquals(ResultCodes.CONNECTION_ERROR, ResultCodes.resultFor(ResultCodes.NO_CONNECTION));
		assertEquals(ResultCodes.ERROR_SCREEN, ResultCodes.resultFor(ResultCodes.FAILED));
	}

	// ---- helpers ----

	private RenlazaFragment signInAndOpenAddons() {
		main = AppDriver.signIn(USER, PASSWORD);
		return openAddons();
	}

	private RenlazaFragment signInAndOpenRoaming() {
		RenlazaFragment addons = signInAndOpenAddons();
		// Tab index 5 is ROAMING in the full tab list.
		addons.tabLayout.getTabAt(5).select();
		AppDriver.idle();
		// The roaming page shows a progress bar until its groups load; this waits for it to hide.
		until(() -> page(addons).getView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
		return addons;
	}

	/** The add-ons tab of the bottom navigation. */
	private RenlazaFragment openAddons() {
		// Selecting the tab's navigation item makes MainActivity put a RenlazaFragment in
		// frame_layout.
		main.bottomNavigationView.setSelectedItemId(R.id.navigation_renlaza);
		AppDriver.idle();
		return shown();
	}

	/** The add-ons screen built again, as its tab does (for the rules: the offers stay as set). */
	private RenlazaFragment reopen() {
		// Replaces the fragment without the navigation, so fields set by the test, such as the
		// static offer list and lastErrorCode, are read by a new instance.
		main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new RenlazaFragment()).commit();
		AppDriver.idle();
		return shown();
	}

	private RenlazaFragment shown() {
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
		// The message names whatever fragment is shown when it is not the add-ons screen.
		assertTrue(String.valueOf(shown), shown instanceof RenlazaFragment);
		return (RenlazaFragment) shown;
	}

	private static List<String> tabs(RenlazaFragment addons) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < addons.tabLayout.getTabCount(); i++) {
			out.add(addons.tabLayout.getTabAt(i).getText().toString());
		}
		return out;
	}

	private static String selectedTab(RenlazaFragment addons) {
		return addons.tabLayout.getTabAt(addons.tabLayout.getSelectedTabPosition()).getText().toString();
	}

	/** The page the pager shows. */
	private static Fragment page(RenlazaFragment addons) {
		ViewPager pager = addons.rootView.findViewById(R.id.viewpager);
		// The adapter's fragments list is indexed by pager position, so this returns the page at
		// the current item.
		return (Fragment) ((TabPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem());
	}

	private static void tap(View root, String text) {
		tap(root, text, 0);
	}

	/** Taps the clickable row that holds the text (or, for 1, the row after the title text). */
	private static void tap(View root, String text, int after) {
		View view = find(root, text);
		assertNotNull(text + " in " + AppDriver.texts(root), view);
		if (after > 0) {
			// Moves to the sibling that sits after the matched text in the same parent, `after`
			// positions along.
			ViewGroup parent = (ViewGroup) view.getParent();
			view = parent.getChildAt(parent.indexOfChild(view) + after);
		}
		// Climbs until it reaches a view with click listeners; being clickable alone does not stop
		// the climb.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		// A single idle, so callers that need background results follow up with until or answer.
		AppDriver.idle();
	}

	private static View find(View view, String text) {
		// No visibility check here, so a text in a hidden view can match too.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps a country's name in the chooser (the row the list would show). */
	private static void tapCountry(RRenlazaIzaberiDrzaveActivity choose, int group, int child) {
		// getChildView with a null convertView inflates a new row for that child, the same row the
		// list would show.
		View row = choose.adapter.getChildView(group, child, false, null, choose.binding.listView);
		// The tap goes on the name text, which is the view the test expects to tick the country.
		row.findViewById(R.id.textView01).performClick();
		AppDriver.idle();
	}

	/** Taps the confirm dialog's positive button. */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The confirm dialog's accept button has the id positive.
		dialog.findViewById(R.id.positive).performClick();
		AppDriver.idle();
	}

	/**
	 * The texts of the dialog that shows the server's answer, once it shows (the call runs on the
	 * app's executor; a few seconds at most).
	 */
	private static List<String> answer() {
		// Polls up to 100 times at 50 ms, so about five seconds. It stops at the first dialog that
		// is showing and is not a ProgressDialog, and it returns the dialog texts even if it timed
		// out.
		for (int i = 0; i < 100; i++) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
				break;
			}
			pause();
		}
		return AppDriver.dialogTexts();
	}

	/** Runs queued work until the condition holds (background loads; a few seconds at most). */
	private static void until(java.util.function.BooleanSupplier condition) {
		// Checks the condition before each pause, so a condition that already holds costs no wait.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			pause();
		}
	}

	private static void pause() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// Restores the interrupt flag and carries on rather than failing the test.
			Thread.currentThread().interrupt();
		}
		AppDriver.idle();
	}

	private static boolean hasAddon(String ocsName) {
		// Looks through the server's stored add-ons for this user by their ocsName.
		for (JsonElement addon : AppDriver.server.userData(USER).getAsJsonArray("addons")) {
			if (addon.getAsJsonObject().get("ocsName").getAsString().equals(ocsName)) {
				return true;
			}
		}
		return false;
	}
}
