package app.ui.components;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import accounts.AccountHelper;
import app.tasks.TaskRunner;
import app.telecom.util.AppUtils;
import app.topup.TopUpFragment;
import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;
import ba.bhtelecom.mojbhtelecom.LoginActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.ListaDopunaKarticomActivity;
import ba.bhtelecom.portal.mobile.app.model.OnlineTopupListingRow;
import crash.CrashReporter;
import ba.bhtelecom.portal.mobile.app.auth.AuthProvider;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import dialogs.DialogUtils;
import views.ViewFactory;

/**
 * Background loads of a screen (owner). Mode 0 reads the address book for DodajPosiljaocaActivity,
 * mode 2 the card top-up history for TopUpFragment's transaction link. Mode 1 is the login of LoginActivity: the password grant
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

	/** Mode 0: the contacts of the sender picker. */
	public DataLoadTask(DodajPosiljaocaActivity owner) {
		this(0, owner);
	}

	@Override
	protected final Integer doInBackground(Void... params) {
		if (this.mode == 0) {
			((DodajPosiljaocaActivity) this.owner).contacts = loadContacts((Activity) this.owner);
			return null;
		}
		if (this.mode == 2) {
			return countCardTopups((TopUpFragment) this.owner);
		}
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
		if (this.mode == 0) {
			((Activity) this.owner).runOnUiThread(new TaskRunner(9, this));
		}
		if (this.mode == 2) {
			showCardTopupsLink((TopUpFragment) this.owner, result);
		}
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

	/**
	 * Mode 0: the address book's phone numbers (name and number), by name.
	 */
	private static ArrayList<EditTouchListener> loadContacts(Activity activity) {
		ArrayList<EditTouchListener> contacts = new ArrayList<>();
		String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
		try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
			while (cursor != null && cursor.moveToNext()) {
				EditTouchListener contact = new EditTouchListener();
				contact.name = cursor.getString(0);
				contact.number = cursor.getString(1);
				contacts.add(contact);
			}
		} catch (Exception e) {
			CrashReporter.getInstance().recordException(e);
		}
		return contacts;
	}

	/**
	 * Mode 2: how many card top-ups the history holds (rows with a number); null when it can't be read.
	 */
	private static Integer countCardTopups(TopUpFragment fragment) {
		try {
			int count = 0;
			for (OnlineTopupListingRow row : fragment.mobileApi.getOnlineTopupListing().execute().body()) {
				if (row.getToMSISDN() != null && !row.getToMSISDN().equals("")) {
					count++;
				}
			}
			return count;
		} catch (Exception e) {
			CrashReporter.getInstance().recordException(e);
			return null;
		}
	}

	/**
	 * With card top-ups in the history, the "transaction list" link opens it
	 * (ListaDopunaKarticomActivity); without, the "no transactions" text shows instead.
	 */
	private static void showCardTopupsLink(TopUpFragment fragment, Integer count) {
		if (fragment.getActivity() == null || fragment.transactionListText == null) {
			return;
		}
		if (count != null && count > 0) {
			fragment.noTransactionText.setVisibility(View.GONE);
			fragment.transactionListText.setOnClickListener(v -> {
				fragment.startActivity(new Intent(fragment.getActivity(), ListaDopunaKarticomActivity.class));
				fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			});
		} else {
			fragment.transactionListText.setCompoundDrawables(null, null, null, null);
			fragment.noTransactionText.setVisibility(View.VISIBLE);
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
