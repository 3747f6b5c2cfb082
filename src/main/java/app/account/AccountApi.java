package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

import accounts.AccountHelper;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.ApiClient;
import ba.bhtelecom.portal.mobile.app.auth.AuthProvider;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;

import java.util.Objects;

import views.ViewFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class AccountApi {
    public static AccountApi2 service;
    public static AccountApi2 getService() {
        // The base URL setting (Client.baseUrl), where the OAuth token URL also points
        String baseUrl = Client.baseUrl;
        // requireNonNull throws when no "OauthSecurity" authorization exists. It runs on every
        // call, even after the service is cached.
        if (!((OAuth) Objects.requireNonNull(new ApiClient("OauthSecurity").getApiAuthorizations().get("OauthSecurity"))).tokenUrl.startsWith(baseUrl)) {
            baseUrl = "https://app.service.example";
        }
        // Built once and cached, so the base URL chosen on the first call is kept for good.
        if (AccountApi.service == null) {
            AccountApi.service = new Retrofit.Builder()
                .baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AccountApi2.class);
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

    /** Called so in DispatchRunnable kind 26: the service. */
    public static AccountApi2 getInstance() {
        return getService();
    }

    /** Called so in RegisterSendCodeClickListener: hasAccount. */
    public static boolean accountExists(final Context context, final String number) {
        return hasAccount(context, number);
    }

    /**
     * Signs name (387...) in with password (the password grant) and keeps the account on the device
     * as the login screen does (DataLoadTask): added when new, the access token as auth token
     * "ba.bhtelecom.aaa", the refresh token and the password in user data "ba.bhtelecom.bbb".
     * False when the server refuses the password; IOException when it can't be reached.
     */
    public static boolean signIn(final Context context, final String name, final String password) throws IOException {
        final OAuth auth = AuthProvider.createOAuth(context, name, password);
        if (!auth.login()) {
            return false;
        }
        final AccountManager accountManager = AccountManager.get(context);
        Account account = AccountHelper.getAccount(context, name);
        if (account == null) {
            account = new Account(name, AccountHelper.ACCOUNT_TYPE);
            accountManager.addAccountExplicitly(account, null, null);
        }
        accountManager.setAuthToken(account, "ba.bhtelecom.aaa", auth.getAccessToken());
        accountManager.setUserData(account, "ba.bhtelecom.bbb", ViewFactory.encrypt(auth.getRefreshToken() + ";" + password, "YOUR_ENCRYPTION_KEY"));
        return true;
    }
}
