package j7;

/**
 * The crash reporter's core under the decompiled name the saved-card CVC screen reaches: o.a runs
 * the work it is given (setting a custom key) at once.
 */
public final class q_2 {
    public final Workers o = new Workers();

    public static final class Workers {
        public final Worker a = new Worker();
    }

    public static final class Worker {
        public void a(Runnable work) {
            work.run();
        }
    }
}
