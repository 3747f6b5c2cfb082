package reporting;

import reportingcore.CrashController;

/**
 * The crash reporter (crash.CrashReporter, a stand-in for Crashlytics) under the name the new-card
 * payment screen and its status poll call: log and recordException record an exception;
 * controller is where the screen queues its custom keys.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public final CrashController controller = new CrashController();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(Throwable throwable) {
        crash.CrashReporter.getInstance().recordException(throwable);
    }

    public void recordException(Throwable throwable) {
        crash.CrashReporter.getInstance().recordException(throwable);
    }
}
