package app.ui.components;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.IOException;

import accounts.AccountHelper;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.LoginActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.auth.AuthProvider;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import dialogs.DialogUtils;
import views.ViewFactory;

/**
 * Background loads of a screen (owner). Mode 1 is the login of LoginActivity: the password grant
 * for the typed number and password; on success the account is added (or updated) with its access
 * token ("ba.bhtelecom.aaa") and its refresh token and password ("ba.bhtelecom.bbb", encrypted),
 * and the result goes back to the authenticator's caller.
 */
public final class DataLoadTask extends AsyncTask<Void, Void, Integer> {

	public static final int LOGIN_OK = 0, LOGIN_REFUSED = 1, LOGIN_NO_CONNECTION = 2;

	public final int mode;
	public final Object owner;

	public String accountName, password;
	public OAuth oAuth;

	public DataLoadTask(int mode, Object owner) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	protected final void onPreExecute() {
		if (this.mode == 1) {
			LoginActivity activity = (LoginActivity) this.owner;
			// The account name is the number in international form (387...)
			this.accountName = AppUtils.toInternationalPrefix(activity.accountName);
			this.password = activity.passwordField.getText().toString();
		}
	}

	@Override
	protected final Integer doInBackground(Void... params) {
		if (this.mode == 1) {
			try {
				this.oAuth = AuthProvider.createOAuth((Activity) this.owner, this.accountName, this.password);
				return this.oAuth.login() ? LOGIN_OK : LOGIN_REFUSED;
			} catch (IOException e) {
				return LOGIN_NO_CONNECTION;
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Integer result) {
		if (this.mode == 1) {
			LoginActivity activity = (LoginActivity) this.owner;
			activity.loginTask = null;
			if (result == LOGIN_OK) {
				finishLogin(activity);
			} else if (result == LOGIN_REFUSED) {
				DialogUtils.showMessage(activity, activity.getString(R.string.netacna_lozinka_obavijest_poruka), false);
				activity.passwordField.requestFocus();
			} else {
				DialogUtils.showMessage(activity, activity.getString(R.string.greska_povezivanja_2), false);
			}
		}
	}

	private void finishLogin(LoginActivity activity) {
		AccountManager accountManager = activity.accountManager;
		Account account = AccountHelper.getAccount(activity, this.accountName);
		if (account == null) {
			account = new Account(this.accountName, AccountHelper.ACCOUNT_TYPE);
			accountManager.addAccountExplicitly(account, null, null);
		}
		accountManager.setAuthToken(account, "ba.bhtelecom.aaa", this.oAuth.getAccessToken());
		accountManager.setUserData(account, "ba.bhtelecom.bbb",
				ViewFactory.encrypt(this.oAuth.getRefreshToken() + ";" + this.password, "YOUR_ENCRYPTION_KEY"));
		// The account just signed in becomes the current one
		AppUtils.putStringPref(activity, "trenutni_racun", this.accountName);

		Bundle result = new Bundle();
		result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
		result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
		result.putString(AccountManager.KEY_AUTHTOKEN, this.oAuth.getAccessToken());
		activity.setAccountAuthenticatorResult(result);
		activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
		activity.finish();
	}
}
