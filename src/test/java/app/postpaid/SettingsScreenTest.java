/*
 * Checks the settings tab reached from the bottom navigation after a prepaid sign-in: header
 * texts, language labels that restart the app in the chosen language, a panel that toggles, and
 * menu rows that start other activities or show a dialog. openSettings is the shared way in; the
 * contacts test builds ContactsActivity on its own. Started activities are read one at a time,
 * either as intents through Taps.nextStarted or as running activities through AppDriver.next.
 */
package app.postpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.ContactsActivity;
import testsupport.AppDriver;

/** The settings tab: account header, language, expanding panels and the menu rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	@Before
	public void start() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	private SettingsFragment openSettings() {
		MainActivity main = Taps.signIn("38761100001", "prepaid123");
		// Selecting the item replaces the fragment in frame_layout; idling lets that transaction
		// run before the fragment is read.
		main.bottomNavigationView.setSelectedItemId(R.id.navigation_deaktivacija);
		AppDriver.idle();
		return (SettingsFragment) Taps.shown(main);
	}

	@Test
	public void showsNumberPackageAndStatus() {
		SettingsFragment settings = openSettings();
		List<String> texts = AppDriver.texts(settings.getView());
		// The header is the number as formatIntlNumber renders it, then the operator name.
		assertTrue(texts.toString(), texts.contains(AppUtils.formatIntlNumber("38761100001") + " / " + AppUtils.getOperatorName()));
		assertEquals("Ultra", settings.packageNameText.getText().toString());
		// The status text is the upper-cased "active" string with two leading spaces.
		assertEquals("  " + settings.getString(R.string.aktivan).toUpperCase(), settings.statusText.getText().toString());
	}

	@Test
	public void languageLabelsSetTheLanguageTheyName() {
		SettingsFragment settings = openSettings();
		// Besides storing "en", the tap must leave retryCount at -17 and restart the app; the
		// settings screen is then taken from the new MainActivity.
		settings.englishLabel.performClick();
		assertEquals("en", AppUtils.getPrefString(settings.requireContext(), "izbor_jezik", ""));
		assertEquals(-17, AppUtils.retryCount);
		// the app starts again on the settings tab, in English; so are its screens (the consents)
		settings = (SettingsFragment) Taps.shown((MainActivity) AppDriver.next());
		// The consents screen opened from the restarted app must already use English.
		assertEquals(Arrays.asList("My consents", "Marketing messages"), consentsTexts(settings));
		settings.bosnianLabel.performClick();
		assertEquals("bs", AppUtils.getPrefString(settings.requireContext(), "izbor_jezik", ""));
		settings = (SettingsFragment) Taps.shown((MainActivity) AppDriver.next());
		assertEquals(Arrays.asList("Moje saglasnosti", "Marketinške poruke"), consentsTexts(settings));
	}

	/** The consents screen's title and first consent, opened from the settings row. */
	private static List<String> consentsTexts(SettingsFragment settings) {
		// This row starts the consents activity, which AppDriver.next() returns.
		settings.getView().findViewById(R.id.r_pod_layout_20_1).performClick();
		Activity consents = AppDriver.next();
		return Arrays.asList(((TextView) consents.findViewById(R.id.mc_back_title)).getText().toString(),
				((TextView) consents.findViewById(R.id.mc_label_marketing)).getText().toString());
	}

	@Test
	public void panelsExpandAndCollapse() {
		SettingsFragment settings = openSettings();
		View myPackage = settings.getView().findViewById(R.id.moj_paket);
		// The starting state only has to be shown or gone; the first tap must show the package
		// panel and the second hide it.
		int before = myPackage.getVisibility();
		settings.dataLayout.performClick();
		assertEquals(View.VISIBLE, myPackage.getVisibility());
		settings.dataLayout.performClick();
		assertEquals(View.GONE, myPackage.getVisibility());
		assertTrue(before == View.GONE || before == View.VISIBLE);
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		SettingsFragment settings = openSettings();
		// rows[i] must start screens[i], so both arrays have to stay in the same order and length.
		int[] rows = {R.id.r_pod_layout_1, R.id.r_pod_layout_201, R.id.r_pod_layout_4, R.id.r_change_pass_1, R.id.r_pod_layout_11, R.id.r_pod_layout_20, R.id.r_pod_layout_20_1};
		String[] screens = {"KorisnickiRacuniListActivity", "OpstiUsloviActivity", "ContactsActivity", "ResetPasswordActivity", "KarticeListActivity", "NajBrojeviPrepaidListActivity", "MyConsentsActivity"};
		for (int i = 0; i < rows.length; i++) {
			settings.getView().findViewById(rows[i]).performClick();
			String started = Taps.nextStarted();
			// The leading dot makes endsWith match the whole simple name at the end of the full
			// class name.
			assertTrue(screens[i] + " != " + started, started != null && started.endsWith("." + screens[i]));
		}
		// This row shows a dialog instead of starting an activity; its text is the version label,
		// a space and the version number.
		settings.getView().findViewById(R.id.r_pod_layout_3).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains(settings.getString(R.string.verzija) + " 2.4.9"));
	}

	@Test
	public void contactsRowDialsTheContactCentre() {
		// Built directly, so no sign-in or server reply is needed.
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		contacts.findViewById(R.id.kontakt_telefon).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The intent only opens the dialer, with a tel: URI built from the kontakt_telefon_broj
		// resource.
		assertEquals("tel:" + contacts.getString(R.string.kontakt_telefon_broj), dial.getData().toString());
	}
}
