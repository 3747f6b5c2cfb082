package styling;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * text.TextFormatter under the name the current-month usage tables call.
 */
public final class TextFormatter {
    public static void applyColor(Fragment fragment, int colorId, TextView view) {
        text.TextFormatter.applyColor(fragment, colorId, view);
    }
}
