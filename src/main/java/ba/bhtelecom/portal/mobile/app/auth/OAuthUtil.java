package ba.bhtelecom.portal.mobile.app.auth;

import ba.bhtelecom.portal.mobile.app.ApiClient;

public final class OAuthUtil {

    /** The OAuth authorization that apiClient holds under name, or null. */
    public static OAuth getOAuth(String name, ApiClient apiClient) {
        Object auth = apiClient.getApiAuthorizations().get(name);
        return auth instanceof OAuth ? (OAuth) auth : null;
    }
}
