package app.crash;

/**
 * crash.CrashReporter (the Crashlytics stand-in) under the name ActivityHolder calls: report is
 * recordException.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        crash.CrashReporter.getInstance().recordException(throwable);
    }
}
