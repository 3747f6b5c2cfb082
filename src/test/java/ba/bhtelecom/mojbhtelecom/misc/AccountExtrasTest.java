/*
 * Covers settings screens reached from the signed-in app: e-bill activation and address change,
 * consent switches, prepaid and postpaid favourite numbers, and RLAH add-ons. Each test signs in
 * as a server user, often through fromSettings, and drives the screen that opens. It then reads
 * the result back from AppDriver.server.userData, from local prefs or from AppUtils flags. The
 * server runs for each test between @Before and @After.
 */
package ba.bhtelecom.mojbhtelecom.misc;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import app.telecom.util.AppUtils;
import testsupport.AppDriver;

import static org.junit.Assert.*;

/** E-bill, consents, favourite numbers (prepaid and postpaid), RLAH. */
@RunWith(RobolectricTestRunner.class)
public class AccountExtrasTest {

	@Before
	public void server() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	/** Signs in, opens the settings tab and taps the menu row (view id); returns the screen opened. */
	static Activity fromSettings(String number, String password, int row) {
		MainActivity main = AppDriver.signIn(number, password);
		// navigation_deaktivacija is the settings tab. The row id passed in is clicked only after
		// that tab has been shown.
		main.findViewById(R.id.navigation_deaktivacija).performClick();
		AppDriver.idle();
		main.findViewById(row).performClick();
		AppDriver.idle();
		// The activity the row started is returned, so callers cast it to the screen they expect.
		return AppDriver.next();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppDriver.idle();
	}

	@Test
	public void eBillActivationAndAddressChange() {
		// User 38761200002 has no active e-bill, so the screen opens with the prompt to enter an
		// address.
		ERacunActivity ebill = (ERacunActivity) fromSettings("061 200 002", "mojm123", R.id.r_pod_layout_21);
		assertTrue(AppDriver.screen().contains(ebill.getString(R.string.unesite_email_e_racun)));
		ebill.activateButton.performClick();
		ebill.emailField.setText("maja@mail.ba");
		// The confirmation differs from the address only in .com versus .ba, and that must produce
		// the invalid-address message rather than a save.
		ebill.emailConfirmField.setText("maja@mail.com");
		click(ebill, R.id.er_activate);
		// The expected resource text is trimmed before it is compared with the dialog texts.
		assertTrue(AppDriver.dialogTexts().contains(ebill.getString(R.string.email_adresa_neispravna).trim()));
		ebill.emailConfirmField.setText("maja@mail.ba");
		click(ebill, R.id.er_activate);
		JsonObject state = AppDriver.server.userData("38761200002").getAsJsonObject("ebill");
		assertTrue(state.get("activated").getAsBoolean());
		assertEquals("maja@mail.ba", state.get("email").getAsString());
		// A successful activation is recorded on the server and in the e_racun_adresa preference.
		assertEquals("maja@mail.ba", AppUtils.getPrefString(ebill, "e_racun_adresa", null));
	}

	@Test
	public void activeEBillShowsTheAddressAndChangesIt() {
		ERacunActivity ebill = (ERacunActivity) fromSettings("061 200 001", "extra123", R.id.r_pod_layout_21);
		// User 38761200001 already has an e-bill, so the status text shows the stored address.
		// er_change reuses the same fields and er_activate button.
		assertTrue(ebill.statusText.getText().toString().contains("ebill1@mail.example"));
		click(ebill, R.id.er_change);
		ebill.emailField.setText("novi@mail.ba");
		ebill.emailConfirmField.setText("novi@mail.ba");
		click(ebill, R.id.er_activate);
		assertEquals("novi@mail.ba", AppDriver.server.userData("38761200001").getAsJsonObject("ebill").get("email").getAsString());
	}

