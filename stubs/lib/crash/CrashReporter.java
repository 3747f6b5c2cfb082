// Stand-in for Firebase Crashlytics (not served here). The first commit reaches Crashlytics under
// several obfuscated or renamed names: f7.b_2.a().b(e) (FirebaseCrashlytics.getInstance()
// .recordException), crash/app.crash/reporting/app.reporting/f7.CrashReporter with
// recordException/report/log/logException, and the inlined setCustomKey (core.o.a.a(new n_2(core,
// key, value, 4))). All of them are one thing: point them here, at recordException and setCustomKey.
// Nothing is sent anywhere; reports and keys only go to the log.
package crash;

import android.util.Log;

public final class CrashReporter {
	private static final CrashReporter INSTANCE = new CrashReporter();

	public static CrashReporter getInstance() {
		return INSTANCE;
	}

	public void recordException(Throwable throwable) {
		if (throwable != null) {
			Log.w("CrashReporter", "recordException", throwable);
		}
	}

	/** Called so in the contact picker (ActivityTextWatcher, AdapterFilter, ContactAdapter). */
	public void report(Throwable throwable) {
		recordException(throwable);
	}

	public void setCustomKey(String key, String value) {
		Log.i("CrashReporter", key + " = " + value);
	}

	/** recordException under the name the prepaid home calls. */
	public void logException(Throwable throwable) {
		recordException(throwable);
	}
}
