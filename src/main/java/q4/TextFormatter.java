package q4;

import android.widget.TextView;

import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;

/**
 * text.TextFormatter under the name the previous-month usage task calls (formatAmount is its
 * setFormattedText).
 */
public final class TextFormatter {
    public static double addAmount(GsmListingRow row, double total) {
        return text.TextFormatter.addAmount(row, total);
    }

    public static void formatAmount(String format, Object[] args, String suffix, TextView view) {
        text.TextFormatter.setFormattedText(format, args, suffix, view);
    }
}
