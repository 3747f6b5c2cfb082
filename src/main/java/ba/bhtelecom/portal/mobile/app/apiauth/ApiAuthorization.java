package ba.bhtelecom.portal.mobile.app.apiauth;

import okhttp3.Interceptor;

/**
 * An authorization that ApiClient registers under a name (getApiAuthorizations) and adds to its
 * OkHttp client as an interceptor.
 */
public interface ApiAuthorization extends Interceptor {
}
