package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;

/**
 * The app's message dialogs.
 */
public final class DialogUtils {

	/**
	 * A message with one button that closes it (layout dialog_info_jedna_tipka). html: the message
	 * is HTML (offer descriptions), else plain text.
	 */
	public static void showMessage(Activity activity, String message, boolean html) {
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_info_jedna_tipka);
			TextView text = (TextView) dialog.findViewById(R.id.dialog_info);
			text.setText(html ? Html.fromHtml(message) : message);
			Button button = (Button) dialog.findViewById(R.id.positive);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception ignore) {
		}
	}
}
