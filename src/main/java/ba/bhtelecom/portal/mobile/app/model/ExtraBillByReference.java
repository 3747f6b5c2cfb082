/*
 * Identifies an extra bill by a reference number and a service name, mapped from the JSON keys
 * "reference_number" and "service_name". Both values can be set through setters or chainable
 * methods returning the same instance. The equals, hashCode and toString methods cover both
 * fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ExtraBillByReference {
    /**
     * Both values are plain strings with a null default. Nothing here validates their format or
     * requires them to be set before use.
     */
    @SerializedName("reference_number") private String referenceNumber = null;
    @SerializedName("service_name") private String serviceName = null;

    public ExtraBillByReference referenceNumber(String referenceNumber){
        this.referenceNumber = referenceNumber;
        return this;
    }

    public ExtraBillByReference serviceName(String serviceName){
        this.serviceName = serviceName;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // Two lookups are equal only when both the reference number and the service name match, so
        // the same reference under another service is a different key.
        ExtraBillByReference obj = (ExtraBillByReference)o;
        return Objects.equals(this.referenceNumber, obj.referenceNumber) &&
        Objects.equals(this.serviceName, obj.serviceName);
    }

    /**
    * param reference number param
    */
    @Schema(description = "param reference number param")
    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
    * param service name
    */
    @Schema(description = "param service name")
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Hashes the same two fields that equals compares. Two unset instances both hash to 31 * 31 =
     * 961.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.referenceNumber, this.serviceName);
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder val = new StringBuilder();
        val.append("class ExtraBillByReference {\n");
        val.append("    referenceNumber: ").append(toIndentedString(referenceNumber)).append("\n");
        val.append("    serviceName: ").append(toIndentedString(serviceName)).append("\n");
        val.append("}");
        return val.toString();
    }

    private String toIndentedString(java.lang.Object o) {
        // Prints the text null for a missing field and indents each continuation line by four
        // spaces.
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
