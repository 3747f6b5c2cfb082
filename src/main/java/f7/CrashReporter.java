package f7;

/**
 * crash.CrashReporter (the Crashlytics stand-in) under the name the previous-month usage task calls.
 */
public final class CrashReporter {
    public static crash.CrashReporter getInstance() {
        return crash.CrashReporter.getInstance();
    }
}
