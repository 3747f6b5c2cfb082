package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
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

	/**
	 * A message with one button (layout dialog_info_jedna_tipka, as AppUtils.showDialogWithListener);
	 * finish: the button also closes the screen (after an outcome that ends it). Only the button
	 * closes the dialog. The account screens call it showAlert, showResultAlert and showDialog.
	 */
	public static void showAlert(final Activity activity, String message, final boolean finish) {
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_info_jedna_tipka);
			((TextView) dialog.findViewById(R.id.dialog_info)).setText(message);
			Button button = (Button) dialog.findViewById(R.id.positive);
			button.setText(R.string.nazad);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (finish) {
						activity.finish();
					}
				}
			});
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception ignore) {
		}
	}

	public static void showResultAlert(Activity activity, String message, boolean finish) {
		showAlert(activity, message, finish);
	}

	public static void showDialog(Activity activity, String message, boolean finish) {
		showAlert(activity, message, finish);
	}

	/**
	 * Called before another account becomes the current one, right before MainActivity starts
	 * again. No dialog state outlives its screen (each dialog belongs to the activity that shows
	 * it, and MainActivity resets its own statics in onCreate), so nothing is left to clear here.
	 */
	public static void reset() {
	}

	/**
	 * A text row built in code: typeface, text size in sp, top and bottom padding in pixels, text
	 * colour and gravity.
	 */
	public static TextView createTextView(Context context, Typeface typeface, String text, int textSize, int paddingTop, int paddingBottom, int color, int gravity) {
		TextView textView = new TextView(context);
		textView.setTypeface(typeface);
		textView.setText(text);
		textView.setTextSize(textSize);
		textView.setPadding(0, paddingTop, 0, paddingBottom);
		textView.setTextColor(color);
		textView.setGravity(gravity);
		return textView;
	}

	/** The bill screens' name for showAlert (finish: the button also closes the screen). */
	public static void showMessageDialog(Activity activity, String message, boolean finish) {
		showAlert(activity, message, finish);
	}

	/** The add-bill screen's name for showAlert. */
	public static void showNoticeDialog(Activity activity, String message, boolean finish) {
		showAlert(activity, message, finish);
	}

	/** showMessage under the name the add-on description links call (html: the text is HTML). */
	public static void showDescription(Activity activity, String message, boolean html) {
		showMessage(activity, message, html);
	}

	/** createTextView under the name PostpaidTopupFragment calls. */
	public static TextView createLabel(Context context, Typeface typeface, String text, int textSize, int paddingTop, int paddingBottom, int color, int gravity) {
		return createTextView(context, typeface, text, textSize, paddingTop, paddingBottom, color, gravity);
	}
}
