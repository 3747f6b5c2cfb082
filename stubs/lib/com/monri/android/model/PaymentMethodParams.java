// Stand-in for the Monri payment SDK (not served here): a payment method as sent with a payment.
package com.monri.android.model;

import java.util.Map;

public final class PaymentMethodParams {
    private final String type;
    private final Map<String, String> data;

    public PaymentMethodParams(String type, Map<String, String> data) {
        this.type = type;
        this.data = data;
    }
}
