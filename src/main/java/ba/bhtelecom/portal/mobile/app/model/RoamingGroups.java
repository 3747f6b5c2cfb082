/*
 * Gson fills only the zone name; any other keys in the JSON are ignored.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One roaming zone.
 */
public class RoamingGroups {
    @SerializedName("zoneName") private String zoneName;

    public String getZoneName() {
        return zoneName;
    }
}
