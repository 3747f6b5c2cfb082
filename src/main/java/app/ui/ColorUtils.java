package app.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import text.TextFormatter;

/**
 * TextFormatter.applyColor (a colour resource on a view of a fragment) under the names the
 * top-up amount buttons call.
 */
public final class ColorUtils {
    public static void setButtonColor(Fragment fragment, int colorRes, TextView view) {
        TextFormatter.applyColor(fragment, colorRes, view);
    }

    public static void setOptionColor(Fragment fragment, int colorRes, TextView view) {
        TextFormatter.applyColor(fragment, colorRes, view);
    }
}
