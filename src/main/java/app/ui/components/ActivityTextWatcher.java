/*
 * Routes an EditText's text-change callbacks to one of three activities, chosen by the mode given
 * at construction. Mode 0 sends the typed text to the contact adapter's filter. Mode 1 calls
 * onInputChanged. Any other mode moves focus to the code input once text is present. The activity
 * must be of the type its mode casts to, or the callback throws ClassCastException; only mode 0
 * catches and reports errors.
 */
package app.ui.components;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;
import ba.bhtelecom.mojbhtelecom.racuni.DodajNoviRacunActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterCodeActivity;

import crash.CrashReporter;

public final class ActivityTextWatcher implements TextWatcher {
    public final int mode;
    public final Activity activity;

    public ActivityTextWatcher(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                try {
                    ((DodajPosiljaocaActivity) this.activity).contactAdapter.filter.filter(charSequence);
                    return;
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                    return;
                }
            default:
                return;
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                ((DodajNoviRacunActivity) this.activity).onInputChanged();
                return;
            default:
                return;
        }
    }

    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                ((DodajNoviRacunActivity) this.activity).onInputChanged();
                return;
            default:
                // Null or empty text, as after deleting the last character, leaves focus where it
                // is.
                if (editable != null && editable.length() > 0) {
                    ((RegisterEnterCodeActivity) this.activity).binding.codeInput.requestFocus();
                    return;
                }
                return;
        }
    }
}
