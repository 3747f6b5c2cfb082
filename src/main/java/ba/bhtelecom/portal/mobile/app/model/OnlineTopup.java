package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of postOnlineTopup: the number to top up and the amount in fening.
 */
public class OnlineTopup {
    @SerializedName("toMSISDN") private String toMSISDN;
    @SerializedName("amountFening") private String amountFening;

    public void setToMSISDN(String toMSISDN) {
        this.toMSISDN = toMSISDN;
    }

    public void setAmountFening(String amountFening) {
        this.amountFening = amountFening;
    }
}
