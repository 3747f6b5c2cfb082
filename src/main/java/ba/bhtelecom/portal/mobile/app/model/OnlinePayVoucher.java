/*
 * Write-only body that Gson serializes under the three keys in the annotations; each value is set
 * through its setter before the call.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of postOnlinePayVoucher.
 */
public class OnlinePayVoucher {
    @SerializedName("productName") private String productName;
    @SerializedName("email") private String email;
    /**
     * Text, not a number, so the caller formats the fening value itself.
     */
    @SerializedName("amountFening") private String amountFening;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAmountFening(String amountFening) {
        this.amountFening = amountFening;
    }
}
