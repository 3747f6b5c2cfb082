/*
 * Handles clicks on the two buttons of the update dialog built by
 * PromoDialogController.showUpdateDialog. Kind 0 only dismisses the dialog. Any other kind
 * dismisses it and opens a market details URI. When finishOnClick is set, either kind then
 * finishes the host activity.
 */
package app.telecom.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

	/**
	 * 0 selects the close behaviour; every other value selects the store behaviour.
	 */
	public final int kind;
	public final Dialog dialog;
	public final PromoDialogController host;
	public final boolean finishOnClick;

	public DialogButtonListener(final PromoDialogController host, final Dialog dialog, final boolean finishOnClick, final int kind) {
		this.kind = kind;
		this.host = host;
		this.dialog = dialog;
		this.finishOnClick = finishOnClick;
	}

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(final View v) {
		switch (this.kind) {
			case 0: {
				final PromoDialogController host = this.host;
				final Dialog dialog = this.dialog;
				final boolean finishOnClick = this.finishOnClick;
				// The dialog is dismissed before finish() so it is not left attached to a
				// finishing activity.
				dialog.dismiss();
				if (finishOnClick) {
					try {
						host.activity.finish();
					} catch (Exception ignored) {
					}
				}
				return;
			}
			default: {
				final PromoDialogController host = this.host;
				final Dialog dialog = this.dialog;
				final Activity activity = host.activity;
				final boolean finishOnClick = this.finishOnClick;
				dialog.dismiss();
				// Failures to start the store intent, such as no app handling the market URI, are
				// swallowed. The activity is still finished afterwards when finishOnClick is set.
				try {
					final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
					intent.addFlags(1074266112);
					activity.startActivity(intent);
				} catch (Exception ignored) {
				}
				if (finishOnClick) {
					activity.finish();
				}
				return;
			}
		}
    }
}
