/*
 * Global layout listener for the login screen. It hides an indicator image while the soft keyboard
 * is visible and shows it otherwise. The threshold passed at construction gates the check: above
 * 850, every layout pass returns at once.
 */
package app.ui.components;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import ba.bhtelecom.mojbhtelecom.LoginActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LoginActivity activity;
    public final int threshold;
    public final ImageView indicator;

    public KeyboardVisibilityListener(LoginActivity loginActivity, int i, ImageView imageView) {
        this.activity = loginActivity;
        this.threshold = i;
        this.indicator = imageView;
    }

    public final void onGlobalLayout() {
        ImageView imageView = this.indicator;
        // A threshold of 900 returns immediately. 850 or less runs the keyboard check on each
        // layout pass.
        if (this.threshold > 850) {
            return;
        }
        int visibleHeight;
        try {
            // Hidden API that reports the height of the visible soft keyboard.
            visibleHeight = (Integer) InputMethodManager.class.getMethod("getInputMethodWindowVisibleHeight", new Class[0]).invoke((InputMethodManager) this.activity.getSystemService("input_method"), new Object[0]);
        } catch (Exception unused) {
            // If the method is missing or the call fails, the height counts as 0, so the indicator
            // stays visible.
            visibleHeight = 0;
        }
        try {
            // INVISIBLE keeps the indicator's layout space.
            imageView.setVisibility(visibleHeight > 0 ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception unused) {
        }
    }
}
