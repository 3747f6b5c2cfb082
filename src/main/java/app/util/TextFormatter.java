package app.util;

import android.widget.TextView;

import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;

/**
 * text.TextFormatter under the name the current-month usage load (ActivityHolder kind 5) calls:
 * accumulate is addAmount, formatInto is setFormattedText.
 */
public final class TextFormatter {
    public static double accumulate(GsmListingRow row, double total) {
        return text.TextFormatter.addAmount(row, total);
    }

    public static void formatInto(String format, Object[] args, String suffix, TextView view) {
        text.TextFormatter.setFormattedText(format, args, suffix, view);
    }
}
