/*
 * Applies the fetched config once PromoTask has filled the controller. Kind 0 only reposts kind 1
 * onto the UI thread. Kind 1 reads configParts by index: 0 show update, 1 force, 2 minimum
 * version, 3 title, 4 button text, 5 show message, 6 message body, 7 ok text, 8 redirect URL. It
 * then updates the unseen-messages indicator. Each index is read in its own try, so a short array
 * falls back to defaults field by field.
 */
package app.telecom.util;

import android.app.Activity;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;

import java.security.MessageDigest;

public final class PromoRunnable implements Runnable {

	public final int kind;
	public final PromoDialogController host;

	public PromoRunnable(final PromoDialogController host, final int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				final PromoDialogController host = this.host;
				// Kind 0 may run on any thread; dialogs and view changes must happen on the UI
				// thread.
				host.activity.runOnUiThread(new PromoRunnable(host, 1));
				return;
			}
			default: {
				final PromoDialogController host = this.host;
				final Activity activity = host.activity;
				try {
					final String[] configParts = host.configParts;
					if (configParts != null) {
						boolean shouldShowUpdateDialog;
						try {
							// parseBoolean yields true only for "true" in any case; anything else,
							// including "", gives false.
							shouldShowUpdateDialog = Boolean.parseBoolean(configParts[0]);
						} catch (Exception ignored) {
							shouldShowUpdateDialog = false;
						}
						if (shouldShowUpdateDialog) {
							boolean forceBlockOnce;
							try {
								forceBlockOnce = Boolean.parseBoolean(configParts[1]);
							} catch (Exception ignored) {
								forceBlockOnce = false;
							}
							int minVersion;
							try {
								// A non-numeric value becomes 0, which keeps the update dialog
								// hidden for any installed versionCode ≥ 0.
								minVersion = Integer.parseInt(configParts[2]);
							} catch (Exception ignored) {
								minVersion = 0;
							}
							String title;
							try {
								title = configParts[3];
							} catch (Exception ignored) {
								title = "";
							}
							String message;
							try {
								// Index 4 becomes the update button label (bottomButton), not the
								// dialog text.
								message = configParts[4];
							} catch (Exception ignored) {
								message = "";
							}
							host.showUpdateDialog(minVersion, title, message, forceBlockOnce);
						}

						boolean shouldShowMessage;
						try {
							shouldShowMessage = Boolean.parseBoolean(configParts[5]);
						} catch (Exception ignored) {
							shouldShowMessage = false;
						}
						if (shouldShowMessage) {
							String messageBody;
							try {
								messageBody = configParts[6];
							} catch (Exception ignored) {
								messageBody = "";
							}

							// A message is shown once per distinct body: its SHA-256 hex is
							// compared with the one stored under "generic_poruka".
							if (messageBody != null && !messageBody.isEmpty()) {
								final StringBuffer hexString = new StringBuffer();
								try {
									final MessageDigest digest = MessageDigest.getInstance("SHA-256");
									digest.update(messageBody.getBytes());
									final byte[] b = digest.digest();
									for (int i = 0; i < b.length; i++) {
										// Adding 256 forces three hex digits and substring(1)
										// drops the leading 1. For example, byte 0x0A gives 266,
										// "10a", then "0a". This yields 64 lowercase characters.
										hexString.append(Integer.toString((b[i] & 255) + 256, 16).substring(1));
									}
								} catch (Exception ignored) {
								}

								if (!AppUtils.getPrefString(activity, "generic_poruka", "").equals(hexString.toString())) {
									String dialogMessage;
									try {
										dialogMessage = configParts[6];
									} catch (Exception ignored) {
										dialogMessage = "";
									}
									String okButtonText;
									try {
										okButtonText = configParts[7];
									} catch (Exception ignored) {
										okButtonText = "";
									}
									String redirectUrl;
									try {
										redirectUrl = configParts[8];
									} catch (Exception ignored) {
										redirectUrl = "";
									}
									host.showMessageDialog(dialogMessage, okButtonText, redirectUrl);
									// The hash is stored even if showMessageDialog swallowed an
									// error, so that body is not retried.
									AppUtils.putStringPref(activity, "generic_poruka", hexString.toString());
								}
							}
						}
					}
				} catch (final Exception ignored) {
				}

				try {
					// A null unseenCount throws here and the indicator is left unchanged. This
					// code only sets the flag to true, so a count of "0" still shows the indicator
					// once the preference is true.
					if (!host.unseenCount.equals("0")) {
						AppUtils.putBooleanPref(activity, "has_unseen_messages", true);
					}
					if (AppUtils.getBooleanPref(activity, "has_unseen_messages")) {
						activity.findViewById(R.id.has_promo_indicator).setVisibility(View.VISIBLE);
					} else {
						activity.findViewById(R.id.has_promo_indicator).setVisibility(View.GONE);
					}
				} catch (final Exception ignored) {
				}
				return;
			}
		}
	}
}
