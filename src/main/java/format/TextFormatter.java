package format;

import android.widget.TextView;

/**
 * text.TextFormatter under the name the usage tab callback (cards.TabStateCallback) calls.
 */
public final class TextFormatter {
    public static void setFormattedText(String format, Object[] args, String suffix, TextView view) {
        text.TextFormatter.setFormattedText(format, args, suffix, view);
    }
}
