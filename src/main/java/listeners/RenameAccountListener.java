package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.renmetec.ListTask;
import app.renmetec.RenmeTecLoadTask;
import app.telecom.util.AppUtils;

/**
 * Save button of the favourite-number rename dialog. The name is kept only on the device, under
 * "bht_nb_" plus the normalized number (the key the list loaders read), and the list is then
 * reloaded: mode 1 the postpaid list (RenmeTecLoadTask 0), mode 2 the prepaid list (ListTask 0).
 */
public final class RenameAccountListener implements View.OnClickListener {
	public final Activity activity;
	public final EditText nameInput;
	public final String number;
	public final Dialog dialog;
	public final int mode;

	public RenameAccountListener(Activity activity, EditText nameInput, String number, Dialog dialog, int mode) {
		this.activity = activity;
		this.nameInput = nameInput;
		this.number = number;
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	public final void onClick(View view) {
		try {
			String name = nameInput.getText().toString().trim();
			// A blank name only closes the dialog.
			if (!name.isEmpty()) {
				AppUtils.putStringPref(activity, "bht_nb_" + AppUtils.normalizePhone(number), name);
				if (mode == 1) {
					new RenmeTecLoadTask(activity, 0).execute();
				} else {
					new ListTask(activity, 0).execute();
				}
			}
		} catch (Exception ignored) {
		}
		dialog.dismiss();
	}
}
