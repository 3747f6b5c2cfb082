// Stand-in for the Monri payment SDK (not served here). No card is ever charged: confirmPayment
// answers every payment as declined, on the main thread, with the merchant's order number and no
// pan token. The order number is the one the payment token names: the stand-in server issues
// tokens as "<order number>-<secret>". The stand-in reports nothing to the merchant's server.
// Only the members the app calls are here.
package com.monri.android;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCaller;

import com.monri.android.model.ConfirmPaymentParams;
import com.monri.android.model.MonriApiOptions;
import com.monri.android.model.PaymentResult;

public class Monri {
    public Monri(ActivityResultCaller caller, MonriApiOptions options) {
    }

    public void confirmPayment(ConfirmPaymentParams params, ActionResultConsumer<PaymentResult> callback) {
        PaymentResult result = answer(params);
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(result, null));
    }

    /** The payment's outcome: always declined here. */
    PaymentResult answer(ConfirmPaymentParams params) {
        String paymentId = params.getPaymentId();
        return new PaymentResult("declined", paymentId == null ? null : paymentId.split("-")[0], null);
    }
}
