/*
 * Read-only answer that Gson fills for a payment order; all three values arrive as text, so the
 * pending status is the string "0".
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * State of a payment order: status "0" while pending.
 */
public class OrderPaymentStatus {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("responseCode") private String responseCode;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
