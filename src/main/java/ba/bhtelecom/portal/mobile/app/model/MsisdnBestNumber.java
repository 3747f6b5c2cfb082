/*
 * Write-only body with one value, set before the add or delete call and serialized as bestNumber.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of addBestNumber and deleteBestNumber.
 */
public class MsisdnBestNumber {
    @SerializedName("bestNumber") private String bestNumber;

    public void setBestNumber(String bestNumber) {
        this.bestNumber = bestNumber;
    }
}
