package ui;

import android.app.Activity;

/**
 * The one-button message dialog (dialogs.DialogUtils.showMessage) under the name some screens call;
 * html: the message is HTML, else plain text.
 */
public final class DialogUtils {
	private DialogUtils() {
	}

	public static void showMessageDialog(Activity activity, String message, boolean html) {
		dialogs.DialogUtils.showMessage(activity, message, html);
	}
}
