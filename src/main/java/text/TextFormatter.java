package text;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;

import java.util.Locale;

/**
 * Text helpers of the home screens.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /**
     * Formats args with format in the default locale, appends suffix and shows the result in view.
     */
    public static void setFormattedText(String format, Object[] args, String suffix, TextView view) {
        view.setText(String.format(Locale.getDefault(), format, args) + suffix);
    }

    /**
     * Sets the typeface on view and returns an empty builder for the text it is going to show.
     */
    public static StringBuilder builderWithTypeface(TextView view, Typeface typeface) {
        view.setTypeface(typeface);
        return new StringBuilder();
    }

    /**
     * Colours view with the colour resource colorId of fragment's context.
     */
    public static void applyColor(Fragment fragment, int colorId, TextView view) {
        view.setTextColor(ContextCompat.getColor(fragment.requireContext(), colorId));
    }

    /**
     * Adds the row's amount to total and returns the sum (the usage tables' running totals).
     */
    public static double addAmount(GsmListingRow row, double total) {
        return total + Double.parseDouble(row.getAmount());
    }

    /** Appends value and then suffix to builder and returns the whole text (toString helpers). */
    public static String join(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** join under the name the roaming country chooser calls. */
    public static String append(StringBuilder builder, String value, String suffix) {
        return join(builder, value, suffix);
    }

    /** join under the name MainActivity calls (the OAuth user name: account name + domain). */
    public static String concat(StringBuilder builder, String value, String suffix) {
        return join(builder, value, suffix);
    }

    /** builderWithTypeface under the names other screens call. */
    public static StringBuilder createSpannable(TextView view, Typeface typeface) {
        return builderWithTypeface(view, typeface);
    }

    public static StringBuilder applyTypeface(TextView view, Typeface typeface) {
        return builderWithTypeface(view, typeface);
    }

    public static StringBuilder buildLabelPrefix(TextView view, Typeface typeface) {
        return builderWithTypeface(view, typeface);
    }

    public static StringBuilder styledBuilder(TextView view, Typeface typeface) {
        return builderWithTypeface(view, typeface);
    }

    /** setFormattedText under the names other screens call. */
    public static void formatInto(String format, Object[] args, String suffix, TextView view) {
        setFormattedText(format, args, suffix, view);
    }

    public static void formatIntoView(String format, Object[] args, String suffix, TextView view) {
        setFormattedText(format, args, suffix, view);
    }

    public static void formatAmount(String format, Object[] args, String suffix, TextView view) {
        setFormattedText(format, args, suffix, view);
    }

    /** addAmount under the name the usage tables call. */
    public static double accumulate(GsmListingRow row, double total) {
        return addAmount(row, total);
    }
}
