// Stand-in for the Monri payment SDK (not served here). No card is ever charged: confirmPayment
// answers every payment as declined, on the main thread, with the order it was given (the
// payment token the merchant server issued for the order) and no pan token. Only the members the
// app calls are here.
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
        return new PaymentResult("declined", params.getPaymentId(), null);
    }
}
