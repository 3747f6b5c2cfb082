/*
 * Holds an online payment's amount and reference as two strings that Gson maps from the
 * AmountFening and Reference JSON keys. Both fields can be set through void setters or chaining
 * methods, and equality and hashing use exactly these two fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class OnlinePayBill {
  /**
   * The amount stays a string, with no numeric parsing or range check here, so any text passes
   * through unchanged.
   */
  @SerializedName("AmountFening")
  private String amountFening = null;

  @SerializedName("Reference")
  private String reference = null;

  private String toIndentedString(Object obj) {
    return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
  }

  public OnlinePayBill amountFening(String value) {
    this.amountFening = value;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Instances of subclasses are never equal, because getClass must match exactly.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OnlinePayBill onlinePayBill = (OnlinePayBill) o;
    return Objects.equals(this.amountFening, onlinePayBill.amountFening)
        && Objects.equals(this.reference, onlinePayBill.reference);
  }

  @Schema(description = "")
  public String getAmountFening() {
    return amountFening;
  }

  @Schema(description = "")
  public String getReference() {
    return reference;
  }

  @Override
  public int hashCode() {
    return Objects.hash(amountFening, reference);
  }

  public OnlinePayBill reference(String value) {
    this.reference = value;
    return this;
  }

  public void setAmountFening(String str) {
    this.amountFening = str;
  }

  public void setReference(String str) {
    this.reference = str;
  }

  @Override
  public String toString() {
    // Prints one line per field; null fields print as null through toIndentedString.
    return "class OnlinePayBill {\n    amountFening: " + toIndentedString(amountFening) + "\n    reference: " + toIndentedString(reference) + "\n}";
  }
}
