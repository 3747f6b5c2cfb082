package ba.bhtelecom.mojbhtelecom;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.postpaid.PostpaidNolimitExtraFragment;
import app.postpaid.SettingsFragment;
import app.promo.PromoFragment;
import app.renlaza.RenlazaFragment;
import app.tasks2.AccountHolder;
import app.telecom.util.AppUtils;
import app.topup.CreditTabsFragment;
import app.ui.components.ConnectionErrorScreen;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;
import home.HomeFragment;
import testsupport.AppDriver;
import views.ViewFactory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One test per job: bottom navigation, flags, account switcher, close session, error screens, after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	static final String PREPAID = "38761100001";

	@Before
	public void server() throws Exception {
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
	}

	static void tap(View root, int id) {
		root.findViewById(id).performClick();
		AppDriver.idle();
	}

	static void tap(Activity activity, int id) {
		tap(activity.getWindow().getDecorView(), id);
	}

	static void back(MainActivity main) {
		main.onBackPressed();
		AppDriver.idle();
	}

	/** The next activity the app started, without opening it. */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs an activity's onStart again, as when the user comes back to it. */

	/** The server's own (live) data. */
	@SuppressWarnings("unchecked")
	static <T> T serverField(String name) {
		return (T) ReflectionHelpers.getField(AppDriver.server, name);
	}

	@Test
	public void bottomNavigationTabsAndBack() {
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		Fragment home = shown(main);
		assertTrue(home instanceof HomeFragment);
		int[] tabs = {R.id.navigation_dopune, R.id.navigation_renlaza, R.id.navigation_deaktivacija, R.id.navigation_promo};
		List<Class<?>> screens = Arrays.asList(CreditTabsFragment.class, RenlazaFragment.class, SettingsFragment.class, PromoFragment.class);
		for (int i = 0; i < tabs.length; i++) {
			tap(main, tabs[i]);
			assertTrue(shown(main).toString(), screens.get(i).isInstance(shown(main)));
		}
		// home: the dashboard loads the home screen again, at the bottom of the back stack
		tap(main, R.id.navigation_pocetna);
		assertTrue(shown(main) instanceof HomeFragment);
		assertNotSame(home, shown(main));
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
		// back goes back through the tabs to the home screen, then leaves the app
		tap(main, R.id.navigation_dopune);
		tap(main, R.id.navigation_renlaza);
		back(main);
		assertTrue(shown(main) instanceof CreditTabsFragment);
		assertEquals(R.id.navigation_dopune, main.bottomNavigationView.getSelectedItemId());
		back(main);
		assertTrue(shown(main) instanceof HomeFragment);
		assertEquals(R.id.navigation_pocetna, main.bottomNavigationView.getSelectedItemId());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void flagsRestartAndJump() {
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		while (started() != null) {
			// forget the activities started on the way
		}
		// -15 top-up tabs (after a card payment), -16 add-ons with roaming (-18)
		AppUtils.retryCount = -15;
		AppDriver.comeBack(main);
		assertTrue(shown(main) instanceof CreditTabsFragment);
		AppUtils.retryCount = -16;
		AppUtils.lastErrorCode = -18;
		AppDriver.comeBack(main);
		assertTrue(shown(main) instanceof RenlazaFragment);
		assertEquals(0, AppUtils.lastErrorCode);
		// -11 the new-account message, -12 the card list
		AppUtils.pendingCount = -11;
		AppDriver.comeBack(main);
		assertTrue(AppDriver.dialogTexts().contains(main.getString(R.string.uspijeh_novi_racun)));
		AppUtils.pendingCount = -12;
		main.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(KarticeListActivity.class.getName(), started().getComponent().getClassName());
		// -17: the language is changed in settings; the app starts again on the settings tab
		tap(main, R.id.navigation_deaktivacija);
		tap(main, R.id.jezikSwitch);
		assertTrue(main.isFinishing());
		MainActivity again = (MainActivity) AppDriver.next();
		assertTrue(shown(again) instanceof SettingsFragment);
		// -34 (the gaming-vouchers link): when the loading dialog closes, the promo tab
		AppUtils.retryCount = -34;
		MainActivity.progressDialog.show();
		MainActivity.progressDialog.dismiss();
		AppDriver.idle();
		assertTrue(shown(again) instanceof PromoFragment);
		assertEquals(0, AppUtils.retryCount);
		// -10 restarts
		AppUtils.pendingCount = -10;
		AppDriver.comeBack(again);
		assertTrue(again.isFinishing());
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void accountSwitcher() {
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		// a second account on the device (as the login screen stores it: "<refresh token>;<password>")
		AccountManager am = AccountManager.get(main);
		Account second = new Account("38761200001", "ba.bhtelecom");
		am.addAccountExplicitly(second, null, null);
		am.setUserData(second, "ba.bhtelecom.bbb", ViewFactory.encrypt("null;extra123", "YOUR_ENCRYPTION_KEY"));
		// the number row opens the panel: both accounts and "add account"
		tap(main, R.id.racuni_izbor);
		assertTrue(AccountHolder.isActive);
		Dialog panel = ShadowDialog.getLatestDialog();
		ListView list = panel.findViewById(R.id.as_list);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(AppDriver.dialogTexts().contains(main.getString(R.string.dn_naslov)));
		// back closes it
		panel.onBackPressed();
		AppDriver.idle();
		assertFalse(AccountHolder.isActive);
		assertFalse(panel.isShowing());
		// tapping the second account makes it current and starts the app again, signed in as it
		tap(main, R.id.racuni_izbor);
		list = ShadowDialog.getLatestDialog().findViewById(R.id.as_list);
		int row = list.getAdapter().getItem(0).toString().contains("38761200001") ? 0 : 1;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		AppDriver.idle();
		assertEquals("38761200001", AppUtils.getPrefString(main, "trenutni_racun", null));
		assertTrue(main.isFinishing());
		MainActivity again = (MainActivity) AppDriver.next();
		assertEquals("38761200001", Client.account.name);
		assertTrue(shown(again) instanceof PostpaidNolimitExtraFragment);
		// the postpaid home screen's number row opens it too
		tap(again, R.id.racuni_izbor);
		assertTrue(AccountHolder.isActive);
		back(again);
		assertFalse(AccountHolder.isActive);
		assertFalse(again.isFinishing());
	}

	@Test
	public void closeSessionAndReauthentication() {
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		Account account = Client.account;
		AccountManager am = AccountManager.get(main);
		String first = am.peekAuthToken(account, "ba.bhtelecom.aaa");
		// close session: the token is dropped and the sign-in runs again (the stored refresh token)
		shadowOf(main).clickMenuItem(R.id.action_close_session);
		AppDriver.idle();
		String second = am.peekAuthToken(account, "ba.bhtelecom.aaa");
		assertNotNull(second);
		assertNotEquals(first, second);
		assertEquals(second, main.authToken);
		assertTrue(shown(main) instanceof HomeFragment);
		// the server no longer knows the tokens and the password changed: the next call gets
		// invalid_grant, and the sign-in asks for the password on the login screen
		((Map<?, ?>) serverField("accessTokens")).clear();
		((Map<?, ?>) serverField("refreshTokens")).clear();
		AppDriver.serverUser(PREPAID).addProperty("password", "novi1234");
		tap(main, R.id.navigation_pocetna);
		LoginActivity login = (LoginActivity) AppDriver.next();
		assertEquals(null, am.peekAuthToken(account, "ba.bhtelecom.aaa"));
		assertTrue(login.phoneField.getText().toString().endsWith("61100001"));
		AppDriver.typeLogin(login, "061100001", "novi1234");
		assertTrue(login.isFinishing());
		assertNotNull(am.peekAuthToken(account, "ba.bhtelecom.aaa"));
		// when the dashboard's failed loads had put up an error screen, the app starts again
		MainActivity now = main;
		if (main.isFinishing()) {
			Intent intent;
			while ((intent = started()) != null && !intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
				// the login screens of the dashboard's other failed loads
			}
			now = (MainActivity) AppDriver.start(intent);
		}
		assertTrue(shown(now) instanceof HomeFragment);
		assertEquals(am.peekAuthToken(account, "ba.bhtelecom.aaa"), now.authToken);
	}

	@Test
	public void offlineAndErrorScreens() {
		// started with no network: the offline screen, whose retry starts again
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity offline = AppDriver.launch();
		String retry = offline.getString(R.string.pokusaj_ponovo).toUpperCase();
		assertTrue(AppDriver.screen().containsAll(Arrays.asList(offline.getString(R.string.greska_konekcija), retry)));
		shadowOf(cm).setActiveNetworkInfo(network);
		tap(offline, R.id.pokusaj_ponovo);
		assertTrue(offline.isFinishing());
		assertTrue(AppDriver.next() instanceof MainActivity);
		assertTrue(AppDriver.next() instanceof LoginActivity);

		// the error screens of a signed-in app; with two accounts they offer the accounts list
		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		String accounts = main.getString(R.string.korisnicki_racuni);
		main.scheduleUiUpdate();
		AppDriver.idle();
		assertTrue(AppDriver.screen().containsAll(Arrays.asList(main.getString(R.string.greska_konekcija), retry)));
		AccountManager.get(main).addAccountExplicitly(new Account("38761200001", "ba.bhtelecom"), null, null);
		String[] texts = {main.getString(R.string.greska_povezivanja_2), main.getString(R.string.greska_konekcija), main.getString(R.string.greska_podaci)};
		for (int mode = 0; mode < 3; mode++) {
			main.runOnUiThread(new ConnectionErrorScreen(main, mode));
			AppDriver.idle();
			List<String> screen = AppDriver.screen();
			assertTrue(screen.toString(), screen.containsAll(Arrays.asList(texts[mode], retry)));
			assertEquals(mode > 0, screen.contains(accounts));
			if (mode > 0) {
				tap(main, R.id.korisnicki_racuni);
				assertEquals(KorisnickiRacuniListActivity.class.getName(), started().getComponent().getClassName());
			}
		}
		tap(main, R.id.pokusaj_ponovo);
		assertTrue(main.isFinishing());
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
	}

	/** The texts of every dialog that is showing. */
	static List<String> dialogs() {
		List<String> out = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getWindow() != null) {
				out.addAll(AppDriver.texts(d.getWindow().getDecorView()));
			}
		}
		return out;
	}

	@Test
	public void afterSignIn() {
		// the parameters file asks for version 999 and has a one-time message; the user has an
		// unseen message and is to be asked for consent
		JsonArray params = new JsonArray();
		for (String part : new String[]{"true", "false", "999", "Nova verzija je dostupna", "Preuzmi", "true", "Poruka za sve", "Detaljnije", "https://example.com/info"}) {
			params.add(part);
		}
		((JsonObject) serverField("catalog")).add("appParameters", params);
		AppDriver.serverUser(PREPAID).getAsJsonObject("gdpr").addProperty("UserLocationData", true);

		MainActivity main = AppDriver.signIn("061100001", "prepaid123");
		assertFalse(MainActivity.progressDialog.isShowing());
		List<String> dialogs = dialogs();
		assertTrue(dialogs.toString(), dialogs.containsAll(Arrays.asList("Nova verzija je dostupna", "Preuzmi", "Poruka za sve", "Detaljnije")));
		// the badge: the server has messages that the user has not opened
		assertEquals(View.VISIBLE, main.viewWithBadge.getVisibility());

		// the next start: the message is not shown again. The consent dialog shows when the
		// loading dialog closes after the consent answer came (at this start or the one before).
		MainActivity again = (MainActivity) AppDriver.start(new Intent(main, MainActivity.class));
		Dialog consent = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.prihvatam01) != null) {
				consent = d;
			} else if (d.getOwnerActivity() == again || d.getContext() == again) {
				assertFalse(AppDriver.texts(d.getWindow().getDecorView()).contains("Poruka za sve"));
			}
		}
		assertNotNull(consent);
		((CheckBox) consent.findViewById(R.id.prihvatam01)).setChecked(false);
		((CheckBox) consent.findViewById(R.id.prihvatam02)).setChecked(true);
		((CheckBox) consent.findViewById(R.id.prihvatam03)).setChecked(false);
		((CheckBox) consent.findViewById(R.id.prihvatam04)).setChecked(true);
		tap(consent.getWindow().getDecorView(), R.id.btn1);
		JsonObject gdpr = AppDriver.server.userData(PREPAID).getAsJsonObject("gdpr");
		assertFalse(gdpr.get("BhtMarketing").getAsBoolean());
		assertTrue(gdpr.get("Profiling").getAsBoolean());
		assertFalse(gdpr.get("PromotionalNotification").getAsBoolean());
		assertTrue(gdpr.get("ProvidingData").getAsBoolean());
		// answered: the server no longer asks. A flag that a start set before the answer may still
		// show the dialog once (the status is fetched alongside the loading); after that, no start asks
		assertFalse(gdpr.get("UserLocationData").getAsBoolean());
		AppDriver.start(new Intent(main, MainActivity.class));
		int before = ShadowDialog.getShownDialogs().size();
		AppDriver.start(new Intent(main, MainActivity.class));
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (Dialog d : shown.subList(before, shown.size())) {
			assertNull(d.findViewById(R.id.prihvatam01));
		}
	}
}
