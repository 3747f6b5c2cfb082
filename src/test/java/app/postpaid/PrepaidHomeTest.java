/*
 * Checks the prepaid home fragment after a real sign-in: header, balance, validity, the data
 * add-on and its bar, and the rows and buttons that lead elsewhere. account() returns the server's
 * prepaidAccount object; tests edit its status or balance, then sign in or pull to refresh to see
 * the screen follow. day() derives the expected expiry date from the server's validity value, and
 * findBar() locates the add-on's progress bar by its maximum. The server is started before and
 * stopped after every test.
 */
package app.postpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import home.HomeFragment;
import testsupport.AppDriver;

/** The prepaid home (jobs B-H of the home screens), signed in through the app's own path. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidHomeTest {
	/**
	 * Number in international form; used both to sign in and to look up the server's user data.
	 */
	private static final String PREPAID = "38761100001";

	@Before
	public void start() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	/**
	 * Edits made through this object are expected to show in the server's next reply, which the
	 * status and balance tests rely on.
	 */
	private JsonObject account() {
		return AppDriver.serverUser(PREPAID).getAsJsonObject("prepaidAccount");
	}

	/** "yyyy-MM-dd..." plus days, as dd.MM.yyyy. */
	private static String day(String validity, int plusDays) {
		// Only the first ten characters, the ISO date, are parsed; the time part is cut off before
		// the days are added.
		return LocalDate.parse(validity.substring(0, 10)).plusDays(plusDays).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
	}

	private HomeFragment signIn() {
		MainActivity main = Taps.signIn(PREPAID, "prepaid123");
		Fragment shown = Taps.shown(main);
		// Fails with the fragment's description if any other screen was shown instead.
		assertTrue("prepaid customers get the prepaid home, not " + shown, shown instanceof HomeFragment);
		return (HomeFragment) shown;
	}

	@Test
	public void showsNumberPackageBalanceValidityAndAddons() throws Exception {
		String validity = account().get("validity").getAsString();
		HomeFragment home = signIn();
		List<String> texts = AppDriver.texts(home.getView());
		assertTrue(texts.toString(), texts.contains("+387 61 100 001 / Ultra"));
		// 1250 hundredths
		assertTrue(texts.toString(), texts.contains(String.format(Locale.getDefault(), "%.2f KM", 12.5)));
		// The validity line is the label, the date as dd.MM.yyyy, then the HH:mm taken from
		// characters 11 to 15 of the server value.
		assertTrue(texts.toString(), texts.contains(home.getString(R.string.vrijednost_kredita_istice) + " " + day(validity, 0) + " " + validity.substring(11, 16)));
		// the data add-on: used 612 of 1024 MB, drawn as a bar
		assertTrue(texts.toString(), texts.contains("612") && texts.contains("1024 MB"));
		// findBar returns null when no bar has max 1024, and the next line would then throw rather
		// than fail an assertion.
		ProgressBar bar = findBar(home.getView(), 1024);
		assertEquals(612, bar.getProgress());
	}

	@Test
	public void hibridCustomersGetThePrepaidHomeWithTheBillsRow() {
		MainActivity main = Taps.signIn("38761100002", "hibrid123");
		HomeFragment home = (HomeFragment) Taps.shown(main);
		assertTrue(AppDriver.texts(home.getView()).contains("+387 61 100 002 / Hibrid Plus"));
		// Hibrid accounts get the prepaid home too, but with the bills row shown.
		assertEquals(View.VISIBLE, home.billsLayout.getVisibility());
	}

	@Test
	public void validityFollowsTheAccountStatus() throws Exception {
		String validity = account().get("validity").getAsString();
		// Set before sign-in, so the first load sees Grace and the expiry shown is validity plus
		// 90 days.
		account().addProperty("status", "Grace");
		HomeFragment home = signIn();
		assertTrue(home.validityView.getText().toString().contains(day(validity, 90)));
		// Changed after the screen is built, so only the refresh picks it up; PostGrace moves the
		// date to validity plus 180 days.
		account().addProperty("status", "PostGrace");
		Taps.pullToRefresh(home);
		assertTrue(home.validityView.getText().toString().contains(day(validity, 180)));
	}

	@Test
	public void englishRenamesTheBonusTexts() {
		// Written and committed before sign-in so the screens are built in English; "izbor_jezik"
		// is the key the settings screen writes.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("izbor_jezik", "en").commit();
		HomeFragment home = signIn();
		assertTrue(AppDriver.texts(home.getView()).contains("5 KM bonus from previous month"));
	}

	@Test
	public void pullToRefreshReloadsTheBalance() throws Exception {
		HomeFragment home = signIn();
		// 2000 hundredths is 20; after the refresh the balance must read exactly "20 KM", with no
		// decimals, and the spinner must be off.
		account().addProperty("balance", "2000");
		Taps.pullToRefresh(home);
		assertEquals("20 KM", home.balanceView.getText().toString());
		assertFalse(home.refreshLayout.isRefreshing());
	}

	@Test
	public void deactivatingAnAddonRemovesItAfterRefresh() throws Exception {
		HomeFragment home = signIn();
		// Taps the first visible MORE; its dialog must describe the 1 GB, 7-day data add-on.
		Taps.tap(home.getView(), home.getString(R.string.vise).toUpperCase());
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("1 GB interneta u trajanju od 7 dana."));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		AppDriver.idle();
		// The server is checked first; the refresh then has to drop the 1024 MB row.
		assertFalse(AppDriver.server.userData(PREPAID).get("addons").toString().contains("DATA_1GB_7D"));
		Taps.pullToRefresh(home);
		assertFalse(AppDriver.texts(home.getView()).contains("1024 MB"));
	}

	@Test
	public void mixAddonShowsItsDescription() {
		HomeFragment home = signIn();
		// The "more information" link opens a description dialog rather than a deactivation.
		Taps.tap(home.getView(), home.getString(R.string.vise_informacija));
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("Mix paket: 2 GB interneta i 100 minuta."));
	}

	@Test
	public void rowsLeadToBillsRlahTopUpAndAccounts() {
		HomeFragment home = signIn();
		home.billsLayout.performClick();
		assertEquals(DodatniRacuniPrepaidActivity.class.getName(), Taps.nextStarted());
		home.usageLayout.performClick();
		assertEquals(RlahActivity.class.getName(), Taps.nextStarted());
		// Top-up selects the top-up tab of the bottom navigation in the same activity instead of
		// starting one, so the selected item is read after idling.
		home.topUpButton.performClick();
		AppDriver.idle();
		assertEquals(R.id.navigation_dopune, ((MainActivity) home.requireActivity()).bottomNavigationView.getSelectedItemId());
	}

	@Test
	public void sectionCodeOpensTheSection() {
		HomeFragment home = signIn();
		// With the counter at -27, a direct onStart must open RlahActivity and set the counter
		// back to 0.
		AppUtils.retryCount = -27;
		home.onStart();
		assertEquals(RlahActivity.class.getName(), Taps.nextStarted());
		assertEquals(0, AppUtils.retryCount);
	}

	/**
	 * Depth-first in child order; returns the first ProgressBar whose max matches, or null when
	 * none does.
	 */
	private static ProgressBar findBar(View view, int max) {
		if (view instanceof ProgressBar && ((ProgressBar) view).getMax() == max) {
			return (ProgressBar) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ProgressBar bar = findBar(((ViewGroup) view).getChildAt(i), max);
				if (bar != null) {
					return bar;
				}
			}
		}
		return null;
	}
}
