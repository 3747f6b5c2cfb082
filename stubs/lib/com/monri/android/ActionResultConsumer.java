// Stand-in for the Monri payment SDK (not served here): the callback that confirmPayment answers through.
package com.monri.android;

public interface ActionResultConsumer<T> {
    void accept(T result, Throwable cause);
}
