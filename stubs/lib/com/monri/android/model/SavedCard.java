// Stand-in for the Monri payment SDK (not served here): a card saved earlier, by its pan token, with its CVC.
package com.monri.android.model;

import java.util.HashMap;
import java.util.Map;

public final class SavedCard extends PaymentMethod {
    private final String panToken;
    private final String cvc;

    public SavedCard(String panToken, String cvc) {
        this.panToken = panToken;
        this.cvc = cvc;
    }

    @Override
    public String paymentMethodType() {
        return "saved_card";
    }

    @Override
    public Map<String, String> data() {
        Map<String, String> data = new HashMap<>();
        data.put("pan_token", panToken);
        data.put("cvv", cvc);
        return data;
    }
}
