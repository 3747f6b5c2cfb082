// Stand-in for the Monri payment SDK (not served here): a payment's outcome ("approved" or
// "declined"), its order and, for a card saved while paying, its pan token.
package com.monri.android.model;

public class PaymentResult {
    private final String status;
    private final String orderNumber;
    private final String panToken;

    public PaymentResult(String status, String orderNumber, String panToken) {
        this.status = status;
        this.orderNumber = orderNumber;
        this.panToken = panToken;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPanToken() {
        return panToken;
    }

    @Override
    public String toString() {
        return "PaymentResult{status='" + status + "', orderNumber='" + orderNumber + "', panToken='" + panToken + "'}";
    }
}
