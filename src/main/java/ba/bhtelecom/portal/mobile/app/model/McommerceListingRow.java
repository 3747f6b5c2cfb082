/*
 * Read-only history row that Gson fills from JSON; the number, the date and the amount all stay
 * text, so whoever shows them parses them.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One send-credit of the history.
 */
public class McommerceListingRow {
    @SerializedName("toMSISDN") private String toMSISDN;
    @SerializedName("eventDate") private String eventDate;
    @SerializedName("amount") private String amount;

    public String getToMSISDN() {
        return toMSISDN;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getAmount() {
        return amount;
    }
}
