package dialogs;

import android.app.Dialog;
import android.view.View;

import app.coroutine.DateFormatter;

/**
 * Dialog set-up under the name the roaming add-ons code calls (same as DateFormatter.setupDialog).
 */
public final class DialogHelper {
	private DialogHelper() {
	}

	public static View inflateAndFind(Dialog dialog, int feature, int layout, int id) {
		return DateFormatter.setupDialog(dialog, feature, layout, id);
	}
}
