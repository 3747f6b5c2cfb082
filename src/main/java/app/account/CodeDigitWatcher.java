/*
 * Drives the six-field verification code input, with each instance watching one field. Kinds 0 to
 * 3 move focus forward to digit3, digit4, digit5 or digit6 once a character is typed, and the last
 * kind hides the keyboard instead. Every text change also posts a DispatchRunnable with id 21 plus
 * the kind (25 for kind 4 and above) to the main looper 200 ms later, carrying the edited text. As
 * a key listener, a delete key-down moves focus back to digit1 through digit5 while digitState is
 * 0. The before-change and on-change callbacks do nothing for any kind.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.runner.DispatchRunnable;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterCodeActivity;

public final class CodeDigitWatcher implements TextWatcher, View.OnKeyListener {
    public final int kind;
    public final RegisterEnterCodeActivity activity;
    /**
     * Set to 0 by the constructor; focus steps back on delete only while it holds 0.
     */
    public int digitState;

    public CodeDigitWatcher(RegisterEnterCodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.digitState = 0;
    }

    private void beforeFirstDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void beforeSecondDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void beforeThirdDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void beforeFourthDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void beforeFifthDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void onFirstDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void onSecondDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void onThirdDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void onFourthDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    private void onFifthDigitChanged(int n, int n2, int n3, CharSequence charSequence) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A new Handler is made for each change, so every edit queues its own delayed task, and
        // earlier ones are not cancelled.
        switch (kind) {
            case 0: {
                Runnable task = new DispatchRunnable(this, 21, editable);
                new Handler(Looper.getMainLooper()).postDelayed(task, 200L);
                // An empty result, as after deleting the digit, keeps focus here instead of
                // jumping ahead.
                if (editable != null && editable.length() > 0) {
                    activity.binding.digit3.requestFocus();
                    return;
                }
                return;
            }
            case 1: {
                Runnable task = new DispatchRunnable(this, 22, editable);
                new Handler(Looper.getMainLooper()).postDelayed(task, 200L);
                if (editable != null && editable.length() > 0) {
                    activity.binding.digit4.requestFocus();
                    return;
                }
                return;
            }
            case 2: {
                Runnable task = new DispatchRunnable(this, 23, editable);
                new Handler(Looper.getMainLooper()).postDelayed(task, 200L);
                if (editable != null && editable.length() > 0) {
                    activity.binding.digit5.requestFocus();
                    return;
                }
                return;
            }
            case 3: {
                Runnable task = new DispatchRunnable(this, 24, editable);
                new Handler(Looper.getMainLooper()).postDelayed(task, 200L);
                if (editable != null && editable.length() > 0) {
                    activity.binding.digit6.requestFocus();
                    return;
                }
                return;
            }
            // Kind 4 and every higher kind land here: the last field hides the keyboard rather
            // than moving focus.
            default: {
                final RegisterEnterCodeActivity screen = this.activity;
                final Runnable task = new DispatchRunnable(this, 25, editable);
                new Handler(Looper.getMainLooper()).postDelayed(task, 200L);
                // The keyboard is hidden only once the last field holds a character; a failure
                // getting the input service is ignored, and by then the delayed task is already
                // queued.
                if (editable != null) {
                    try {
                        if (editable.length() > 0) {
                            ((InputMethodManager) screen.getSystemService("input_method")).hideSoftInputFromWindow(screen.binding.digit6.getWindowToken(), 0);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // Default comes first with an empty body and falls through to case 0's return, so every
        // kind returns at once.
        switch (this.kind) {
            default: {}
            case 0: {

                return;
            }
            case 1: {

                return;
            }
            case 2: {

                return;
            }
            case 3: {

                return;
            }
            case 4: {

            }
        }
    }

    @Override
    public boolean onKey(View view, int n, KeyEvent keyEvent) {
        // Label order does not matter in Java: default matches kind 4 and any kind above 3,
        // stepping back to digit5.
        switch (kind) {
            default:
                // Only key-down moves focus, so the key-up that follows does not move it
                // again. Returning false leaves the key unconsumed, so
                // the view still handles it.
                if (n == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.digitState == 0) {
                        activity.binding.digit5.requestFocus();
                    }
                }
                return false;
            // Kind 0 steps back to digit1, while its forward move goes to digit3.
            case 0:
                if (n == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.digitState == 0) {
                        activity.binding.digit1.requestFocus();
                    }
                }
                return false;
            case 1:
                if (n == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.digitState == 0) {
                        activity.binding.digit2.requestFocus();
                    }
                }
                return false;
            case 2:
                if (n == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.digitState == 0) {
                        activity.binding.digit3.requestFocus();
                    }
                }
                return false;
            case 3:
                if (n == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.digitState == 0) {
                        activity.binding.digit4.requestFocus();
                    }
                }
                return false;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // No kind does any work while the text changes; all handling waits for afterTextChanged.
        switch (this.kind) {
            case 0: {

                return;
            }
            case 1: {

                return;
            }
            case 2: {

                return;
            }
            case 3: {

                return;
            }
            default: {

            }
        }
    }
}
