/*
 * Buyer details that Gson maps to and from JSON; the email can be read back, while the full name
 * is only set for sending.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The buyer's details kept for card payments.
 */
public class OrderCustomer {
    @SerializedName("email") private String email;
    @SerializedName("fullName") private String fullName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
