/*
 * Checks that the login button rejects a bad number, a short password and unchecked terms with a
 * dialog message, before any sign-in task is created. No server is started, so these checks must
 * fail in the app.
 */
package ba.bhtelecom.mojbhtelecom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

import static org.junit.Assert.*;

/** LoginClickHandler mode 2: what the login button checks before it signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

	private LoginActivity login;

	/**
	 * Fills all three inputs and clicks, then requires loginTask to stay null, which proves the
	 * checks stopped the sign-in. Returns every dialog text joined by spaces, so a contains check
	 * can find the expected message.
	 */
	private String tap(String number, String password, boolean terms) {
		login.phoneField.setText(number);
		login.passwordField.setText(password);
		login.termsCheckBox.setChecked(terms);
		login.findViewById(R.id.login).performClick();
		AppDriver.idle();
		assertNull("no sign-in starts", login.loginTask);
		return String.join(" ", AppDriver.dialogTexts());
	}

	@Test
	public void numberPasswordAndTermsAreChecked() {
		AppDriver.launch();
		login = (LoginActivity) AppDriver.next();
		// Each call sets one input that the expected message names: the 033 number, the
		// three-letter password, then the unchecked terms box.
		assertTrue(tap("0331234567", "secret1", true).contains(login.getString(R.string.nevalidan_broj_obavijest_poruka)));
		assertTrue(tap("061 100 001", "abc", true).contains(login.getString(R.string.netacna_lozinka_obavijest_poruka)));
		assertTrue(tap("+38761100001", "secret1", false).contains(login.getString(R.string.slazem_se_sa_uslovima)));
	}
}
