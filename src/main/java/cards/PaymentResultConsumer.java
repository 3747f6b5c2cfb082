/*
 * Receives the payment library's result callback for the new-card screen and forwards it to the
 * activity.
 */
package cards;

import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;

import com.monri.android.ActionResultConsumer;
import com.monri.android.model.PaymentResult;

public final class PaymentResultConsumer implements ActionResultConsumer {
  
  // selects which of the shared handlers runs
  public final int action;
  public final PlacanjeNovaKarticaActivity activity;
  
  public PaymentResultConsumer (PlacanjeNovaKarticaActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public void accept (Object value, Throwable error) {
    // Casting before the error check still works when value is null, because a null cast succeeds.
    PaymentResult result = (PaymentResult) value;
    // Every action value is routed the same way: a non-null error goes to onPaymentError, and
    // otherwise the result goes to onPaymentResult.
    switch (action) {
      case 0:
        if (error != null) {
          activity.onPaymentError(error);
        } else {
          activity.onPaymentResult(result);
        }
        break;
      case 1:
        if (error != null) {
          activity.onPaymentError(error);
        } else {
          activity.onPaymentResult(result);
        }
        break;
      default:
        if (error != null) {
          activity.onPaymentError(error);
        } else {
          activity.onPaymentResult(result);
        }
    }
  }
}
