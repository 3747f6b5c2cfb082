/*
 * Holds a prepaid customer's package, balance, validity, status and five best numbers, all as
 * strings. Gson fills the fields from JSON keys such as "package" and "best_number_1", or code
 * fills them through plain setters and chainable methods. Each chainable method sets one field and
 * returns the same instance, so new BasicPrepaidCustomerInfo().balance("10").status("active")
 * builds a single object in place. The equals, hashCode and toString methods all cover the same
 * nine fields, in the same order.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class BasicPrepaidCustomerInfo {
    /**
     * The Java field needs the leading underscore because package is a reserved word. The
     * serialized name maps it back to the JSON key "package". Every field starts null, so a key
     * missing from the JSON leaves its field null.
     */
    @SerializedName("package") private String _package = null;
    @SerializedName("balance") private String balance = null;
    @SerializedName("validity") private String validity = null;
    @SerializedName("status") private String status = null;
    /**
     * The five best-number slots are independent. Nothing orders them or stops the same number
     * from appearing in several slots.
     */
    @SerializedName("best_number_1") private String bestNumber1 = null;
    @SerializedName("best_number_2") private String bestNumber2 = null;
    @SerializedName("best_number_3") private String bestNumber3 = null;
    @SerializedName("best_number_4") private String bestNumber4 = null;
    @SerializedName("best_number_5") private String bestNumber5 = null;

    /**
     * The getter and setter are named getPackage and setPackage, but this chainable method keeps
     * the underscore because a method cannot be named package.
     */
    public BasicPrepaidCustomerInfo _package(String _package){
        this._package = _package;
        return this;
    }

    public BasicPrepaidCustomerInfo balance(String balance){
        this.balance = balance;
        return this;
    }

    public BasicPrepaidCustomerInfo bestNumber1(String bestNumber1){
        this.bestNumber1 = bestNumber1;
        return this;
    }

    public BasicPrepaidCustomerInfo bestNumber2(String bestNumber2){
        this.bestNumber2 = bestNumber2;
        return this;
    }

    public BasicPrepaidCustomerInfo bestNumber3(String bestNumber3){
        this.bestNumber3 = bestNumber3;
        return this;
    }

    public BasicPrepaidCustomerInfo bestNumber4(String bestNumber4){
        this.bestNumber4 = bestNumber4;
        return this;
    }

    public BasicPrepaidCustomerInfo bestNumber5(String bestNumber5){
        this.bestNumber5 = bestNumber5;
        return this;
    }

    /**
     * Compares field by field rather than by identity, so two separately built objects with the
     * same values are equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain BasicPrepaidCustomerInfo, even when every field matches.
        if (o == null || getClass() != o.getClass())
            return false;
        BasicPrepaidCustomerInfo obj = (BasicPrepaidCustomerInfo)o;
        // Objects.equals treats two nulls as equal, so two fresh instances with no fields set
        // compare equal.
        return Objects.equals(this._package, obj._package) &&
        Objects.equals(this.balance, obj.balance) &&
        Objects.equals(this.validity, obj.validity) && 
        Objects.equals(this.status, obj.status) &&
        Objects.equals(this.bestNumber1, obj.bestNumber1) &&
        Objects.equals(this.bestNumber2, obj.bestNumber2) &&
        Objects.equals(this.bestNumber3, obj.bestNumber3) &&
        Objects.equals(this.bestNumber4, obj.bestNumber4) &&
        Objects.equals(this.bestNumber5, obj.bestNumber5);
    }

    /**
     * The schema description only documents the property for OpenAPI. Gson reads and writes the
     * fields directly under their serialized names and does not go through these getters.
     */
    @Schema(description = "Customer balance, iznosKredita")
    public String getBalance() {
        return balance;
    }

    @Schema(description = "Customer best_number_1, najbrojevi")
    public String getBestNumber1() {
        return bestNumber1;
    }

    @Schema(description = "Customer best_number_2, najbrojevi")
    public String getBestNumber2() {
        return bestNumber2;
    }

    @Schema(description = "Customer best_number_3, najbrojevi")
    public String getBestNumber3() {
        return bestNumber3;
    }

    @Schema(description = "Customer best_number_4, najbrojevi")
    public String getBestNumber4() {
        return bestNumber4;
    }

    @Schema(description = "Customer best_number_5, najbrojevi")
    public String getBestNumber5() {
        return bestNumber5;
    }

    @Schema(description = "Customer package, nazivPaketa")
    public String getPackage() {
        return _package;
    }

    @Schema(description = "Customer status, stanjePrikljucka")
    public String getStatus() {
        return status;
    }

    @Schema(description = "Customer validity date, datumVa\u00ef\u00bf\u00bdenja")
    public String getValidity() {
        return validity;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects get equal hashes. A field
     * added to one of the two methods must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            this._package,
            this.balance,
            this.validity,
            this.status,
            this.bestNumber1,
            this.bestNumber2,
            this.bestNumber3,
            this.bestNumber4,
            this.bestNumber5
        );
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBestNumber1(String bestNumber1) {
        this.bestNumber1 = bestNumber1;
    }

    public void setBestNumber2(String bestNumber2) {
        this.bestNumber2 = bestNumber2;
    }

    public void setBestNumber3(String bestNumber3) {
        this.bestNumber3 = bestNumber3;
    }

    public void setBestNumber4(String bestNumber4) {
        this.bestNumber4 = bestNumber4;
    }

    public void setBestNumber5(String bestNumber5) {
        this.bestNumber5 = bestNumber5;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public BasicPrepaidCustomerInfo status(String status){
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Writes one field per line, indented four spaces, between a class header and a closing
        // brace. Unset fields print as the text null.
        StringBuilder val = new StringBuilder();
        val.append("class BasicPrepaidCustomerInfo {\n");
        val.append("    _package: ").append(toIndentedString(_package)).append("\n");
        val.append("    balance: ").append(toIndentedString(balance)).append("\n");
        val.append("    validity: ").append(toIndentedString(validity)).append("\n");
        val.append("    status: ").append(toIndentedString(status)).append("\n");
        val.append("    bestNumber1: ").append(toIndentedString(bestNumber1)).append("\n");
        val.append("    bestNumber2: ").append(toIndentedString(bestNumber2)).append("\n");
        val.append("    bestNumber3: ").append(toIndentedString(bestNumber3)).append("\n");
        val.append("    bestNumber4: ").append(toIndentedString(bestNumber4)).append("\n");
        val.append("    bestNumber5: ").append(toIndentedString(bestNumber5)).append("\n");
        val.append("}");
        return val.toString();
    }

    private String toIndentedString(java.lang.Object o) {
        // Returns the word "null" for a missing value instead of throwing. Each newline inside a
        // value gains four spaces after it, so "a\nb" prints as "a\n    b" and the continuation
        // stays under its field.
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Like the other chainable methods, this overwrites whatever was stored, including with null,
     * and returns this for further calls.
     */
    public BasicPrepaidCustomerInfo validity(String validity) {
        this.validity = validity;
        return this;
    }

}
