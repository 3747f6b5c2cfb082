/*
 * Robolectric tests that each account screen turns away bad input with its own message, against
 * the local server. open() starts a screen straight from an Intent, without the navigation that
 * normally leads to it. Each case types into the fields, taps, reads the joined dialog text
 * through AccountsTest.dialog(), and closes the dialog with its positive button, so the next case
 * reads a fresh dialog. Where a test skips the screens, it asks AccountApi for codes directly, and
 * the server's stored data shows what was or was not changed.
 */
package ba.bhtelecom.mojbhtelecom.racuni;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountApi;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import testsupport.AppDriver;
import views.ViewFactory;
import network.Keys;

import static ba.bhtelecom.mojbhtelecom.racuni.AccountsTest.dialog;
import static ba.bhtelecom.mojbhtelecom.racuni.AccountsTest.tap;
import static ba.bhtelecom.mojbhtelecom.racuni.AccountsTest.tapDialog;
import static ba.bhtelecom.mojbhtelecom.racuni.AccountsTest.type;
import static ba.bhtelecom.mojbhtelecom.racuni.AccountsTest.typeCode;
import static org.junit.Assert.*;

/** What the account screens refuse, each rule's message. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Before
	public void server() throws Exception {
		AppDriver.startServer();
		// Cleared after the server starts, so the next AccountApi.getService() call builds a
		// service for this test's server address.
		AccountApi.service = null;
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	/**
	 * Starts the screen through AppDriver.start and casts it to the requested class; a null extras
	 * intent starts the screen with no extras.
	 */
	static <T> T open(Class<T> screen, Intent extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return screen.cast(AppDriver.start(intent));
	}

	/**
	 * Returns the dialog's text and dismisses the dialog, leaving the screen ready for the next
	 * number.
	 */
	private String send(RegisterSendCodeActivity screen, String number) {
		type(screen, R.id.reg_broj_telefona, number);
		tap(screen, R.id.reg_posalji_kod);
		String shown = dialog();
		tapDialog(R.id.positive);
		return shown;
	}

	@Test
	public void sendCodeRefusesBadAndKnownNumbersAndTheLimit() throws Exception {
		// Putting this number into AccountManager first makes "061 100 001" count as known; the
		// message is formatted with the number's international form.
		AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(new Account("38761100001", "ba.bhtelecom"), null, null);
		RegisterSendCodeActivity screen = open(RegisterSendCodeActivity.class, null);
		assertTrue(send(screen, "").contains(screen.getString(R.string.error_login)));
		assertTrue(send(screen, "033 123 456").contains(screen.getString(R.string.error_login)));
		assertTrue(send(screen, "061 100 001").contains(screen.getString(R.string.racun_postoji, "38761100001")));
		// three codes a number, then the server's limit
		String userId = ViewFactory.encode("38762999888", new String(Keys.key));
		for (int i = 0; i < 3; i++) {
			assertEquals("OK", AccountApi.getService().getOtp(userId, "device").execute().body());
		}
		assertTrue(send(screen, "062 999 888").contains(screen.getString(R.string.dostigli_ste_limit)));
	}

	@Test
	public void codeScreenRefusesShortAndWrongCodes() throws Exception {
		// A code is requested directly so the server holds a last OTP for this number before the
		// code screen opens.
		String userId = ViewFactory.encode("38762777666", new String(Keys.key));
		assertEquals("OK", AccountApi.getService().getOtp(userId, "device").execute().body());
		Intent extras = new Intent().putExtra("phone_number_to_register", "38762777666");
		RegisterEnterCodeActivity screen = open(RegisterEnterCodeActivity.class, extras);
		// delete in an empty field moves back by one field
		screen.binding.digit5.requestFocus();
		// A DEL down and up dispatched while the empty digit5 has focus must move focus to digit4.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		assertTrue(screen.binding.digit4.hasFocus());
		// Only three of the six fields are filled, so the short code is refused.
		typeCode(screen, "123");
		tap(screen, R.id.kod_potvrdi);
		assertTrue(dialog().contains(screen.getString(R.string.kod_nije_ispravan)));
		tapDialog(R.id.positive);
		String code = AppDriver.server.lastOtp("38762777666");
		// Picks a six-digit code that cannot equal the one sent: 111111 when the server sent
		// 000000, otherwise 000000.
		typeCode(screen, code.equals("000000") ? "111111" : "000000");
		tap(screen, R.id.kod_potvrdi);
		assertTrue(dialog().contains(screen.getString(R.string.kod_nije_ispravan)));
		// After a wrong code the first field is empty again.
		assertEquals("", screen.binding.digit1.getText().toString());
		tapDialog(R.id.positive);
		// a resend the server can't be reached for shows the error, and the screen stays
		AppDriver.stopServer();
		// With the server stopped, resend fails; the error dialog shows and the screen does not
		// finish.
		tap(screen, R.id.kod_posalji_ponovo);
		assertTrue(dialog().contains(screen.getString(R.string.greska)));
		tapDialog(R.id.positive);
		assertFalse(screen.isFinishing());
		// A new server needs a new service, so the cached one is dropped again.
		AppDriver.startServer();
		AccountApi.service = null;
		// a new code on request, once
		tap(screen, R.id.kod_posalji_ponovo);
		// The toast shows the number as "+387 62 777 666", formatted from 38762777666.
		assertEquals(screen.getString(R.string.kod_uspjesno_poslan, "+387 62 777 666"), ShadowToast.getTextOfLatestToast());
		// After one successful resend, the resend button is disabled.
		assertFalse(screen.binding.resendButton.isEnabled());
	}

	@Test
	public void newPasswordMustMatchBeStrongAndTermsAccepted() {
		Intent extras = new Intent().putExtra("phone_number_to_register", "38762777666").putExtra("verification_code", "123456");
		RegisterEnterPasswordActivity screen = open(RegisterEnterPasswordActivity.class, extras);
		String rules = screen.getString(R.string.lozinka_mora_biti);
		// Each row is the password, its confirmation and the expected message. The three weak ones
		// each miss one thing: "Kratka1" has only 7 characters, "bezvelikih12" has no capital and
		// "BezBrojeva" has no digit. The last row is valid but the terms are unticked.
		String[][] cases = {
				{"", "", rules},
				{"Lozinka12", "Lozinka13", screen.getString(R.string.lozinke_moraju_biti_iste)},
				{"Kratka1", "Kratka1", rules},
				{"bezvelikih12", "bezvelikih12", rules},
				{"BezBrojeva", "BezBrojeva", rules},
				{"Lozinka12", "Lozinka12", screen.getString(R.string.slazem_se_sa_uslovima)},
		};
		for (String[] c : cases) {
			AccountsTest.typePassword(screen, c[0], c[1]);
			tap(screen, R.id.lozinka_spremi);
			// The failure message names the password typed and the dialog actually shown.
			assertTrue(c[0] + " -> " + dialog(), dialog().contains(c[2]));
			tapDialog(R.id.positive);
		}
	}

	@Test
	public void passwordChangeChecksItsFieldsFirst() {
		// Signing in first gives the password-change screen an account to work on.
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		ResetPasswordActivity screen = open(ResetPasswordActivity.class, null);
		// The columns are current, new, confirmation and expected message; an empty current
		// password is refused even when the new pair is valid.
		String[][] cases = {
				{"", "Novi2024x", "Novi2024x", screen.getString(R.string.unesite_lozinku)},
				{"prepaid123", "", "", screen.getString(R.string.lozinka_mora_biti)},
				{"prepaid123", "Novi2024x", "Novi2024y", screen.getString(R.string.lozinke_moraju_biti_iste)},
				{"prepaid123", "slaba", "slaba", screen.getString(R.string.lozinka_mora_biti)},
		};
		for (String[] c : cases) {
			type(screen, R.id.promjena_trenutna, c[0]);
			type(screen, R.id.promjena_nova, c[1]);
			type(screen, R.id.promjena_potvrda, c[2]);
			tap(screen, R.id.promjena_spremi);
			assertTrue(c[1] + " -> " + dialog(), dialog().contains(c[3]));
			tapDialog(R.id.positive);
		}
		// The stored password is unchanged, so none of the cases reached the server's change call.
		assertEquals("prepaid123", AppDriver.server.userData("38761100001").get("password").getAsString());
	}

	@Test
	public void anotherAccountNeedsAValidNumberAndItsPassword() {
		DodajNoviRacunActivity screen = open(DodajNoviRacunActivity.class, null);
		// An invalid number gets its own message; a too-short and a wrong password for a real
		// number both get the wrong-password message.
		String[][] cases = {
				{"033 123 456", "extra123", screen.getString(R.string.nevalidan_broj_obavijest_poruka)},
				{"061 200 001", "abc", screen.getString(R.string.netacna_lozinka_obavijest_poruka)},
				{"061 200 001", "wrong-one", screen.getString(R.string.netacna_lozinka_obavijest_poruka)},
		};
		for (String[] c : cases) {
			type(screen, R.id.dn_broj_telefona, c[0]);
			type(screen, R.id.dn_lozinka, c[1]);
			tap(screen, R.id.dn_prijava);
			assertTrue(c[0] + " " + c[1] + " -> " + dialog(), dialog().contains(c[2]));
			tapDialog(R.id.positive);
		}
		// After all three refusals, no account of the app's type exists in AccountManager.
		assertEquals(0, AccountManager.get(screen).getAccountsByType("ba.bhtelecom").length);
	}
}
