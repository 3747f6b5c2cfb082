package network;

import android.content.Context;

import java.io.IOException;

import app.telecom.util.AppUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the key of the registration user-id encoding (ViewFactory.encode) and, as an OkHttp
 * interceptor of the API client, tells the server the app's language ("izbor_jezik").
 */
public final class Keys implements Interceptor {

	/** Key of the registration user-id encoding; the server decodes with the same key. */
	public static final byte[] key = "bht-stand-in-user-id-key".getBytes();

	/** The same key, under the name the code-entry screen uses. */
	public static final byte[] codeKey = key;

	public final Context context;

	public Keys(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		String language = AppUtils.getPrefString(this.context, "izbor_jezik", "bs");
		return chain.proceed(request.newBuilder().header("Accept-Language", language).build());
	}
}
