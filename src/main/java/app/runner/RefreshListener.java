package app.runner;

import android.accounts.AccountManager;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import views.ViewFactory;

/**
 * Kind 4: the API client's access-token listener. Stores every new token pair of the signed-in
 * account: the access token as its auth token "ba.bhtelecom.aaa", the refresh token with the
 * password (";"-joined, encrypted) as user data "ba.bhtelecom.bbb".
 */
public final class RefreshListener implements OAuth.AccessTokenListener {

	public final AccountManager accountManager;
	public final int kind;
	public final String password;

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
