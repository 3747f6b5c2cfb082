/*
 * Background jobs that fill a PromoDialogController or preferences before PromoRunnable runs. Kind
 * 0 fetches and splits the config, kind 1 fetches the unseen message count, and any other kind
 * checks the first GDPR record's location consent. Every branch returns Boolean.TRUE whatever
 * happened.
 */
package app.telecom.util;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.GDPR;

import java.util.List;
import java.util.concurrent.Callable;

public final class PromoTask implements Callable {

	public final int kind;
	public final PromoDialogController host;

	public PromoTask(final PromoDialogController host, final int kind) {
		this.kind = kind;
		this.host = host;
	}

    @Override
    public final Object call() {
		switch (this.kind) {
			case 0: {
				final PromoDialogController host = this.host;
				try {
					// split takes a regex, so the pipe is escaped. Trailing empty fields are
					// dropped: "true|false|5||" gives three parts. A failed fetch returns "",
					// which splits to [""], so parseBoolean reads false.
					host.configParts = PromoDialogController.fetchConfigParts().split("\\|");
				} catch (final Exception e) {
				}
				return Boolean.TRUE;
			}
			case 1: {
				final PromoDialogController host = this.host;
				try {
					host.unseenCount = Client.apiClient.createService(MobileApi.class).getUnseenMessageCount().execute().body();
				} catch (final Exception e) {
					// Falling back to "0" keeps a failed request from switching on the unseen
					// indicator.
					host.unseenCount = "0";
				}
				return Boolean.TRUE;
			}
			default: {
				final PromoDialogController host = this.host;
				try {
					// A null Client.account throws here, so nothing is written.
					final String username = Client.account.name;
					final List gdpr = (List)Client.apiClient.createService(MobileApi.class).getGDPRstatus().execute().body();
					if (gdpr != null && !gdpr.isEmpty()) {
						final GDPR g = (GDPR)gdpr.get(0);
						// The null check comes before unboxing the Boolean.
						if (g.isUserLocationData() != null && g.isUserLocationData()) {
							// The preference key is per account, e.g. "show_cons_for_" followed by
							// the username.
							AppUtils.putBooleanPref(host.activity, "show_cons_for_" + username, true);
						}
					}
				} catch (final Exception e) {
				}
				return Boolean.TRUE;
			}
		}
    }
}
