package payment;

import com.monri.android.model.Card;

/**
 * Builds the payment SDK's card from the fields of the new-card screen.
 */
public final class AccountHelper {

    /**
     * Returns null when the card fails the SDK's checks (number, expiry, and the CVC when one is
     * given), so the caller shows "card not valid".
     */
    public static Card createCard(int month, int year, String pan, String cvc) {
        Card card = new Card(pan, month, year, cvc);
        return card.validateCard() ? card : null;
    }
}
