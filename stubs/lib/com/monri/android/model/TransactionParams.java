// Stand-in for the Monri payment SDK (not served here): the transaction's extra data (the buyer).
package com.monri.android.model;

public final class TransactionParams {
    private CustomerParams customerParams;

    public static TransactionParams create() {
        return new TransactionParams();
    }

    public TransactionParams set(CustomerParams customerParams) {
        this.customerParams = customerParams;
        return this;
    }
}
