package app.account;

import android.accounts.Account;
import android.content.Context;

import app.helper.AccountHelper;
import app.telecom.util.AppUtils;
import ba.bhtelecom.portal.mobile.app.ApiClient;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;

import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class AccountApi {
    public static AccountApi2 service;
    public static AccountApi2 getService() {
        // The development host is used only when the OAuth token URL points to it
        String baseUrl = "https://dev.service.example";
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
}
