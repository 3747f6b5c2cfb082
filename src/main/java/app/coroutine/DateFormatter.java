package app.coroutine;

/**
 * Small string and dialog helpers the screens share (add what another screen needs here).
 */
public final class DateFormatter {

	private DateFormatter() {
	}

	/**
	 * Sets up a dialog: window feature (1 = no title), content layout, and returns the view id of
	 * that layout (the question text of confirm dialogs).
	 */
	public static android.view.View setupDialog(android.app.Dialog dialog, int feature, int layout, int id) {
		dialog.requestWindowFeature(feature);
		dialog.setContentView(layout);
		return dialog.findViewById(id);
	}

	/** Appends text[start, end) and then suffix to builder (e.g. the "dd.MM." of a date and a space). */
	public static void appendRange(String text, int start, int end, StringBuilder builder, String suffix) {
		builder.append(text.substring(start, end));
		builder.append(suffix);
	}
}
