package ba.bhtelecom.mojbhtelecom.racuni;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountApi;
import app.account.AccountData;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.LoginActivity;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import testsupport.AppDriver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One test per job: login screen, registration, forgotten and changed password, terms, accounts list, another account. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	@Before
	public void server() throws Exception {
		AppDriver.startServer();
		// the registration service is built once per base URL; each test has its own server
		AccountApi.service = null;
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppDriver.idle();
	}

	static String dialog() {
		return String.join(" ", AppDriver.dialogTexts());
	}

	/** True when a dialog that is showing has that text. */
	static boolean shown(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getWindow() != null && AppDriver.texts(d.getWindow().getDecorView()).contains(text)) {
				return true;
			}
		}
		return false;
	}

	static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppDriver.idle();
	}

	static Account[] accounts() {
		return AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("ba.bhtelecom");
	}

	/** The login screen that throughCode went through. */
	static LoginActivity loginScreen;

	/**
	 * Back through what a flow left open, as Android brings it to the front: the login screen (which
	 * closes itself on the restart flag), then MainActivity, which starts itself again; the screen the
	 * app ends on (the new MainActivity, or the login screen that it opens).
	 */
	static Activity backThrough(LoginActivity login, MainActivity main) {
		AppDriver.comeBack(login);
		assertTrue(login.isFinishing());
		// a login screen closed for a restart leaves the app open
		assertFalse(main.isFinishing());
		AppDriver.comeBack(main);
		assertTrue(main.isFinishing());
		Activity again = AppDriver.next();
		Activity next = AppDriver.next();
		return next != null ? next : again;
	}

	/** From the login screen (entry: register or forgotten password): number, then the SMS code as the server sent it. */
	static RegisterEnterPasswordActivity throughCode(int entry, String number) {
		LoginActivity login = (LoginActivity) AppDriver.next();
		loginScreen = login;
		tap(login, entry);
		RegisterSendCodeActivity send = (RegisterSendCodeActivity) AppDriver.next();
		type(send, R.id.reg_broj_telefona, number);
		tap(send, R.id.reg_posalji_kod);
		RegisterEnterCodeActivity code = (RegisterEnterCodeActivity) AppDriver.next();
		typeCode(code, AppDriver.server.lastOtp(number));
		tap(code, R.id.kod_potvrdi);
		return (RegisterEnterPasswordActivity) AppDriver.next();
	}

	static void typeCode(RegisterEnterCodeActivity code, String digits) {
		EditText[] fields = {code.binding.digit1, code.binding.digit2, code.binding.digit3, code.binding.digit4, code.binding.digit5, code.binding.digit6};
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText(i < digits.length() ? digits.substring(i, i + 1) : "");
		}
		AppDriver.idle();
	}

	static void typePassword(RegisterEnterPasswordActivity screen, String password, String again) {
		type(screen, R.id.lozinka_nova, password);
		type(screen, R.id.lozinka_potvrda, again);
	}

	/** The list's row of that number. */
	static AccountData row(KorisnickiRacuniListActivity list, String number) {
		for (AccountData row : list.accountList) {
			if (row.phoneNumber.equals(number)) {
				return row;
			}
		}
		return null;
	}

	/** The child row (the actions) of group in an expandable list. */
	static View child(ExpandableListView list, int group) {
		return list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
	}

	@Test
	public void loginScreenTogglesPasswordAndOpensTheTerms() {
		AppDriver.launch();
		LoginActivity login = (LoginActivity) AppDriver.next();
		tap(login, R.id.pass_visibility);
		assertNull(login.passwordField.getTransformationMethod());
		tap(login, R.id.pass_visibility);
		assertTrue(login.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
		// the terms, accepted on their own screen, tick the login screen's box on return (5513)
		tap(login, R.id.prihvatam02);
		OpstiUsloviActivity terms = (OpstiUsloviActivity) AppDriver.next();
		assertTrue(AppDriver.screen().contains(terms.getResources().getStringArray(R.array.opsti_uslovi_naslov)[0]));
		tap(terms, R.id.ou_prihvatam);
		shadowOf(login).receiveResult(terms.getIntent(), Activity.RESULT_CANCELED, null);
		assertTrue(login.termsCheckBox.isChecked());
	}

	@Test
	public void loginScreenChoosesAnAccountAndTheLanguage() {
		AccountManager manager = AccountManager.get(RuntimeEnvironment.getApplication());
		manager.addAccountExplicitly(new Account("38761100001", "ba.bhtelecom"), null, null);
		manager.addAccountExplicitly(new Account("38761200001", "ba.bhtelecom"), null, null);
		AppDriver.launch();
		LoginActivity login = (LoginActivity) AppDriver.next();
		// several accounts: the system's account chooser (55); the pick becomes current
		tap(login, R.id.korisnicki_racuni_login);
		android.content.Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
		shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new android.content.Intent().putExtra("authAccount", "38761200001"));
		assertEquals("38761200001", AppUtils.getPrefString(login, "trenutni_racun", null));
		assertTrue(login.isFinishing());
		// English: the app starts again, back on the login screen, in English
		MainActivity main = AppDriver.launch();
		login = (LoginActivity) AppDriver.next();
		tap(login, R.id.imgLanguage);
		tapDialog(R.id.btn2);
		assertTrue(login.isFinishing());
		assertEquals(-10, AppUtils.pendingCount);
		assertTrue(backThrough(login, main) instanceof LoginActivity);
		assertTrue(AppDriver.screen().contains("Forgot your password?"));
	}

	@Test
	public void newNumberRegistersAndIsSignedIn() {
		MainActivity main = AppDriver.launch();
		RegisterEnterPasswordActivity password = throughCode(R.id.register, "062 555 111");
		typePassword(password, "Lozinka12", "Lozinka12");
		password.binding.termsCheckBox.setChecked(true);
		tap(password, R.id.lozinka_spremi);
		assertTrue(password.isFinishing());
		assertEquals("Lozinka12", AppDriver.server.userData("38762555111").get("password").getAsString());
		assertEquals("38762555111", accounts()[0].name);
		// the app starts again by itself, signed in as the new number, on the dashboard
		MainActivity again = (MainActivity) backThrough(loginScreen, main);
		assertEquals("38762555111", Client.account.name);
		assertNotNull(again.getSupportFragmentManager().findFragmentById(R.id.frame_layout));
	}

	@Test
	public void forgottenPasswordIsSetAgainBySms() {
		MainActivity main = AppDriver.launch();
		RegisterEnterPasswordActivity password = throughCode(R.id.forgotPass, "061100001");
		typePassword(password, "Nova1234", "Nova1234");
		password.binding.termsCheckBox.setChecked(true);
		tap(password, R.id.lozinka_spremi);
		assertTrue(dialog().contains(password.getString(R.string.uspjesna_promjenu_lozinke)));
		assertEquals("Nova1234", AppDriver.server.userData("38761100001").get("password").getAsString());
		assertEquals("38761100001", accounts()[0].name);
		tapDialog(R.id.positive);
		assertTrue(password.isFinishing());
		// signed in with the new password, on the dashboard
		backThrough(loginScreen, main);
		assertEquals("38761100001", Client.account.name);
		assertTrue(AppDriver.screen().contains("12,50 KM"));
	}

	@Test
	public void signedInUserChangesPassword() {
		MainActivity main = AppDriver.signIn("061100002", "hibrid123");
		main.bottomNavigationView.setSelectedItemId(R.id.navigation_deaktivacija);
		AppDriver.idle();
		tap(main, R.id.r_change_pass_1);
		ResetPasswordActivity change = (ResetPasswordActivity) AppDriver.next();
		type(change, R.id.promjena_trenutna, "wrong-one");
		type(change, R.id.promjena_nova, "Novi2024x");
		type(change, R.id.promjena_potvrda, "Novi2024x");
		tap(change, R.id.promjena_spremi);
		assertTrue(dialog().contains(change.getString(R.string.tr_lozinka_nije_ispravna)));
		tapDialog(R.id.positive);
		type(change, R.id.promjena_trenutna, "hibrid123");
		tap(change, R.id.promjena_spremi);
		assertTrue(dialog().contains(change.getString(R.string.uspjesna_promjenu_lozinke)));
		assertEquals("Novi2024x", AppDriver.server.userData("38761100002").get("password").getAsString());
		assertEquals(-10, AppUtils.pendingCount);
	}

	@Test
	public void accountsListRenamesSwitchesAndRemoves() throws Exception {
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		assertTrue(AccountApi.signIn(main, "38761200001", "extra123"));
		main.bottomNavigationView.setSelectedItemId(R.id.navigation_deaktivacija);
		AppDriver.idle();
		tap(main, R.id.r_pod_layout_1);
		KorisnickiRacuniListActivity list = (KorisnickiRacuniListActivity) AppDriver.next();
		assertEquals(2, list.listView.getExpandableListAdapter().getGroupCount());
		int other = list.accountList.get(0).phoneNumber.equals("38761200001") ? 0 : 1;

		// rename: a local name for the number
		child(list.listView, other).findViewById(R.id.bl_button_2).performClick();
		EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.naziv_racuna);
		name.setText("Posao");
		tapDialog(R.id.btn2);
		assertEquals("Posao", AppUtils.getPrefString(list, "bht_r_38761200001", null));
		assertEquals("Posao", row(list, "38761200001").accountName);

		// remove: token invalidated, account gone
		child(list.listView, other).findViewById(R.id.bl_button_3).performClick();
		tapDialog(R.id.positive);
		assertEquals(1, accounts().length);
		assertTrue(dialog().contains(list.getString(R.string.racun_uklonjen)));

		// switch: the chosen account becomes current and the app starts again
		child(list.listView, 0).findViewById(R.id.bl_button_1).performClick();
		assertEquals("38761100001", AppUtils.getPrefString(list, "trenutni_racun", null));
		assertEquals(-10, AppUtils.pendingCount);
		assertTrue(list.isFinishing());
	}

	@Test
	public void anotherAccountIsAddedFromTheSwitcher() {
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		tap(main, R.id.racuni_izbor);
		tapDialog(R.id.as_dodaj);
		DodajNoviRacunActivity add = (DodajNoviRacunActivity) AppDriver.next();
		type(add, R.id.dn_broj_telefona, "061 200 001");
		type(add, R.id.dn_lozinka, "extra123");
		tap(add, R.id.dn_prijava);
		assertTrue(add.isFinishing());
		assertEquals(2, accounts().length);
		// back in MainActivity: the success message, the first account still current
		AppDriver.start(new android.content.Intent(add, MainActivity.class));
		assertTrue(shown(add.getString(R.string.uspijeh_novi_racun)));
		assertEquals("38761100001", Client.account.name);
	}
}
