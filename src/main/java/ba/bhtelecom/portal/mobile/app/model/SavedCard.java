/*
 * Card record that Gson fills from the payment provider's JSON; every field has a getter, and only
 * preferred can also be changed locally through its setter.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A card saved with the payment provider; expirationDate is "YYMM", preferred is 1 for the preferred card.
 */
public class SavedCard {
    /**
     * A boxed Long, so a missing cardId stays null instead of 0; unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("cardId") private Long cardId;
    @SerializedName("fullName") private String fullName;
    @SerializedName("maskedPan") private String maskedPan;
    @SerializedName("expirationDate") private String expirationDate;
    @SerializedName("ccType") private String ccType;
    @SerializedName("panToken") private String panToken;
    /**
     * Also a boxed Long: null when the key is absent, so check it for null before comparing with
     * 1.
     */
    @SerializedName("preferred") private Long preferred;

    public Long getCardId() {
        return cardId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getCcType() {
        return ccType;
    }

    public String getPanToken() {
        return panToken;
    }

    public Long getPreferred() {
        return preferred;
    }

    /**
     * The class's only setter; it changes this object alone.
     */
    public void setPreferred(Long preferred) {
        this.preferred = preferred;
    }
}
