// Stand-in for the Monri payment SDK (not served here): a new card, its brand by the number's
// prefix and the SDK's plain checks (Luhn, expiry not past, CVC of 3-4 digits when given).
package com.monri.android.model;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class Card extends PaymentMethod {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;
    private boolean tokenizePan;

    public Card(String number, int expMonth, int expYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("\\s", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getBrand() {
        if (number.startsWith("4")) {
            return "Visa";
        }
        if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        }
        if (number.matches("^(5[06-9]|6).*")) {
            return "Maestro";
        }
        return "Unknown";
    }

    public void setTokenizePan(boolean tokenizePan) {
        this.tokenizePan = tokenizePan;
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && (cvc == null || cvc.matches("\\d{3,4}"));
    }

    public boolean validateNumber() {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public boolean validateExpiryDate() {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        return expMonth >= 1 && expMonth <= 12 && expYear * 12 + expMonth >= current;
    }

    @Override
    public String paymentMethodType() {
        return "card";
    }

    @Override
    public Map<String, String> data() {
        Map<String, String> data = new HashMap<>();
        data.put("pan", number);
        data.put("expiration_date", String.format("%02d%02d", expYear % 100, expMonth));
        data.put("cvv", cvc);
        data.put("tokenize_pan", String.valueOf(tokenizePan));
        return data;
    }
}
