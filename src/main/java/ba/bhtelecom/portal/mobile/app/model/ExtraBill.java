/*
 * Carries an e-bill result made of an account id, an e-bill status and a response message, read
 * from the JSON keys "ba_id", "eBill_status" and "message". Callers set values through setters or
 * through chainable methods that return this, and equality, hashing and toString all cover the
 * three fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ExtraBill {
    @SerializedName("ba_id") private String baId = null;
    /**
     * The JSON key keeps its mixed case, "eBill_status", and Gson matches it exactly. The getter
     * and setter are spelled getEBillStatus and setEBillStatus.
     */
    @SerializedName("eBill_status") private String eBillStatus = null;
    @SerializedName("message") private String message = null;

    public ExtraBill baId(String baId){
        this.baId = baId;
        return this;
    }

    public ExtraBill eBillStatus(String eBillStatus){
        this.eBillStatus = eBillStatus;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        // The exact class must match, so a subclass is never equal to an ExtraBill with the same
        // values.
        if (o == null || getClass() != o.getClass())
            return false;
        ExtraBill obj = (ExtraBill)o;
        // Every field takes part, including the message, so two results for the same account and
        // status with different messages are unequal.
        return Objects.equals(this.baId, obj.baId) &&
        Objects.equals(this.eBillStatus, obj.eBillStatus) &&
        Objects.equals(this.message, obj.message);
    }

    /**
    * param ba_id
    */
    @Schema(description = "param ba_id")
    public String getBaId() {
        return baId;
    }

    /**
    * param eBill status
    */
    @Schema(description = "param eBill status")
    public String getEBillStatus() {
        return eBillStatus;
    }

    /**
    * param response message
    */
    @Schema(description = "param response message")
    public String getMessage() {
        return message;
    }

    /**
     * With all three fields null the hash is 31^3 = 29791, since Objects.hash starts at 1 and
     * multiplies by 31 per element.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.baId, this.eBillStatus, this.message);
    }

    public ExtraBill message(String message){
        this.message = message;
        return this;
    }

    public void setBaId(String baId) {
        this.baId = baId;
    }

    public void setEBillStatus(String eBillStatus) {
        this.eBillStatus = eBillStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public java.lang.String toString() {
        StringBuilder val = new StringBuilder();
        val.append("class ExtraBill {\n");
        val.append("    baId: ").append(toIndentedString(baId)).append("\n");
        val.append("    eBillStatus: ").append(toIndentedString(eBillStatus)).append("\n");
        val.append("    message: ").append(toIndentedString(message)).append("\n");
        val.append("}");
        return val.toString();
    }

    private String toIndentedString(java.lang.Object o) {
        // Null values appear as the text null, and newlines in a value are followed by four spaces
        // so the output stays nested.
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
