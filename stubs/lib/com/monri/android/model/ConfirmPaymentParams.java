// Stand-in for the Monri payment SDK (not served here): what confirmPayment confirms (the payment
// token the merchant server issued, how to pay, the transaction's data).
package com.monri.android.model;

public final class ConfirmPaymentParams {
    private final String paymentId;
    private final PaymentMethodParams paymentMethod;
    private final TransactionParams transaction;

    private ConfirmPaymentParams(String paymentId, PaymentMethodParams paymentMethod, TransactionParams transaction) {
        this.paymentId = paymentId;
        this.paymentMethod = paymentMethod;
        this.transaction = transaction;
    }

    public static ConfirmPaymentParams create(String paymentId, PaymentMethodParams paymentMethod, TransactionParams transaction) {
        return new ConfirmPaymentParams(paymentId, paymentMethod, transaction);
    }

    public String getPaymentId() {
        return paymentId;
    }
}
