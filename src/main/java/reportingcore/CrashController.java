package reportingcore;

/**
 * The crash reporter's core as the new-card payment screen reaches it: workers.common runs the
 * work it is given (setting a custom key) at once.
 */
public final class CrashController {
    public final Workers workers = new Workers();

    public static final class Workers {
        public final Worker common = new Worker();
    }

    public static final class Worker {
        public void submit(Runnable work) {
            work.run();
        }
    }
}
