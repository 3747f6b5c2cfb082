/*
 * Drives the start-of-session prompts for one activity. PromoTask fills configParts and
 * unseenCount in the background. PromoRunnable then reads them on the UI thread and calls
 * showUpdateDialog and showMessageDialog. fetchConfigParts downloads a pipe-separated text
 * document through readUrl, choosing a development document when the OAuth token URL points at the
 * dev portal. The dialog listeners read activity back from this controller to finish it or start
 * intents.
 */
package app.telecom.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;

import ba.bhtelecom.portal.mobile.app.apiauth.ApiAuthorization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import app.renmetec.DismissClickListener;
import app.bills.ui.ActionClickListener2;

public final class PromoDialogController {

	/**
	 * Set by PromoTask kind 0 from the fetched text split on "|"; null until that task has run.
	 */
	public String[] configParts;
	/**
	 * Set by PromoTask kind 1; falls back to "0" when the request fails.
	 */
	public String unseenCount;
	public static boolean featureFlag;

	public static final byte[] EMPTY_BYTES = "".getBytes();

	public final Activity activity;

	public PromoDialogController(final Activity activity) {
		this.activity = activity;
	}

	/**
	 * Fetches the remote configuration.
	 * @return The configuration string on success, or an empty string on failure.
	 */
	public static String fetchConfigParts() {
		try {

			// The OauthSecurity authorization's token URL is used only to decide between the dev
			// and normal documents. A missing entry makes requireNonNull throw, which ends in the
			// empty-string return.
			final ApiAuthorization api = (ApiAuthorization)Client.apiClient.getApiAuthorizations().get("OauthSecurity");
			Objects.requireNonNull(api);
			final String host = ((OAuth)api).tokenUrl;

			final URL url = new URL(Client.baseUrl + "documents/20126/1340717/android_app_playstore_parametri.txt");

			return PromoDialogController.readUrl(host.startsWith("https://portal-dev.example") ? new URL("https://portal-dev.example/documents/20126/451405/android_app_playstore_parametri.txt") : url);

		} catch (final Exception e) {
			return "";
		}
	}

	/**
	 * Lines are appended without separators, so "a|b\nc" becomes "a|bc". A connect timeout of 3000
	 * ms is set but no read timeout. An error status makes getInputStream throw IOException to the
	 * caller.
	 */
	public static String readUrl(final URL url) throws IOException {
		String response;
		final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
		final StringBuilder result = new StringBuilder();
		connection.setRequestProperty("Authorization", "basic " + new String(EMPTY_BYTES));
		connection.setConnectTimeout(3000);
		connection.setRequestMethod("GET");
		connection.connect();
		final InputStream k = connection.getInputStream();
		final BufferedReader rd = new BufferedReader(new InputStreamReader(k));
		while ((response = rd.readLine()) != null) {
			result.append(response);
		}

		return result.toString();
	}

	/**
	 * Example: with minVersion 120 and an installed versionCode of 118 the dialog shows. With
	 * minVersion 0, PromoRunnable's fallback, no install with versionCode ≥ 0 shows it. If the
	 * version lookup fails, currentVersion is -1, so any minVersion ≥ 0 shows the dialog.
	 */
	public final void showUpdateDialog(final int minVersion, final String title, final String bottomButton, final boolean forceBlockOnce) {

		final Context context = this.activity;
		int currentVersion;
		try {
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (final Exception e) {
			currentVersion = -1;
		}

		if (minVersion > currentVersion) {

			try {

				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_info_dvije_tipke_2);

				final TextView info = dialog.findViewById(R.id.dialog_info);
				if (title == null || title.trim().equals("")) {
					info.setText(Html.fromHtml(context.getString(R.string.azuriraj_text)));
				} else {
					info.setText(title);
				}

				final Button btn1 = dialog.findViewById(R.id.btn1);
				btn1.setText(R.string.zatvori);
				// forceBlockOnce becomes finishOnClick, so when it is set, both the close button
				// (kind 0) and the update button (kind 1) end the activity.
				btn1.setOnClickListener(new app.telecom.util.DialogButtonListener(this, dialog, forceBlockOnce, 0));

				final Button btn2 = dialog.findViewById(R.id.btn2);
				if (bottomButton == null || bottomButton.equals("")) {
					btn2.setText(R.string.azuriraj);
				} else {
					btn2.setText(bottomButton);
				}
				btn2.setOnClickListener(new app.telecom.util.DialogButtonListener(this, dialog, forceBlockOnce, 1));

				// Without cancel, back and outside taps cannot dismiss a forced dialog, so the
				// user can only leave through a button that finishes the activity.
				if (forceBlockOnce) {
					dialog.setCancelable(false);
				}
				final Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_500);
				((ViewGroup)dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(fadeIn);
				dialog.show();

			} catch (final Exception ignored) {
			}

		}

	}

	/**
	 * Any exception while building the dialog is swallowed and nothing is shown.
	 */
	public final void showMessageDialog(final String dialogMessage, final String okButtonText, final String redirectUrl) {

		final Activity activity = this.activity;
		try {

			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_info_dvije_tipke_2);
			final TextView info = dialog.findViewById(R.id.dialog_info);
			// A blank message returns before show(), so no dialog appears.
			if (dialogMessage == null || dialogMessage.trim().equals("")) {
				return;
			}

			info.setText(dialogMessage);

			final Button btn1 = dialog.findViewById(R.id.btn1);
			btn1.setText(R.string.zatvori);
			btn1.setOnClickListener(new DismissClickListener(dialog, 2));

			final Button btn2 = dialog.findViewById(R.id.btn2);

			btn2.setText(R.string.ok);

			// With no button text, the close button is hidden (INVISIBLE keeps its layout space)
			// and only btn2 remains, labelled with the default ok string.
			if (okButtonText == null || okButtonText.trim().equals("")) {
				btn1.setVisibility(View.INVISIBLE);
			} else {
				btn2.setText(okButtonText);
			}

			btn2.setOnClickListener(new ActionClickListener2(this, dialog, okButtonText, redirectUrl));
			final Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in_500);
			((ViewGroup)dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(fadeIn);
			dialog.show();

		} catch (final Exception ignored) {
		}

	}



}
