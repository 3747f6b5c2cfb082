package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One add-on that can be switched off (getPackageSubscriptionRlah and its siblings); validity is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class PackageSubscriptionDeleteRow {
    @SerializedName("name") private String name;
    @SerializedName("state") private String state;
    @SerializedName("validity") private String validity;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getValidity() {
        return validity;
    }
}
