package ba.bhtelecom.portal.mobile.app;

import java.util.LinkedHashMap;
import java.util.Map;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit client of the API at Client.baseUrl. Each named authorization is an OkHttp
 * interceptor; "OauthSecurity" is the OAuth2 password grant against baseUrl + "oauth/token".
 * Plain-text answers (Call<String>, Call<Boolean>) are read by the scalars converter, the
 * rest by Gson (JSON.java's settings).
 */
public class ApiClient {

    private final Map<String, Interceptor> apiAuthorizations = new LinkedHashMap<String, Interceptor>();
    private final OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
    private final String baseUrl;
    private final JSON json = new JSON();

    public ApiClient() {
        this.baseUrl = Client.baseUrl;
    }

    public ApiClient(String[] authNames) {
        this();
        for (String authName : authNames) {
            if ("OauthSecurity".equals(authName)) {
                addAuthorization(authName, new OAuth(this.baseUrl + "oauth/token"));
            } else {
                throw new IllegalArgumentException("auth name \"" + authName + "\" not found in available auth names");
            }
        }
    }

    public ApiClient(String authName) {
        this(new String[]{authName});
    }

    public final void addAuthorization(String authName, Interceptor authorization) {
        this.apiAuthorizations.put(authName, authorization);
        this.okBuilder.addInterceptor(authorization);
    }

    public final Map<String, Interceptor> getApiAuthorizations() {
        return this.apiAuthorizations;
    }

    public final OkHttpClient.Builder getOkBuilder() {
        return this.okBuilder;
    }

    /** Tells listener of every new token that an OAuth authorization of this client gets. */
    public final ApiClient registerAccessTokenListener(OAuth.AccessTokenListener listener) {
        for (Interceptor authorization : this.apiAuthorizations.values()) {
            if (authorization instanceof OAuth) {
                ((OAuth) authorization).registerAccessTokenListener(listener);
            }
        }
        return this;
    }

    public final <S> S createService(Class<S> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(this.okBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(this.json.getGson()))
                .build()
                .create(serviceClass);
    }
}
