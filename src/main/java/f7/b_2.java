package f7;

import j7.q_2;

/**
 * The crash reporter (crash.CrashReporter, a stand-in for Crashlytics) under the decompiled name
 * the saved-card CVC screen calls: a() is getInstance, b(e) recordException, and a its core, where
 * the screen queues its custom keys.
 */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public final q_2 a = new q_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        crash.CrashReporter.getInstance().recordException(throwable);
    }
}
