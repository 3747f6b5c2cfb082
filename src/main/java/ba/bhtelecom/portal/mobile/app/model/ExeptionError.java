/*
 * Carries an error report made of an OS version and a message, mapped by Gson from the JSON keys
 * "OSVersion" and "Message". Fields are set by setters or by chainable methods that return the
 * same instance. Equality, hashing and the string dump all use these two fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ExeptionError {
    @SerializedName("OSVersion") private String osVersion = null;
    @SerializedName("Message") private String message = null;

    public ExeptionError message(String message){
        this.message = message;
        return this;
    }

    public ExeptionError osVersion(String osVersion){
        this.osVersion = osVersion;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // Two reports are equal only when both the OS version and the message match, with null
        // matching null.
        ExeptionError obj = (ExeptionError)o;
        return Objects.equals(this.osVersion, obj.osVersion) &&
        Objects.equals(this.message, obj.message);
    }

    /**
    * Get message
    * @return message
    */
    @Schema(description = "")
    public String getMessage() {
        return message;
    }

    /**
    * Get osVersion
    * @return osVersion
    */
    @Schema(description = "")
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Both fields unset gives 31 * (31 * 1 + 0) + 0 = 961, the same hash as any other empty
     * report.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.osVersion, this.message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder val = new StringBuilder();
        val.append("class ExeptionError {\n");
        val.append("    osVersion: ").append(toIndentedString(osVersion)).append("\n");
        val.append("    message: ").append(toIndentedString(message)).append("\n");
        val.append("}");
        return val.toString();
    }

    private String toIndentedString(java.lang.Object o) {
        // A null field prints as null. Newlines in a message are followed by four spaces so a
        // stack-trace-like message stays indented.
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
