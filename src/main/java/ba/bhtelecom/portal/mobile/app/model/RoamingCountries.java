/*
 * Read-only country record that Gson fills from JSON under the annotated keys.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One roaming country with its zone.
 */
public class RoamingCountries {
    @SerializedName("name") private String name;
    @SerializedName("zoneName") private String zoneName;
    /**
     * A primitive long, so when the JSON has no zoneId the value reads as 0 rather than null.
     */
    @SerializedName("zoneId") private long zoneId;
    @SerializedName("continent") private String continent;

    public String getName() {
        return name;
    }

    public String getZoneName() {
        return zoneName;
    }

    public long getZoneId() {
        return zoneId;
    }

    public String getContinent() {
        return continent;
    }
}
