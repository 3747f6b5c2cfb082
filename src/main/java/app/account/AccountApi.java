package app.account;

import android.accounts.Account;
import android.content.Context;

import accounts.AccountHelper;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class AccountApi {
    public static AccountApi2 service;
    /** The base URL that service was built with. */
    public static String serviceBaseUrl;
    public static AccountApi2 getService() {
        // The base URL is the app's setting (Client.baseUrl, read from the string resource
        // api_base_url at start), the same host that serves the token endpoint.
        String baseUrl = Client.baseUrl;
        // Built once and cached; built again only when the setting has changed.
        if (AccountApi.service == null || !baseUrl.equals(AccountApi.serviceBaseUrl)) {
            AccountApi.service = new Retrofit.Builder()
                .baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AccountApi2.class);
            AccountApi.serviceBaseUrl = baseUrl;
        }
        return AccountApi.service;
    }
    public static boolean hasAccount(final Context context, final String number) {
        // Matches the number in international form against device account names; any exception
        // counts as no match.
        try {
            final String intlPrefix = AppUtils.toInternationalPrefix(number);
            for (Account account : AccountHelper.getAccounts(context)) {
                if (intlPrefix.equals(account.name)) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }
}
