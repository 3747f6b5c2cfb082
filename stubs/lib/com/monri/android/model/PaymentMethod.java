// Stand-in for the Monri payment SDK (not served here): a way to pay (a new card or a saved one).
package com.monri.android.model;

import java.util.Map;

public abstract class PaymentMethod {
    public abstract String paymentMethodType();

    public abstract Map<String, String> data();

    public PaymentMethodParams toPaymentMethodParams() {
        return new PaymentMethodParams(paymentMethodType(), data());
    }
}
