/*
 * Runs a blocking API call chosen by kind and stores the result in a static field shared with
 * fragments, returning true whenever it completes. Kind 0 and any value above 3 load message
 * previews into PromoFragment.promoList. Kind 1 loads travel state and kind 2 loads subscription
 * offers into DashboardFragment fields. Kinds 1 and 2 let exceptions reach the caller, while kind
 * 0 and the default swallow them.
 */
package app.promo;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

import app.postpaid.DashboardFragment;
import app.telecom.util.PromoDialogController;
import crash.CrashReporter;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PromoCallable implements Callable {

 public final int kind;

 public PromoCallable(int kind) {
  this.kind = kind;
 }

 @Override
 public final Object call() throws IOException {
  switch (kind) {
   case 0:
    try {
     MobileApi service = Client.apiClient.createService(MobileApi.class);
     // If the call fails, promoList keeps its previous value.
     PromoFragment.promoList = service.getArrayOfMessagePreview().execute().body();
     return true;
    } catch (Exception e) {
     return true;
    }
   case 1:
    DashboardFragment.packageDescriptions = DashboardFragment.mobileApi.getTravelState().execute().body();
    return true;
   case 2:
    DashboardFragment.extraList = DashboardFragment.subscriptionOffersCall.execute().body();
    // The add-on screens also read this list as postpaid.PostpaidFragment.extraList.
    postpaid.PostpaidFragment.extraList = DashboardFragment.extraList;
   // Kind 2 has no return of its own and continues into this case, so it also returns true.
   case 3:
    return true;
   default:
    try {
     MobileApi service = Client.apiClient.createService(MobileApi.class);
     PromoFragment.promoList = service.getArrayOfMessagePreview().execute().body();
    } catch (Exception e) {
     // report the failure only once
     if (!PromoDialogController.featureFlag) {
      CrashReporter.getInstance().recordException(e);
     }
     PromoDialogController.featureFlag = true;
    }
    return true;
  }

 }
}
