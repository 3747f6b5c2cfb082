package ba.bhtelecom.portal.mobile.app.auth;

import android.content.Context;

import app.telecom.util.Crypto;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

public final class AuthProvider {

    /**
     * An OAuth set up for the password grant of user (the account name, 387...) with password,
     * against the API's token endpoint.
     */
    public static OAuth createOAuth(Context context, String user, String password) {
        OAuth oAuth = new OAuth(Client.baseUrl + "oauth/token");
        oAuth.setResourceOwnerPassword(Crypto.getClientId(context), Crypto.getClientKey(context),
                user + "@operator.example", password);
        return oAuth;
    }
}
