/*
 * Write-only body that Gson serializes under the keys baId and serviceName; both are text and are
 * set through their setters before the call.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of updateExtraBillByServiceName: renames the extra bill baId.
 */
public class UpdateExtraBill {
    @SerializedName("baId") private String baId;
    @SerializedName("serviceName") private String serviceName;

    public void setBaId(String baId) {
        this.baId = baId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
