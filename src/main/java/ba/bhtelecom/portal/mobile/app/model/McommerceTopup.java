package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of postMcommerceTopup (send credit): amount in KM as text, e.g. "2.5".
 */
public class McommerceTopup {
    @SerializedName("toMSISDN") private String toMSISDN;
    @SerializedName("amount") private String amount;

    public void setToMSISDN(String toMSISDN) {
        this.toMSISDN = toMSISDN;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
