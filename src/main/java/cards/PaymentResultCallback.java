/*
 * Routes the outcome of a Monri SDK action to the CVC payment activity. An error goes to
 * onPaymentError, and otherwise the result goes to onPaymentResult. All three index branches run
 * the same code, so the index given at construction does not change behaviour.
 */
package cards;

import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaCvcActivity;

import com.monri.android.ActionResultConsumer;
import com.monri.android.model.PaymentResult;

public final class PaymentResultCallback implements ActionResultConsumer {
  public final int index;
  public final PlacanjePostojecaKarticaCvcActivity activity;

  public PaymentResultCallback(PlacanjePostojecaKarticaCvcActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override public final void accept(final Object _paymentResult, final Throwable throwable) {
    // The cast runs before the throwable is checked. A null result passes the cast, so an error
    // delivered with no result still reaches onPaymentError.
    final PaymentResult paymentResult = (PaymentResult) _paymentResult;
    switch (index) {
      case 0: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        // A non-null throwable wins even if a result object was also delivered; the two handlers
        // never both run for one call.
        if (throwable != null) {
          activity.onPaymentError(throwable);
        } else {
          activity.onPaymentResult(paymentResult);
        }
        break;
      }
      case 1: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        if (throwable != null) {
          activity.onPaymentError(throwable);
        } else {
          activity.onPaymentResult(paymentResult);
        }
        break;
      }
      default: {
          int _defaultType = PlacanjePostojecaKarticaCvcActivity.DEFAULT_TYPE;
        if (throwable != null) {
          activity.onPaymentError(throwable);
        } else {
          activity.onPaymentResult(paymentResult);
        }
        break;
      }
    }
  }
}
