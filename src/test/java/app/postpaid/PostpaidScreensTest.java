/*
 * Signs postpaid test accounts in through AppDriver's server and checks which fragment the app
 * puts in frame_layout for each package, then what that screen shows. The shared check helper
 * signs in, asserts the screen's texts, deactivates the second add-on through its dialog, confirms
 * the server dropped it, and refreshes to see the new list. The server is started before and
 * stopped after every test. Tests that edit the server's user data do so before signing in, so the
 * first load already carries the change.
 */
package app.postpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import postpaid.PackagesFragment2;
import testsupport.AppDriver;

/**
 * The postpaid home screens: the package name picks the screen; each shows number and package,
 * usage against limits, the amount due (x 1.17), device instalments and the active add-ons; "MORE"
 * on an add-on deactivates that add-on, and pull to refresh shows the list the server has now.
 */
@RunWith(RobolectricTestRunner.class)
public class PostpaidScreensTest {

	/**
	 * The server must be running before any sign-in, since the app loads the account and screens
	 * from it.
	 */
	@Before
	public void start() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	/**
	 * Signs in, checks the screen picked and its texts, then deactivates the second add-on (the
	 * last "MORE") and refreshes: only the first add-on is left.
	 */
	private Fragment check(String msisdn, String password, Class<?> screen, String header, String usage, String kept, String deactivated, String ocsName) throws Exception {
		MainActivity main = Taps.signIn(msisdn, password);
		Fragment shown = Taps.shown(main);
		assertEquals(screen, shown.getClass());
		List<String> texts = AppDriver.texts(shown.getView());
		// Formatted with the default locale, so the decimal separator follows the locale the test
		// runs in; every account checked here is expected to owe 5.09 KM.
		String due = String.format(Locale.getDefault(), "%.2f KM", 5.09);
		// The instalment texts are the same for every account in this file: 25.00 KM a month and
		// 17 of 24 instalments left.
		String instalment = shown.getString(R.string.mjesecna_rata) + " 25.00 KM";
		String left = shown.getString(R.string.preostale_rata) + " 17/24";
		for (String expected : new String[]{header, usage, due, instalment, left, kept, deactivated}) {
			assertTrue(expected + " in " + texts, texts.contains(expected));
		}
		// Matching is on trimmed text of visible views only; exactly two add-ons must be active
		// when the screen first loads.
		List<TextView> more = Taps.all(shown.getView(), shown.getString(R.string.vise).toUpperCase());
		assertEquals(2, more.size());
		// Index 1 is the later of the two in view order, which is why callers pass the kept add-on
		// before the deactivated one.
		more.get(1).performClick();
		AppDriver.idle();
		// The confirmation dialog must name one of the two add-on titles; which one depends on the
		// account's package.
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().toString().contains("Roaming postpaid 2 GB, 7 dana?") || AppDriver.dialogTexts().toString().contains("Tim 3 GB, 30 dana?"));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		AppDriver.idle();
		// Read straight from the server's stored data, so the deactivation request must have
		// reached the server before the refresh below.
		String addons = AppDriver.server.userData(msisdn).get("addons").toString();
		assertFalse(addons, addons.contains(ocsName));
		// After the refresh the screen must match the server: the first add-on stays and the
		// second is gone.
		Taps.pullToRefresh(shown);
		texts = AppDriver.texts(shown.getView());
		assertTrue(texts.toString(), texts.contains(kept) && !texts.contains(deactivated));
		// Returned so a caller can go on working with the same screen, which now has one add-on
		// left.
		return shown;
	}

	@Test
	public void nolimitExtraScreen() throws Exception {
		// NoLimit Extra: usage against a 30720 MB limit; add-ons shown as 10240 MB (kept) and 2048
		// MB (removed).
		check("38761200001", "extra123", PostpaidNolimitExtraFragment.class, "+387 61 200 001 / NoLimit Extra 30", "/30720 MB", "10240 MB", "2048 MB", "PP_ROAM_2GB");
	}

	@Test
	public void mojMScreen() throws Exception {
		check("38761200002", "mojm123", PackagesFragment2.class, "+387 61 200 002 / Moj M paket", "/4096 MB", "300", "512", "PP_ROAM_2GB");
	}

	@Test
	public void topTimScreen() throws Exception {
		check("38761200003", "toptim123", PostpaidTopupFragment.class, "+387 61 200 003 / TopTim 20", "/10240 MB", "10240 MB", "3072 MB", "PP_TIM_3GB");
	}

	@Test
	public void posebanScreen() throws Exception {
		check("38761200004", "poseban123", PostpaidSpecialFragment.class, "+387 61 200 004 / Poseban paket 15", "/300 SMS", "/10240MB", "/2048MB", "PP_ROAM_2GB");
	}

	@Test
	public void sluzbeniScreen() throws Exception {
		// Unlike the others, this screen's header is expected in national form (061 ...) and its
		// usage text has no leading slash.
		check("38761200005", "sluzbeni123", PostpaidFragment.class, "061 200 005 / Sluzbeni 25", "500 MB", "/10240MB", "/2048MB", "PP_ROAM_2GB");
	}

	@Test
	public void emptyAmountDueShowsZero() {
		assertEmptyAmountShowsZero("38761200001", "extra123");
	}

	@Test
	public void emptyAmountDueShowsZeroOnTheOfficialPackage() {
		assertEmptyAmountShowsZero("38761200005", "sluzbeni123");
	}

	/** The server sends the amount due as ""; the screen shows a zero amount. */
	private static void assertEmptyAmountShowsZero(String msisdn, String password) {
		// Edited before sign-in so the first reply already carries the empty amount; "0,00 KM" is
		// matched literally, comma included.
		AppDriver.serverUser(msisdn).getAsJsonObject("packageSummary").addProperty("InstantDataTrafficMoneyAmount", "");
		assertTrue(AppDriver.texts(Taps.shown(Taps.signIn(msisdn, password)).getView()).contains("0,00 KM"));
	}

	@Test
	public void refreshAfterTheLastAddonIsGoneHidesTheList() throws Exception {
		// check leaves only the first add-on (/10240MB) active on this screen.
		Fragment screen = check("38761200006", "biznis123", PostpaidUsageFragment.class, "+387 61 200 006 / Biznis 40", "/1500 Min", "/10240MB", "/2048MB", "PP_ROAM_2GB");
		String more = screen.getString(R.string.vise).toUpperCase();
		// Index 0 is now the only MORE left, so this deactivates the last add-on.
		Taps.all(screen.getView(), more).get(0).performClick();
		AppDriver.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		AppDriver.idle();
		Taps.pullToRefresh(screen);
		// With no add-on left, no MORE remains and the kept add-on's text is gone as well.
		assertTrue(Taps.all(screen.getView(), more).isEmpty());
		assertFalse(AppDriver.texts(screen.getView()).contains("/10240MB"));
	}

	@Test
	public void rowsLeadToUsageRlahAndBills() {
		MainActivity main = Taps.signIn("38761200005", "sluzbeni123");
		PostpaidFragment screen = (PostpaidFragment) Taps.shown(main);
		// RLAH and invoices start activities, read one at a time from the queue of started
		// intents.
		screen.rlahLayout.performClick();
		assertEquals(RlahActivity.class.getName(), Taps.nextStarted());
		screen.invoicesLayout.performClick();
		assertEquals(PregledRacunaFActivity.class.getName(), Taps.nextStarted());
		// The debt row swaps the fragment in frame_layout instead of starting an activity, so the
		// test idles and reads frame_layout again.
		screen.debtLayout.performClick();
		AppDriver.idle();
		Fragment usage = Taps.shown(main);
		assertEquals(UsageDetailsFragment.class, usage.getClass());
		assertEquals("izvan_paketa", usage.requireArguments().getString("potrosnja"));
	}
}
