/*
 * Drives sign-in through AppDriver against a local server that @Before starts and @After stops.
 * Launching MainActivity with no account leads to LoginActivity. A successful sign-in stores the
 * account and an auth token and fills the dashboard from the server's data. A wrong password
 * leaves no account behind. A stopped server turns reauthentication into the connection error
 * screen.
 */
package ba.bhtelecom.mojbhtelecom;

import android.accounts.AccountManager;
import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import testsupport.AppDriver;

import static org.junit.Assert.*;

/** Start without an account, sign in against the stand-in server, errors. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void server() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	@Test
	public void withoutAccountTheLoginScreenShows() {
		AppDriver.launch();
		Activity front = AppDriver.next();
		assertTrue(front instanceof LoginActivity);
		assertTrue(AppDriver.screen().contains(front.getString(R.string.zaboravili_ste_sifru)));
	}

	@Test
	public void leavingTheLoginScreenClosesTheApp() {
		MainActivity main = AppDriver.launch();
		// The back press lands on the login screen that next() returned, and it must also finish
		// MainActivity underneath it.
		AppDriver.next().onBackPressed();
		AppDriver.idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void serverUserSignsIn() {
		// The number is typed with spaces, yet the account is named 38761100001, so sign-in
		// converts it to international form without spaces.
		MainActivity main = AppDriver.signIn("061 100 001", "prepaid123");
		assertEquals("38761100001", Client.account.name);
		assertNotNull(AccountManager.get(main).peekAuthToken(Client.account, "ba.bhtelecom.aaa"));
		// the dashboard (prepaid home screen) shows the server's number, package and balance
		String pkg = AppDriver.server.userData("38761100001").getAsJsonObject("prepaidAccount").get("package").getAsString();
		String screen = String.join("\n", AppDriver.screen());
		// The screen shows the number grouped as +387 61 100 001 and the package name without its
		// first four characters.
		assertTrue(screen, screen.contains("+387 61 100 001 / " + pkg.substring(4)));
		assertTrue(screen, screen.contains("12,50 KM"));
	}

	@Test
	public void wrongPasswordShowsTheAppsMessage() {
		AppDriver.launch();
		LoginActivity login = (LoginActivity) AppDriver.next();
		AppDriver.typeLogin(login, "061100001", "wrong-password");
		assertFalse(login.isFinishing());
		assertTrue(AppDriver.dialogTexts().contains(login.getString(R.string.netacna_lozinka_obavijest_poruka)));
		// A rejected password must create no account of type ba.bhtelecom on the device.
		assertEquals(0, AccountManager.get(login).getAccountsByType("ba.bhtelecom").length);
	}

	@Test
	public void serverStoppedShowsTheConnectionErrorScreen() {
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		AppDriver.stopServer();
		// the server refused the token (invalid_grant): the app asks its authenticator again
		main.reauthenticate();
		AppDriver.idle();
		assertNotNull(main.findViewById(R.id.pokusaj_ponovo));
		assertTrue(AppDriver.screen().contains(main.getString(R.string.greska_konekcija)));
	}
}
