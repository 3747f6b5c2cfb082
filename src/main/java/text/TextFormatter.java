package text;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;

/**
 * Small text helpers the screens share (the first commit reaches them as text, format, formatting,
 * styling, q4 and app.util.TextFormatter; add what another screen needs here).
 */
public final class TextFormatter {

	private TextFormatter() {
	}

	/** Sets the view's text colour to the colour resource, read through the fragment. */
	public static void applyColor(Fragment fragment, int colorRes, TextView view) {
		view.setTextColor(fragment.getResources().getColor(colorRes));
	}

	/** Sets the view's text to the formatted arguments followed by suffix (e.g. "%.2f", {1.5}, " KM"). */
	public static void setFormattedText(String format, Object[] args, String suffix, TextView view) {
		view.setText(String.format(format, args) + suffix);
	}

	/** Adds the row's amount (KM, a decimal string) to sum. */
	public static double accumulate(GsmListingRow row, double sum) {
		return sum + Double.parseDouble(row.getAmount());
	}

	/** Appends value and then suffix to builder and returns the whole text (toString helpers). */
	public static String join(StringBuilder builder, String value, String suffix) {
		return builder.append(value).append(suffix).toString();
	}
}
