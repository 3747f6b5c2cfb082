package com.monri.android;

import com.monri.android.model.ConfirmPaymentParams;
import com.monri.android.model.PaymentResult;

/**
 * Test code only: a payment provider that approves the payment (the SDK stand-in declines every
 * one). A test puts it in place of a payment screen's monri.
 */
public final class ApprovingMonri extends Monri {
    public ApprovingMonri() {
        super(null, null);
    }

    @Override
    PaymentResult answer(ConfirmPaymentParams params) {
        PaymentResult declined = super.answer(params);
        return new PaymentResult("approved", declined.getOrderNumber(), null);
    }
}
