package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ba.bhtelecom.portal.mobile.app.JSON;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.api.MobilePrepaidApi;
import ba.bhtelecom.portal.mobile.app.model.McommerceTopup;

import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import org.junit.After;
import org.junit.Test;

/** The stand-in server starts, grants a token and answers the app's own Retrofit interfaces. */
public class StubServerTest {

    private final StubServer server = StubServer.start(0);

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void passwordGrantThenSendCreditDebitsTheBalance() throws Exception {
        OkHttpClient plain = new OkHttpClient();
        Request wrong = new Request.Builder().url(server.url() + "oauth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "38761100001@operator.example").add("password", "nope").build()).build();
        try (Response r = plain.newCall(wrong).execute()) {
            assertEquals(400, r.code());
            assertTrue(r.body().string().contains("invalid_grant"));
        }
        Request grant = new Request.Builder().url(server.url() + "oauth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "38761100001@operator.example").add("password", "prepaid123").build()).build();
        String token;
        try (Response r = plain.newCall(grant).execute()) {
            token = JsonParser.parseString(r.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        OkHttpClient authed = plain.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + token).build())).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url()).client(authed)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new JSON().getGson())).build();
        MobileApi api = retrofit.create(MobileApi.class);
        MobilePrepaidApi prepaid = retrofit.create(MobilePrepaidApi.class);

        assertEquals("prepaid", api.getCustomerType().execute().body());
        assertEquals("1250", prepaid.getPrepaidAccount().execute().body().getBalance());
        McommerceTopup send = new McommerceTopup();
        send.setToMSISDN("061 100 002");
        send.setAmount("2.5");
        assertTrue(api.postMcommerceTopup(send).execute().body().contains("2.50"));
        assertEquals("1000", prepaid.getPrepaidAccount().execute().body().getBalance());
        assertEquals("38761100002", api.getMcommerceListing().execute().body().get(1).getToMSISDN());
        assertEquals(401, retrofit.newBuilder().client(plain).build().create(MobileApi.class).getCustomer().execute().code());
    }
}
