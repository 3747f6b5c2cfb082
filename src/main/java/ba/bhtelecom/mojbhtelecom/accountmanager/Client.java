package ba.bhtelecom.mojbhtelecom.accountmanager;

import android.accounts.Account;
import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.ApiClient;

/**
 * The application. Holds the background executor that screens run their server calls on, and the
 * signed-in account and API client that MainActivity.configureApiClient sets after sign-in.
 */
public class Client extends Application {

	/** The signed-in account; its name is the number in international form (387...). */
	public static Account account;

	/** The same account under the names other screens read (set with account). */
	public static Account current;
	public static Account currentAccount;
	public static Account profile;

	/** The API client of the signed-in account (OAuth password grant). */
	public static ApiClient apiClient;

	/** The same API client under the name DashboardFragment reads (set with apiClient). */
	public static ApiClient retrofit;

	/** Base URL of the REST API and its token endpoint, from the string resource api_base_url. */
	public static String baseUrl;

	public ExecutorService executor;

	/** The same executor, under the name the e-bill dialog helper reads. */
	public ExecutorService executorService;

	@Override
	public void onCreate() {
		super.onCreate();
		executor = Executors.newCachedThreadPool();
		executorService = executor;
		baseUrl = getString(R.string.api_base_url);
	}
}
