package app.status;

/**
 * How an add-on request ended (RenlazaHelper.code, set by the call runner) and what the screen does
 * about it (ProgressRunnable's cases).
 */
public final class ResultCodes {
    /** The server answered; its text (possibly empty) is in the helper's response. */
    public static final int ANSWERED = 1;
    /** The sign-in is no longer valid ("invalid_grant", or an empty answer where JSON was due). */
    public static final int SIGN_IN_EXPIRED = 2;
    /** The server could not be reached. */
    public static final int NO_CONNECTION = 3;
    /** Anything else went wrong. */
    public static final int FAILED = 4;

    /** ProgressRunnable: 0 show the answer, 1 sign in again, 2 connection error, 3 error screen. */
    public static final int SHOW_ANSWER = 0;
    public static final int REAUTHENTICATE = 1;
    public static final int CONNECTION_ERROR = 2;
    public static final int ERROR_SCREEN = 3;

    private ResultCodes() {
    }

    public static int resultFor(int code) {
        switch (code) {
            case SIGN_IN_EXPIRED:
                return REAUTHENTICATE;
            case NO_CONNECTION:
                return CONNECTION_ERROR;
            case FAILED:
                return ERROR_SCREEN;
            default:
                return SHOW_ANSWER;
        }
    }
}
