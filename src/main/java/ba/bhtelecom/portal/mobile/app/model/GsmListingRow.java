package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One usage event of a listing: quantity is seconds for calls, "-kB" text for data; amount in KM.
 */
public class GsmListingRow {
    @SerializedName("eventDate") private String eventDate;
    @SerializedName("type") private String type;
    @SerializedName("bbNumber") private String bbNumber;
    @SerializedName("quantity") private String quantity;
    @SerializedName("amount") private String amount;

    public String getEventDate() {
        return eventDate;
    }

    public String getType() {
        return type;
    }

    public String getBbNumber() {
        return bbNumber;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }
}
