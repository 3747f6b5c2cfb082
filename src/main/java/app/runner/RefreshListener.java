package app.runner;

import android.accounts.AccountManager;
import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.promo.PromoFragment;
import app.promo.PromoLoadRunnable;
import app.promo.SwipeRefreshRunnable;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import views.ViewFactory;

/**
 * Kind 4: the API client's access-token listener. Stores every new token pair of the signed-in
 * account: the access token as its auth token "ba.bhtelecom.aaa", the refresh token with the
 * password (";"-joined, encrypted) as user data "ba.bhtelecom.bbb".
 */
public final class RefreshListener implements OAuth.AccessTokenListener, SwipeRefreshLayout.OnRefreshListener {

	public final AccountManager accountManager;
	public final int kind;
	public final String password;

	/** Kind 6: the PromoFragment and its SwipeRefreshLayout. */
	public Object owner;
	public Object layout;

	/**
	 * Kind 6: the promo tab's pull to refresh (PromoFragment): forgets the loaded tiles and
	 * messages and hides both lists (PromoLoadRunnable 1), rebuilds them after the fade-out
	 * (PromoLoadRunnable 2) and stops the spinner a second later (SwipeRefreshRunnable 0).
	 */
	public RefreshListener(Object owner, int kind, Object layout) {
		this.accountManager = null;
		this.kind = kind;
		this.password = null;
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public final void onRefresh() {
		Handler handler = new Handler(Looper.getMainLooper());
		if (this.kind == 6) {
			PromoFragment fragment = (PromoFragment) this.owner;
			// A message load that is already queued or running is left to finish.
			if (!fragment.loadRequested) {
				new PromoLoadRunnable(fragment, 1).run();
				handler.postDelayed(new PromoLoadRunnable(fragment, 2), 300);
			}
			handler.postDelayed(new SwipeRefreshRunnable((SwipeRefreshLayout) this.layout, 0), 1000);
		}
	}

	public RefreshListener(AccountManager accountManager, int kind, String password) {
		this.accountManager = accountManager;
		this.kind = kind;
		this.password = password;
	}

	@Override
	public final void notify(String accessToken, String refreshToken) {
		try {
			if (Client.account == null || this.accountManager == null) {
				return;
			}
			this.accountManager.setAuthToken(Client.account, "ba.bhtelecom.aaa", accessToken);
			this.accountManager.setUserData(Client.account, "ba.bhtelecom.bbb",
					ViewFactory.encrypt(refreshToken + ";" + this.password, "YOUR_ENCRYPTION_KEY"));
		} catch (Exception ignore) {
		}
	}
}
