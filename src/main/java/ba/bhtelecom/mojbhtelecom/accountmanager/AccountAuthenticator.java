/*
 * Lets the system's AccountManager get and renew tokens for the app's accounts. getAuthToken
 * decrypts the stored "<refresh token>;<password>" pair, builds an OAuth client for the account,
 * renews the access token and writes the pair back before returning the token. When nothing is
 * stored, the server refuses, or no token comes back, the answer is a LoginActivity intent from
 * loginIntent, which addAccount and updateCredentials also return. A network failure is raised as
 * NetworkErrorException instead.
 */
package ba.bhtelecom.mojbhtelecom.accountmanager;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

import ba.bhtelecom.mojbhtelecom.LoginActivity;
import ba.bhtelecom.portal.mobile.app.auth.AuthProvider;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import views.ViewFactory;

/**
 * The authenticator of account type "ba.bhtelecom" (token type "ba.bhtelecom.aaa"). Adding an
 * account, or a token that cannot be renewed, is answered with the login screen; a token is
 * renewed with the refresh token (and password) kept in user data "ba.bhtelecom.bbb".
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

	public final Context context;

	public AccountAuthenticator(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
							 String[] requiredFeatures, Bundle options) {
		return loginIntent(response, null);
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
							   Bundle options) throws NetworkErrorException {
		AccountManager accountManager = AccountManager.get(this.context);
		String stored = ViewFactory.decrypt(accountManager.getUserData(account, "ba.bhtelecom.bbb"), "YOUR_ENCRYPTION_KEY");
		if (stored != null) {
			// "<refresh token>;<password>" (the password part may be "null")
			String[] parts = stored.split(";", 2);
			// Split with limit 2, so only the first ";" separates: "r1;pw" gives password "pw",
			// "r1;a;b" keeps "a;b", and "r1;null" or a plain "r1" give null.
			String password = parts.length > 1 && !parts[1].equals("null") ? parts[1] : null;
			OAuth oAuth = AuthProvider.createOAuth(this.context, account.name, password);
			// The literal "null" is what the pair holds when the refresh token was null on
			// writing, so it is turned back into null here.
			oAuth.setRefreshToken(parts[0].equals("null") ? null : parts[0]);
			try {
				String token = oAuth.updateAccessToken(null);
				if (token != null) {
					// Writes back the refresh token the client holds after renewal, with the same
					// password, in the form this method reads.
					accountManager.setUserData(account, "ba.bhtelecom.bbb",
							ViewFactory.encrypt(oAuth.getRefreshToken() + ";" + password, "YOUR_ENCRYPTION_KEY"));
					Bundle result = new Bundle();
					result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
					result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
					result.putString(AccountManager.KEY_AUTHTOKEN, token);
					return result;
				}
			} catch (OAuth.TokenException refused) {
				// the tokens and password are no longer accepted: sign in again
			} catch (IOException e) {
				// A connection failure keeps the account's stored data and reports a network error
				// instead of returning the login intent.
				throw new NetworkErrorException(e);
			}
		}
		// Reached with no stored pair, a refused renewal or a null token; the account name goes
		// along so the login is for this account.
		return loginIntent(response, account.name);
	}

	/**
	 * The response travels in the intent so LoginActivity can hand its result back to the
	 * AccountManager caller.
	 */
	private Bundle loginIntent(AccountAuthenticatorResponse response, String accountName) {
		Intent intent = new Intent(this.context, LoginActivity.class);
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		if (accountName != null) {
			intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
		return authTokenType;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
		return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
									Bundle options) {
		return loginIntent(response, account.name);
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
		Bundle result = new Bundle();
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
		return result;
	}
}
