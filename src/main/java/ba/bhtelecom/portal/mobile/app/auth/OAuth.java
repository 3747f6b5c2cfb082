package ba.bhtelecom.portal.mobile.app.auth;

import java.io.IOException;
import java.net.HttpURLConnection;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ba.bhtelecom.portal.mobile.app.apiauth.ApiAuthorization;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OAuth2 authorization for the API (resource owner password grant). Sends "Authorization: Bearer
 * <access token>"; when the server answers 401 it gets a new access token once (refresh_token
 * grant, then the password grant) and repeats the request, telling the listener of the new
 * tokens. A token request that the server refuses fails with an IOException whose message is the
 * server's answer (for example {"error":"invalid_grant",...}).
 */
public class OAuth implements ApiAuthorization {

    /** Told of every new pair of tokens. */
    public interface AccessTokenListener {
        void notify(String accessToken, String refreshToken);
    }

    public String tokenUrl;
    public String clientId, clientSecret, username, password;
    public volatile String accessToken;
    public volatile String refreshToken;
    public AccessTokenListener accessTokenListener;
    public final OkHttpClient tokenClient = new OkHttpClient();

    public OAuth(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    public final void setResourceOwnerPassword(String clientId, String clientSecret, String username, String password) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.username = username;
        this.password = password;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void registerAccessTokenListener(AccessTokenListener listener) {
        this.accessTokenListener = listener;
    }

    /**
     * Password grant with the user name and password. True when the server issued tokens, false
     * when it refused them; a connection failure throws.
     */
    public final boolean login() throws IOException {
        try {
            requestToken(passwordGrant());
            return true;
        } catch (TokenException e) {
            return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        String token = this.accessToken;
        if (token == null) {
            token = updateAccessToken(null);
        }
        if (token == null) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(withToken(request, token));
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // One new token and one retry; a second 401 is returned as it is.
            String newToken;
            try {
                newToken = updateAccessToken(token);
            } catch (IOException | RuntimeException e) {
                response.close();
                throw e;
            }
            if (newToken != null) {
                response.close();
                return chain.proceed(withToken(request, newToken));
            }
        }
        return response;
    }

    private static Request withToken(Request request, String token) {
        return request.newBuilder().header("Authorization", "Bearer " + token).build();
    }

    /**
     * Gets a new access token unless another thread already replaced the one that failed. Tries
     * the refresh token first, then the password.
     */
    public final synchronized String updateAccessToken(String failedToken) throws IOException {
        if (this.accessToken != null && !this.accessToken.equals(failedToken)) {
            return this.accessToken;
        }
        TokenException refused = null;
        if (this.refreshToken != null) {
            try {
                FormBody.Builder form = new FormBody.Builder()
                        .add("grant_type", "refresh_token")
                        .add("refresh_token", this.refreshToken);
                addClient(form);
                requestToken(form);
                return this.accessToken;
            } catch (TokenException e) {
                refused = e;
            }
        }
        if (this.username != null && this.password != null) {
            requestToken(passwordGrant());
            return this.accessToken;
        }
        if (refused != null) {
            throw refused;
        }
        return null;
    }

    private FormBody.Builder passwordGrant() {
        FormBody.Builder form = new FormBody.Builder()
                .add("grant_type", "password")
                .add("username", String.valueOf(this.username))
                .add("password", String.valueOf(this.password));
        addClient(form);
        return form;
    }

    private void addClient(FormBody.Builder form) {
        // Sent only when the app has client credentials.
        if (this.clientId != null) {
            form.add("client_id", this.clientId);
        }
        if (this.clientSecret != null) {
            form.add("client_secret", this.clientSecret);
        }
    }

    private void requestToken(FormBody.Builder form) throws IOException {
        Request request = new Request.Builder().url(this.tokenUrl).post(form.build()).build();
        try (Response response = this.tokenClient.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new TokenException(response.code() + " " + body);
            }
            JsonObject json;
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (Exception e) {
                throw new TokenException("invalid token response: " + body);
            }
            if (!json.has("access_token")) {
                throw new TokenException(body);
            }
            this.accessToken = json.get("access_token").getAsString();
            if (json.has("refresh_token") && !json.get("refresh_token").isJsonNull()) {
                this.refreshToken = json.get("refresh_token").getAsString();
            }
        }
        if (this.accessTokenListener != null) {
            this.accessTokenListener.notify(this.accessToken, this.refreshToken);
        }
    }

    /** The token endpoint refused the grant (its answer is the message). */
    public static final class TokenException extends IOException {
        public TokenException(String message) {
            super(message);
        }
    }
}
