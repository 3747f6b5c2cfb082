/*
 * Runs the main screen after login. onCreate applies the stored theme and shows a shared progress
 * dialog. With a network connection it asks AccountManager for a "ba.bhtelecom.aaa" token, with
 * ApiRequest as the callback. It uses the account named in "trenutni_racun" when there are several
 * accounts and a features lookup otherwise; without a connection it shows a retry screen.
 * configureApiClient builds an OAuth ApiClient from the token and secret fields and publishes it
 * and the account through Client's static fields. onStart and onActivityResult act on negative
 * marker values in AppUtils.pendingCount and retryCount: -10 restarts the activity, -11 shows a
 * success message, -12 opens the card list, -15 shows credit tabs and -16 clicks a navigation
 * item.
 */
package ba.bhtelecom.mojbhtelecom;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tasks2.AccountHolder;
import app.topup.CreditTabsFragment;
import app.dispatch.DispatchHolder;
import app.runner.RefreshListener;
import app.telecom.util.AppUtils;
import app.telecom.util.Crypto;
import components.ActionClickListener;
import components.ApiRequest;
import app.ui.components.ConnectionErrorScreen;
import app.ui.components.MainDismissListener;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.portal.mobile.app.ApiClient;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import ba.bhtelecom.portal.mobile.app.auth.OAuthUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import base.PaymentScreenBase;

import network.Keys;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import text.TextFormatter;

import accounts.AccountHelper;

public class MainActivity extends PaymentScreenBase {

	public BottomNavigationView bottomNavigationView;
	/** The same bar, under the name the promo tiles' tab jumps (app.renlaza.ClickHandler) use. */
	public BottomNavigationView bottomNavigation;
	/** The same bar, under the name the progress dialog's dismiss listener (MainDismissListener) uses. */
	public BottomNavigationView bottomNav;
	public ExecutorService executorService;
	/** The same executor, under the name MainDismissListener uses. */
	public ExecutorService executor;
	/**
	 * Shown only when views are not hidden and the "has_unseen_messages" preference is true.
	 */
	public View viewWithBadge;
	public AccountManager accountManager;
	/**
	 * Both are set to null in onCreate before a token is requested; configureApiClient reads them,
	 * so they must be filled in before it is called.
	 */
	public String authToken, refreshToken;
	public View shadow;
	/**
	 * Static and shared by instances; onDestroy clears it only when this instance owns it, so an
	 * older instance being destroyed cannot dismiss a dialog a newer instance created.
	 */
	public static ProgressDialog progressDialog;
	/**
	 * These three statics are reset to false and null on every onCreate.
	 */
	public static boolean isBusy;
	public static String savedToken;
	public static String savedUser;
	public String clientSecret;

	public final DispatchHolder refreshListener = new DispatchHolder(14, this);

