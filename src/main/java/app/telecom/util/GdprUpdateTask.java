/*
 * Sends the user's four consent flags to the server as a GDPR object through
 * MobileApi.postGDPRstatus. execute() is called directly on the returned call, so run() waits for
 * the response on whatever thread runs it. Any failure, including building the service, is dropped
 * silently.
 */
package app.telecom.util;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.GDPR;

public final class GdprUpdateTask implements Runnable {

	public final boolean marketing;
	public final boolean profiling;
	public final boolean promotional;
	public final boolean providing;

	public GdprUpdateTask(final boolean marketing, final boolean profiling, final boolean promotional, final boolean providing) {
		this.marketing = marketing;
		this.profiling = profiling;
		this.promotional = promotional;
		this.providing = providing;
	}

	@Override
	public final void run() {
		final boolean marketing = this.marketing;
		final boolean profiling = this.profiling;
		final boolean promotional = this.promotional;
		final boolean providing = this.providing;
		try {
			final MobileApi service2 = Client.apiClient.createService(MobileApi.class);
			final GDPR gdpr = new GDPR();
			gdpr.setBhtMarketing(marketing);
			gdpr.setProfiling(profiling);
			gdpr.setPromotionalNotification(promotional);
			gdpr.setProvidingData(providing);
			// The response body is read and discarded; success is not checked.
			service2.postGDPRstatus(gdpr).execute().body();
		} catch (final Exception ignored) {
		}
	}
}
