/*
 * Routes AccountManager's addAccount and getAuthToken calls to the app's own authenticator service
 * and hands back a future the caller can block on or get through a callback. Each call builds a
 * Request whose response stub is passed to the authenticator; whichever onResult or onError
 * reaches that stub calls done(), which keeps the first outcome, opens the latch and posts the
 * callback. Bound authenticators are cached per account type for the life of the shadow. Tokens
 * that come back are stored with setAuthToken, so a later getAuthToken for the same account and
 * token type is answered from that store.
 */
package testsupport;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAccountManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's AccountManager (registered for every test in robolectric.properties). Robolectric's own
 * ShadowAccountManager never calls an app's authenticator; this one does what the system's
 * AccountManagerService does for addAccount and getAuthToken: it binds the authenticator service that
 * the app's manifest declares for the account type, calls it through its binder, keeps tokens it
 * returns, starts the activity of a returned KEY_INTENT (the app's login screen) and completes the
 * request when that activity answers through its AccountAuthenticatorResponse. Everything else is
 * Robolectric's ShadowAccountManager.
 */
@Implements(AccountManager.class)
public class AuthenticatorHost extends ShadowAccountManager {

	/**
	 * Filled by authenticator(), so each account type's service is created and bound once per
	 * shadow instance, not once per request.
	 */
	private final Map<String, IAccountAuthenticator> bound = new HashMap<>();

	/**
	 * The manager this shadow stands behind; ready() writes into its fields by reflection.
	 */
	@RealObject
	private AccountManager realManager;

	/**
	 * The AccountManager's own request classes (getAuthTokenByFeatures) post their results with its
	 * main-thread handler, which Robolectric's instance lacks.
	 */
	private void ready() {
		// Set only when missing, so a handler already in place is kept; every entry point calls
		// ready() before doing anything else.
		if (ReflectionHelpers.getField(realManager, "mMainHandler") == null) {
			ReflectionHelpers.setField(realManager, "mMainHandler", new Handler(Looper.getMainLooper()));
		}
	}

	@Implementation
	@Override
	protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures,
			Bundle addAccountOptions, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
		ready();
		// No account or token type is given, so onResult never stores a token that an addAccount
		// answer carries.
		Request request = new Request(activity, callback, handler, null, null);
		try {
			authenticator(accountType).addAccount(request.response, accountType, authTokenType, requiredFeatures,
					addAccountOptions != null ? addAccountOptions : new Bundle());
		} catch (Exception e) {
			// A failure to bind or call finishes the request at once; getResult then throws an
			// AuthenticatorException, with any other exception wrapped in one.
			request.fail(e instanceof AuthenticatorException ? e : new AuthenticatorException(e));
		}
		// The future may already be done (a direct answer or an error) or may still wait for a
		// login screen to answer.
		return request;
	}

	/**
	 * getAuthTokenByFeatures asks this first: the account of the type (the first one when there are
	 * several: the system's account chooser is not part of the app), or none.
	 */
	@Implementation
	protected void getAccountByTypeAndFeatures(String accountType, String[] features,
			AccountManagerCallback<Bundle> callback, Handler handler) {
		ready();
		Bundle result = new Bundle();
		Account[] accounts = getAccountsByType(accountType);
		// With no account of the type the callback gets an empty bundle; with several, only the
		// first is reported.
		if (accounts.length > 0) {
			result.putString(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name);
			result.putString(AccountManager.KEY_ACCOUNT_TYPE, accounts[0].type);
		}
		// Finished at once, and the callback is posted on the given handler or the main looper.
		new Request(null, callback, handler, null, null).done(result, null);
	}

	@Implementation
	@Override
	protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
			Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
		return authToken(account, authTokenType, options, activity, callback, handler);
	}

	@Implementation
	@Override
	protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
			boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler) {
		// No activity is passed, so a KEY_INTENT answer does not start a screen: the request
		// completes with the bundle that holds the intent.
		return authToken(account, authTokenType, options, null, callback, handler);
	}

	private AccountManagerFuture<Bundle> authToken(Account account, String authTokenType, Bundle options,
			Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
		ready();
		Request request = new Request(activity, callback, handler, account, authTokenType);
		// A kept token is answered without asking the authenticator, as the system does.
		String kept = peekAuthToken(account, authTokenType);
		if (kept != null) {
			Bundle result = new Bundle();
			result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
			result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
			result.putString(AccountManager.KEY_AUTHTOKEN, kept);
			request.done(result, null);
			return request;
		}
		try {
			authenticator(account.type).getAuthToken(request.response, account, authTokenType,
					options != null ? options : new Bundle());
		} catch (Exception e) {
			request.fail(e instanceof AuthenticatorException ? e : new AuthenticatorException(e));
		}
		return request;
	}

	/** Binds the service that the manifest declares as the authenticator of accountType. */
	private IAccountAuthenticator authenticator(String accountType) throws Exception {
		// A cache hit skips the permission grant and the service lookup.
		IAccountAuthenticator authenticator = bound.get(accountType);
		if (authenticator != null) {
			return authenticator;
		}
		Application app = RuntimeEnvironment.getApplication();
		// The system holds this permission when it calls an authenticator.
		shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
		PackageManager pm = app.getPackageManager();
		Intent action = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
		// GET_META_DATA is needed so that loadXmlMetaData can read each service's authenticator
		// XML.
		for (ResolveInfo info : pm.queryIntentServices(action, PackageManager.GET_META_DATA)) {
			// The first service whose XML declares this account type is bound; any later matches
			// are ignored.
			if (accountType.equals(declaredType(pm, info.serviceInfo))) {
				@SuppressWarnings("unchecked")
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
				Intent bind = new Intent(action).setClassName(app, info.serviceInfo.name);
				// The service is created, running onCreate, before onBind, as a real bind would do
				// it.
				Service service = Robolectric.buildService(cls, bind).create().get();
				IBinder binder = service.onBind(bind);
				authenticator = IAccountAuthenticator.Stub.asInterface(binder);
				bound.put(accountType, authenticator);
				return authenticator;
			}
		}
		// An AuthenticatorException passes through the callers' catch blocks unwrapped.
		throw new AuthenticatorException("no authenticator for " + accountType);
	}

	private static String declaredType(PackageManager pm, ServiceInfo service) throws Exception {
		XmlResourceParser xml = service.loadXmlMetaData(pm, AccountManager.AUTHENTICATOR_META_DATA_NAME);
		// A service without this meta-data yields null, which never equals an account type, so it
		// is skipped.
		if (xml == null) {
			return null;
		}
		// Reads events up to the first account-authenticator start tag and returns its
		// android:accountType attribute; null when the document has no such tag.
		for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
			if (event == XmlResourceParser.START_TAG && "account-authenticator".equals(xml.getName())) {
				return xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
			}
		}
		return null;
	}

	/** One request to the authenticator: its response binder and the caller's future. */
	private final class Request implements AccountManagerFuture<Bundle> {
		final Activity activity;
		final AccountManagerCallback<Bundle> callback;
		final Handler handler;
		final Account account;
		final String authTokenType;
		/**
		 * A count of one makes a request complete once; done() ignores every later call.
		 */
		final CountDownLatch latch = new CountDownLatch(1);
		/**
		 * Volatile because the thread that answers writes these fields and getResult may read them
		 * on another thread.
		 */
		volatile Bundle result;
		volatile Exception error;

		final IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
			@Override
			public void onResult(Bundle bundle) {
				Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
				// The request stays open here; it completes only when a later onResult or onError
				// reaches this same stub.
				if (intent != null && activity != null) {
					// The authenticator needs the user: show its screen and wait for its answer.
					activity.startActivity(intent);
					return;
				}
				String token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
				// Only getAuthToken requests carry an account and a token type, so only their
				// tokens are stored.
				if (token != null && account != null && authTokenType != null) {
					setAuthToken(account, authTokenType, token);
				}
				done(bundle, null);
			}

			@Override
			public void onRequestContinued() {
			}

			@Override
			public void onError(int code, String message) {
				// The code picks the exception type that getResult rethrows: canceled becomes
				// OperationCanceledException, network error becomes IOException, any other code
				// AuthenticatorException.
				switch (code) {
					case AccountManager.ERROR_CODE_CANCELED:
						done(null, new OperationCanceledException(message));
						return;
					case AccountManager.ERROR_CODE_NETWORK_ERROR:
						done(null, new IOException(message));
						return;
					default:
						done(null, new AuthenticatorException(message));
				}
			}
		};

		Request(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler, Account account, String authTokenType) {
			this.activity = activity;
			this.callback = callback;
			// Without a handler the callback goes to the main looper, so it runs only when that
			// looper is next run, for example by AppDriver.idle().
			this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
			this.account = account;
			this.authTokenType = authTokenType;
		}

		void fail(Exception e) {
			done(null, e);
		}

		void done(Bundle result, Exception error) {
			// The first outcome wins; for example, an onError arriving after onResult changes
			// nothing and posts no second callback.
			if (latch.getCount() == 0) {
				return;
			}
			this.result = result;
			this.error = error;
			// The latch is opened before the callback is posted, so a callback that calls
			// getResult gets the stored outcome without waiting.
			latch.countDown();
			if (callback != null) {
				handler.post(() -> callback.run(this));
			}
		}

		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			// Cancelling is not supported: this method and isCancelled always return false.
			return false;
		}

		@Override
		public boolean isCancelled() {
			return false;
		}

		@Override
		public boolean isDone() {
			return latch.getCount() == 0;
		}

		@Override
		public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
			// Waits at most thirty seconds for an answer.
			return getResult(30, TimeUnit.SECONDS);
		}

		@Override
		public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
			try {
				if (!latch.await(timeout, unit)) {
					// A request with no answer in time is reported as cancelled, not as an
					// authenticator error.
					throw new OperationCanceledException("no answer");
				}
			} catch (InterruptedException e) {
				throw new OperationCanceledException(e);
			}
			// Stored errors are rethrown by type; any other kind is wrapped in an
			// AuthenticatorException.
			if (error instanceof OperationCanceledException) throw (OperationCanceledException) error;
			if (error instanceof IOException) throw (IOException) error;
			if (error instanceof AuthenticatorException) throw (AuthenticatorException) error;
			if (error != null) throw new AuthenticatorException(error);
			return result;
		}
	}
}
