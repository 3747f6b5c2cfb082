package app.fragments.errors;

import androidx.fragment.app.Fragment;

/**
 * Runtime exception that carries the fragment it was raised for.
 */
public final class FragmentStateException extends RuntimeException {
    /**
     * Public and final so a catch block can read which fragment the error belongs to.
     */
    public final Fragment fragment;

    /** Creates a new instance for the given fragment and message. */
    public FragmentStateException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
