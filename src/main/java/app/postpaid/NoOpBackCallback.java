/*
 * An OnBackPressedCallback whose handler is empty: while it is enabled and registered, it consumes
 * Back presses and does nothing with them.
 */
package app.postpaid;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackCallback extends OnBackPressedCallback {
    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
    }

    public NoOpBackCallback(boolean enabled) {
        super(enabled);
    }
}
