package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One active package or add-on of the user (getPackageSubscriptionDescription): state is what is used or left,
 * limit the allowance text (" KM" limits are in hundredths), description HTML.
 */
public class PackageSubscriptionDescription {
    @SerializedName("name") private String name;
    @SerializedName("state") private String state;
    @SerializedName("limit") private String limit;
    @SerializedName("validity") private String validity;
    @SerializedName("promoName") private String promoName;
    @SerializedName("ocsName") private String ocsName;
    @SerializedName("delName") private String delName;
    @SerializedName("description") private String description;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getLimit() {
        return limit;
    }

    public String getValidity() {
        return validity;
    }

    public String getPromoName() {
        return promoName;
    }

    public String getOcsName() {
        return ocsName;
    }

    public String getDelName() {
        return delName;
    }

    public String getDescription() {
        return description;
    }
}
