/*
 * Records five consent flags as Boolean wrappers: promotional notification, providing data, user
 * location data, marketing and profiling. Gson maps them from keys such as
 * "PromotionalNotification". Callers change the flags through setters or chainable methods that
 * return this, and read them through is-prefixed getters. The equals, hashCode and toString
 * methods cover all five flags.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class GDPR {
    /**
     * Boolean wrappers allow three states: true, false, or null when the JSON key was absent or
     * the flag was never set. Callers must handle null rather than treating it as false.
     */
    @SerializedName("PromotionalNotification") private Boolean promotionalNotification = null;
    @SerializedName("ProvidingData") private Boolean providingData = null;
    @SerializedName("UserLocationData") private Boolean userLocationData = null;
    @SerializedName("BhtMarketing") private Boolean bhtMarketing = null;
    @SerializedName("Profiling") private Boolean profiling = null;

    public GDPR bhtMarketing(Boolean bhtMarketing){
        this.bhtMarketing = bhtMarketing;
        return this;
    }

    /**
     * Compares the flags with Objects.equals, so null equals only null. A flag that is null on one
     * side and false on the other makes the objects unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GDPR obj = (GDPR)o;
        return Objects.equals(this.promotionalNotification, obj.promotionalNotification) &&
        Objects.equals(this.providingData, obj.providingData) &&
        Objects.equals(this.userLocationData, obj.userLocationData) &&
        Objects.equals(this.bhtMarketing, obj.bhtMarketing) &&
        Objects.equals(this.profiling, obj.profiling);
    }

    /**
     * Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237, while null counts 0. With only
     * profiling set to true, the hash is 31^4 * 31 + 1231 = 28629151 + 1231 = 28630382.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.promotionalNotification, this.providingData, this.userLocationData, this.bhtMarketing, this.profiling);
    }

    /**
    * Get bhtMarketing
    * @return bhtMarketing
    */
    @Schema(description = "Boolean")
    public Boolean isBhtMarketing() {
        return bhtMarketing;
    }

    /**
    * Get profiling
    * @return profiling
    */
    @Schema(description = "Boolean")
    public Boolean isProfiling() {
        return profiling;
    }

    /**
    * Get promotionalNotification
    * @return promotionalNotification
    */
    @Schema(description = "Boolean")
    public Boolean isPromotionalNotification() {
        return promotionalNotification;
    }

    /**
    * Get providingData
    * @return providingData
    */
    @Schema(description = "Boolean")
    public Boolean isProvidingData() {
        return providingData;
    }

    /**
    * Get userLocationData
    * @return userLocationData
    */
    @Schema(description = "Boolean")
    public Boolean isUserLocationData() {
        return userLocationData;
    }

    /**
     * Each chainable flag method stores its value, null included, and returns this so several
     * consents can be set in one expression.
     */
    public GDPR profiling(Boolean profiling){
        this.profiling = profiling;
        return this;
    }

    public GDPR promotionalNotification(Boolean promotionalNotification){
        this.promotionalNotification = promotionalNotification;
        return this;
    }

    public GDPR providingData(Boolean providingData){
        this.providingData = providingData;
        return this;
    }

    public void setBhtMarketing(Boolean bhtMarketing) {
        this.bhtMarketing = bhtMarketing;
    }

    public void setProfiling(Boolean profiling) {
        this.profiling = profiling;
    }

    public void setPromotionalNotification(Boolean promotionalNotification) {
        this.promotionalNotification = promotionalNotification;
    }

    public void setProvidingData(Boolean providingData) {
        this.providingData = providingData;
    }

    public void setUserLocationData(Boolean userLocationData) {
        this.userLocationData = userLocationData;
    }

    @Override
    public java.lang.String toString() {
        // Lists the flags in declaration order. Each flag prints as true, false or null.
        StringBuilder val = new StringBuilder();
        val.append("class GDPR {\n");
        val.append("    promotionalNotification: ").append(toIndentedString(promotionalNotification)).append("\n");
        val.append("    providingData: ").append(toIndentedString(providingData)).append("\n");
        val.append("    userLocationData: ").append(toIndentedString(userLocationData)).append("\n");
        val.append("    bhtMarketing: ").append(toIndentedString(bhtMarketing)).append("\n");
        val.append("    profiling: ").append(toIndentedString(profiling)).append("\n");
        val.append("}");
        return val.toString();
    }

    private String toIndentedString(java.lang.Object o) {
        // A null flag prints as null. The newline replacement only matters for multi-line values,
        // which a Boolean never produces.
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Sets the location-data flag and returns this instance, mirroring setUserLocationData.
     */
    public GDPR userLocationData(Boolean userLocationData){
        this.userLocationData = userLocationData;
        return this;
    }

}
