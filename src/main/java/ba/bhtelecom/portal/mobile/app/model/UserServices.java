/*
 * Gson fills each field from the JSON key named in its annotation, and the getters only read the
 * fields back; a key the reply lacks leaves that field null.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One service (connection) of the user's account.
 */
public class UserServices {
    @SerializedName("baId") private String baId;
    @SerializedName("service") private String service;
    @SerializedName("caName") private String caName;
    @SerializedName("aaBa") private String aaBa;

    public String getBaId() {
        return baId;
    }

    public String getService() {
        return service;
    }

    public String getCaName() {
        return caName;
    }

    public String getAaBa() {
        return aaBa;
    }
}