	@Test
	public void consentsShowAndSave() {
		MyConsentsActivity consents = (MyConsentsActivity) fromSettings("061 200 001", "extra123", R.id.r_pod_layout_20_1);
		assertTrue(((CompoundButton) consents.binding.switchBhtMarketing).isChecked());
		assertFalse(((CompoundButton) consents.binding.switchProfiling).isChecked());
		// A switch that is off shows its label in bht_gray, and turning it on changes the label to
		// colorAccent without a save.
		assertEquals(consents.getResources().getColor(R.color.bht_gray), consents.binding.labelProfiling.getCurrentTextColor());
		((CompoundButton) consents.binding.switchProfiling).setChecked(true);
		assertEquals(consents.getResources().getColor(R.color.colorAccent), consents.binding.labelProfiling.getCurrentTextColor());
		click(consents, R.id.mc_save);
		// The save sends every switch, not only the changed one: Profiling becomes true while
		// BhtMarketing stays true.
		JsonObject gdpr = AppDriver.server.userData("38761200001").getAsJsonObject("gdpr");
		assertTrue(gdpr.get("Profiling").getAsBoolean());
		assertTrue(gdpr.get("BhtMarketing").getAsBoolean());
		// a save the server can't be reached for is reported
		AppDriver.stopServer();
		click(consents, R.id.mc_save);
		assertTrue(AppDriver.dialogTexts().contains(consents.getString(R.string.greska)));
		click(consents, R.id.mc_back);
		assertTrue(consents.isFinishing());
	}

	@Test
	public void prepaidFavouriteNumbersAddRenameDelete() {
		NajBrojeviPrepaidListActivity list = (NajBrojeviPrepaidListActivity) fromSettings("061 100 001", "prepaid123", R.id.r_pod_layout_20);
		// The existing favourite 38761555111 is shown in the app's international format.
		assertTrue(AppDriver.screen().contains(AppUtils.formatIntlNumber("38761555111")));
		// add: the number is checked in the app, then on the server (one free change left)
		click(list, R.id.nbp_add);
		list.numberInput.setText("062 333 444");
		// btn2 of the add dialog confirms the number, which is then sent to the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.server.userData("38761100001").getAsJsonObject("fnf").getAsJsonArray("FnFList").toString().contains("38762333444"));
		// The list now holds two numbers: the existing one plus 38762333444, entered as 062 333
		// 444.
		assertEquals(2, list.numberList.size());
		// adding it again: the server's code 4012 is shown as the app maps it
		click(list, R.id.nbp_add);
		// The same number without spaces is a duplicate. The server's 4012 code must become the
		// nb_provjeriti_status message.
		list.numberInput.setText("062333444");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.dialogTexts().contains(list.getString(R.string.nb_provjeriti_status)));
		// rename: kept on the device only
		ExpandableListView view = list.findViewById(R.id.kontakt_list);
		// Row 0's first button opens the rename dialog. The name is saved only on the device, so
		// only the screen is checked.
		BillsTest.tap(view, 0, R.id.bl_button_1);
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.naziv_racuna)).setText("Mama");
		rename.findViewById(R.id.btn2).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.screen().contains("Mama"));
		// delete: the number (not the name) goes to the server; the fee is within the balance
		BillsTest.tap(view, 0, R.id.bl_button_2);
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		AppDriver.idle();
		assertFalse(AppDriver.server.userData("38761100001").getAsJsonObject("fnf").getAsJsonArray("FnFList").toString().contains("38761555111"));
	}

	@Test
	public void postpaidFavouriteNumbersAndRename() {
		NajBrojeviPostpaidListActivity list = (NajBrojeviPostpaidListActivity) fromSettings("061 200 001", "extra123", R.id.r_pod_layout_20);
		ExpandableListView view = list.findViewById(R.id.kontakt_list);
		// The postpaid user starts with two favourite groups, and group 1 is renamed.
		assertEquals(2, view.getExpandableListAdapter().getGroupCount());
		BillsTest.tap(view, 1, R.id.bl_button_1);
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.naziv_racuna)).setText("Posao");
		rename.findViewById(R.id.btn2).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.screen().contains("Posao"));
	}

	@Test
	public void rlahAddOnsAndTheRoamingTab() {
		AppDriver.signIn("061 100 001", "prepaid123");
		// rlahLayout03 is tapped on the prepaid dashboard in front, and it opens RlahActivity.
		AppDriver.front().findViewById(R.id.rlahLayout03).performClick();
		AppDriver.idle();
		RlahActivity rlah = (RlahActivity) AppDriver.next();
		assertEquals(1, rlah.container.getChildCount());
		click(rlah, R.id.rlah_button);
		assertTrue(rlah.isFinishing());
		// The roaming button closes the screen and leaves lastErrorCode at -18. With retryCount
		// -16, that value makes MainActivity show RenlazaFragment on return, as ShellTest checks.
		assertEquals(-18, AppUtils.lastErrorCode);
	}
}
