package accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The app's accounts on the device (account type "ba.bhtelecom"; the name is the number in
 * international form, 387...).
 */
public final class AccountHelper {

	public static final String ACCOUNT_TYPE = "ba.bhtelecom";

	public static Account[] getAccounts(Context context) {
		return AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
	}

	/** The account with the given name, or null. */
	public static Account getAccount(Context context, String name) {
		for (Account account : getAccounts(context)) {
			if (account.name.equals(name)) {
				return account;
			}
		}
		return null;
	}
}
