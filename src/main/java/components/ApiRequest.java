package components;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.postpaid.DashboardFragment;
import app.telecom.util.AppUtils;
import app.ui.components.ConnectionErrorScreen;
import app.ui.components.PromoStarter;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import views.ViewFactory;

/**
 * MainActivity's AccountManager callback: with the account and its token, sets up the API client
 * (MainActivity.configureApiClient), wires the bottom navigation, puts the dashboard into
 * frame_layout and posts the start-up checks. A login screen left without signing in closes the
 * app, unless it closed for a restart; any other failure shows the connection error screen.
 */
public final class ApiRequest implements AccountManagerCallback<Bundle> {

	public final MainActivity activity;

	public ApiRequest(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run(AccountManagerFuture<Bundle> future) {
		MainActivity activity = this.activity;
		try {
			Bundle result = future.getResult();
			activity.authToken = result.getString(AccountManager.KEY_AUTHTOKEN);
			Account account = new Account(result.getString(AccountManager.KEY_ACCOUNT_NAME),
					result.getString(AccountManager.KEY_ACCOUNT_TYPE));

			// "<refresh token>;<password>"
			String stored = ViewFactory.decrypt(activity.accountManager.getUserData(account, "ba.bhtelecom.bbb"), "YOUR_ENCRYPTION_KEY");
			if (stored != null) {
				String[] parts = stored.split(";", 2);
				activity.refreshToken = parts[0].equals("null") ? null : parts[0];
				activity.clientSecret = parts.length > 1 && !parts[1].equals("null") ? parts[1] : null;
			}

			MainActivity.configureApiClient(activity, account);

			activity.bottomNavigationView.setOnItemSelectedListener(activity.refreshListener);
			// the dashboard (after a second sign-in, in place of the earlier screens)
			activity.refreshListener.showHome();

			new Handler(Looper.getMainLooper()).post(new PromoStarter(activity));
		} catch (OperationCanceledException cancelled) {
			// The login screen was closed without signing in; one closed for a restart (-10) leaves
			// MainActivity to restart itself
			if (MainActivity.progressDialog != null) {
				MainActivity.progressDialog.dismiss();
			}
			if (AppUtils.pendingCount != -10) {
				activity.finish();
			}
		} catch (Exception e) {
			if (MainActivity.progressDialog != null) {
				MainActivity.progressDialog.dismiss();
			}
			activity.runOnUiThread(new ConnectionErrorScreen(activity, 1));
		}
	}
}