	public static void configureApiClient(final MainActivity mainActivity, final Account account) {
		ApiClient apiClient = new ApiClient("OauthSecurity");
		Keys keys = new Keys(mainActivity);
		OkHttpClient.Builder okBuilder = apiClient.getOkBuilder();
		okBuilder.addInterceptor(keys);
		OAuth oAuth = OAuthUtil.getOAuth("OauthSecurity", apiClient);

		oAuth.setResourceOwnerPassword(Crypto.getClientId(mainActivity),
				Crypto.getClientKey(mainActivity),
				TextFormatter.concat(new StringBuilder(), account.name, "@operator.example"), mainActivity.clientSecret);

		oAuth.setAccessToken(mainActivity.authToken);
		oAuth.setRefreshToken(mainActivity.refreshToken);

		Client.apiClient = apiClient;
		Client.account = account;
		Client.current = Client.currentAccount = Client.profile = account;
		Client.retrofit = apiClient;

		apiClient.registerAccessTokenListener(
				new RefreshListener(
						mainActivity.accountManager,
						4,
						mainActivity.clientSecret
				)
		);
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.wrapContext(newBase));
	}

	/**
	 * The cached token is invalidated first, so the following lookup cannot return the same token
	 * from cache; the outcome goes to ApiRequest.
	 */
	public final void reauthenticate(){
		accountManager.invalidateAuthToken("ba.bhtelecom", authToken);
		accountManager.getAuthTokenByFeatures("ba.bhtelecom", "ba.bhtelecom.aaa",
				null, this, null, null, new ApiRequest(this), null);
	}
	
	/** setViewsHidden under the name the previous-month usage table calls. */
	public final void setLoading(boolean hidden) {
		setViewsHidden(hidden);
	}

	/**
	 * true hides the bar, shadow and badge; false shows the bar and shadow, and the badge only if
	 * "has_unseen_messages" is true. Each view is null-checked and any exception is ignored.
	 */
	public final void setViewsHidden(boolean hidden) {
		try {
			if (bottomNavigationView != null)
				bottomNavigationView.setVisibility(hidden ? View.GONE : View.VISIBLE);
			if (shadow != null)
				shadow.setVisibility(hidden ? View.GONE : View.VISIBLE);
			boolean country = AppUtils.getBooleanPreference(this, "has_unseen_messages");
			if (viewWithBadge != null)
				viewWithBadge.setVisibility((hidden || !country) ? View.GONE : View.VISIBLE);
		} catch (Exception ignore) {
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isBusy = false;
		savedToken = null;
		savedUser = null;

		// Allows every operation on this thread, including disk and network access, without
		// StrictMode penalties.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			// 0 or a missing key gives the light theme and any other value the dark one; setTheme
			// runs before setContentView so the inflated views use it.
			int mode = sharedPreferences.getInt("app_theme", 0);
			if (mode == 0) {
				setTheme(R.style.LightTheme);
			} else {
				setTheme(R.style.DarkTheme);
			}
		} catch (Exception ignore) {
		}
		setContentView(R.layout.activity_main);
		AppUtils.setupRootLayout(this, findViewById(R.id.container));
		bottomNavigationView = findViewById(R.id.nav_view);
		bottomNavigation = bottomNavigationView;
		bottomNav = bottomNavigationView;

		// The Application object must be a Client; its executor is shared under two field names.
		executorService = ((Client) getApplication()).executor;
		executor = executorService;

		shadow = findViewById(R.id.shadow);
		viewWithBadge = findViewById(R.id.has_promo_indicator);

		String message = getString(R.string.ucitavanje_podataka);
		// Cancelable, so the user can dismiss it with back, which also fires MainDismissListener.
		progressDialog = new ProgressDialog(MainActivity.this, R.style.BHTDialogStyle);
		progressDialog.setOwnerActivity(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.setOnDismissListener(new MainDismissListener(this));
		progressDialog.show();

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null active network means no connection and leads to the retry layout instead of
		// authentication.
		if (activeNetwork != null) {
			authToken = null;
			refreshToken = null;

			//Start authentication process
			accountManager = AccountManager.get(this);

			Account[] accounts = AccountHelper.getAccounts(this);
			// With one account, or none, the features lookup decides which account is used.
			boolean multipleAccounts = accounts.length > 1;

			if (multipleAccounts) {
				// If no account has the stored name, selected stays null and the features lookup
				// is used instead.
				String currentAccount = AppUtils.getStringPreference(this, "trenutni_racun", "");
				Account selected = null;
				for (Account acc : accounts) {
					if (acc.name.equals(currentAccount)) {
						selected = acc;
						break;
					}
				}
				if (selected != null) {
					accountManager.getAuthToken(selected, "ba.bhtelecom.aaa", null, this, new ApiRequest(this), null);
				} else {
					accountManager.getAuthTokenByFeatures("ba.bhtelecom", "ba.bhtelecom.aaa", null, this, null, null, new ApiRequest(this), null);
				}
			} else {
				accountManager.getAuthTokenByFeatures("ba.bhtelecom", "ba.bhtelecom.aaa", null, this, null, null, new ApiRequest(this), null);
			}
		} else  {
			// Replaces the whole content view, so the already-found navigation and badge views are
			// no longer on screen.
			setContentView(R.layout.activity_konekcija_obavijest);
			((RelativeLayout) findViewById(R.id.greska)).setBackgroundResource(R.mipmap.noconnection);
			TextView tryagain = (TextView) MainActivity.this.findViewById(R.id.pokusaj_ponovo);
			tryagain.setText(getString(R.string.pokusaj_ponovo).toUpperCase());
			tryagain.setVisibility(View.VISIBLE);
			tryagain.setOnClickListener(new ActionClickListener(this, 0));
		}
    }

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_menu, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Invalidates the current token and requests a new one; on the offline path accountManager
		// is null, so nothing happens but the item is still consumed.
		if (item.getItemId() == R.id.action_close_session) {
			if (accountManager != null) {
				accountManager.invalidateAuthToken("ba.bhtelecom", authToken);
				accountManager.getAuthTokenByFeatures("ba.bhtelecom", "ba.bhtelecom.aaa", null, this, null, null, new ApiRequest(this), null);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onBackPressed() {
		// An active AccountHolder takes the back press first, then fragments pop while more than
		// one is stacked.
		if (AccountHolder.isActive) {
			AccountHolder.close(this);
			return;
		}

		int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackEntryCount > 1) {
			getSupportFragmentManager().popBackStack();
			return;
		}

		// With one or zero back-stack entries the activity finishes.
		int backStackEntryCount2 = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackEntryCount2 == 1) {
			finish();
			return;
		}
		finish();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Restart the activity to reload its views.
			if (AppUtils.pendingCount == -10) {
				// Reset before restarting so the new instance's onStart does not restart it again.
				AppUtils.pendingCount = 0;
				MainActivity.this.finish();
				Intent intent = new Intent(MainActivity.this, MainActivity.class);
				startActivity(intent);
			}

			if (AppUtils.pendingCount == -12) {
				AppUtils.pendingCount = 0;
				// -12 opens the card list with request code 12345 and resets the marker so it
				// opens only once.
				Intent intent = new Intent(MainActivity.this, KarticeListActivity.class);
				startActivityForResult(intent, 12345);
			}

        } catch (Exception ignore) {}
	}

	@Override
	public final void onStart() {
		super.onStart();
		try {
			// -11 closes the loading dialog and shows the new-account success message once, then
			// resets the marker.
			if (AppUtils.pendingCount == -11) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				AppUtils.pendingCount = 0;

				String poruka = getString(R.string.uspijeh_novi_racun);
				AppUtils.showMessage(MainActivity.this, poruka);
			}

			// Restart the activity to reload its views.
			if (AppUtils.pendingCount == -10) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				AppUtils.pendingCount = 0;
				MainActivity.this.finish();
				Intent intent = new Intent(MainActivity.this, MainActivity.class);
				startActivity(intent);
			}
			
			// -15 also sets lastErrorCode to -23 before replacing frame_layout with
			// CreditTabsFragment.
			if (AppUtils.retryCount == -15) {
				AppUtils.retryCount = 0;
				AppUtils.lastErrorCode = -23;
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new CreditTabsFragment()).commit();
			}

			// -16 simulates a click on the navigation_renlaza item.
			if (AppUtils.retryCount == -16) {
				AppUtils.retryCount = 0;
				// If the item is missing the resulting exception is swallowed, after retryCount
				// was already reset.
				View item = bottomNavigationView.findViewById(R.id.navigation_renlaza);
				item.performClick();
			}
		} catch (Exception ignore) {

		}
	}

	@Override
	public final void onDestroy() {
		// Only the owning instance dismisses and clears the shared dialog.
		if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	/**
	 * Posts ConnectionErrorScreen in mode 1 to the UI thread, so callers on background threads can
	 * use it.
	 */
	public final void scheduleUiUpdate() {
		runOnUiThread(new ConnectionErrorScreen(this, 1));
	}
	


}
