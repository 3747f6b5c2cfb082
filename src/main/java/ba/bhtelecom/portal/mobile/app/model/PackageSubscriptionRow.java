/*
 * Holds one subscription entry as four strings, name, state, limit and validity, which Gson maps
 * to and from JSON keys written with a leading capital. Values are set through chainable methods
 * that return this or through void setters. equals and hashCode compare all four fields, and
 * toString prints them one per indented line.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;



import com.google.gson.annotations.SerializedName;

public class PackageSubscriptionRow {

    /**
     * The JSON keys start with a capital letter while the field names do not, so Gson relies on
     * these annotations. A payload using name or state in lowercase would leave the fields null
     * without an error.
     */
    @SerializedName("Name")
    private String name = null;

    @SerializedName("State")
    private String state = null;

    @SerializedName("Limit")
    private String limit = null;

    @SerializedName("Validity")
    private String validity = null;

    public PackageSubscriptionRow limit(String value) {
        this.limit = value;
        return this;
    }

    @Schema(description = "")
    public String getLimit() {
        return limit;
    }

    public PackageSubscriptionRow name(String value) {
        this.name = value;
        return this;
    }

    @Schema(description = "")
    public String getName() {
        return name;
    }

    public PackageSubscriptionRow state(String value) {
        this.state = value;
        return this;
    }

    @Schema(description = "")
    public String getState() {
        return state;
    }

    public PackageSubscriptionRow validity(String validity) {
        this.validity = validity;
        return this;
    }

    @Schema(description = "")
    public String getValidity() {
        return validity;
    }

    /**
     * Two rows are equal only when all four values match, with two nulls counting as a match.
     * Because the check uses getClass, subclass instances never equal a plain row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PackageSubscriptionRow packageSubscriptionRow = (PackageSubscriptionRow) o;
        return Objects.equals(name, packageSubscriptionRow.name) &&
                Objects.equals(state, packageSubscriptionRow.state) &&
                Objects.equals(limit, packageSubscriptionRow.limit) &&
                Objects.equals(validity, packageSubscriptionRow.validity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, state, limit, validity);
    }


    @Override
    public String toString() {
        // Yields "class PackageSubscriptionRow {\n    name: ...\n    state: ...\n    limit: ...\n
        // validity: ...\n}". Unset values print as null, and line breaks inside a value are
        // indented by toIndentedString.
        return String.join("",
                new StringBuilder(
                        "class PackageSubscriptionRow {\n    name: ").append(toIndentedString(name))
                        .append("\n    state: ").append(toIndentedString(state)).append("\n    limit: ")
                        .append(toIndentedString(limit)).append("\n    validity: "),
                toIndentedString(validity),
                "\n}"
        );
    }


    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        } else {
            return obj.toString().replace("\n", "\n    ");
        }
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
