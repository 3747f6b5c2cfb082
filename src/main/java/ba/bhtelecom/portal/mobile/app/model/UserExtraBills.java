package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A further connection whose bills the user follows; ebill is "1" when it has e-bills.
 */
public class UserExtraBills {
    @SerializedName("baId") private String baId;
    @SerializedName("serviceName") private String serviceName;
    @SerializedName("ebill") private String ebill;

    public String getBaId() {
        return baId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getEbill() {
        return ebill;
    }
}
