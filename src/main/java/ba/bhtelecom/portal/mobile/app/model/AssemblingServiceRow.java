/*
 * Models one row of a device entry with a device name, credit amount, number of payments and
 * contract, mapped to JSON through Gson. All four values are kept as Strings, including the count
 * and the amount, so no number parsing or checking happens here. Fields are set through chained
 * methods returning this or through void setters. equals, hashCode and toString cover all four
 * fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class AssemblingServiceRow   {
  /**
   * JSON keys are capitalised, so Gson leaves this field null when the incoming key uses a
   * different case.
   */
  @SerializedName("DeviceName")
  private String deviceName = null;
  @SerializedName("CreditAmount")
  private String creditAmount = null;
  @SerializedName("NumberOfPayments")
  private String numberOfPayments = null;
  @SerializedName("Contract")
  private String contract = null;

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Prints a missing value as null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Shifts continuation lines right by four spaces, so "a\nb" prints as "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  public AssemblingServiceRow contract(String contract) {
    this.contract = contract;
    return this;
  }


  /**
   * An empty Schema description leaves this property without descriptive text in the generated API
   * documentation.
   */
  @Schema(description = "")
  public String getContract() {
    return contract;
  }


  public AssemblingServiceRow creditAmount(String creditAmount) {
    this.creditAmount = creditAmount;
    return this;
  }


  @Schema(description = "")
  public String getCreditAmount() {
    return creditAmount;
  }

  public AssemblingServiceRow deviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }


  @Schema(description = "")
  public String getDeviceName() {
    return deviceName;
  }

  /**
   * Stored as a String, so a value like "12" is never checked to be a number or to be positive.
   */
  public AssemblingServiceRow numberOfPayments(String numberOfPayments) {
    this.numberOfPayments = numberOfPayments;
    return this;
  }


  @Schema(description = "")
  public String getNumberOfPayments() {
    return numberOfPayments;
  }

  public void setContract(String contract) {
    this.contract = contract;
  }

  public void setCreditAmount(String creditAmount) {
    this.creditAmount = creditAmount;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setNumberOfPayments(String numberOfPayments) {
    this.numberOfPayments = numberOfPayments;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses exact class equality, so a subclass instance is never equal to an AssemblingServiceRow.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AssemblingServiceRow assemblingServiceRow = (AssemblingServiceRow) o;
    // All four fields must match as text; "100" and "100.00" make rows unequal.
    return Objects.equals(this.deviceName, assemblingServiceRow.deviceName) &&
        Objects.equals(this.creditAmount, assemblingServiceRow.creditAmount) &&
        Objects.equals(this.numberOfPayments, assemblingServiceRow.numberOfPayments) &&
        Objects.equals(this.contract, assemblingServiceRow.contract);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields equals compares, keeping the two consistent for hash-based
    // collections.
    return Objects.hash(deviceName, creditAmount, numberOfPayments, contract);
  }



  @Override
  public String toString() {
    return "class AssemblingServiceRow {\n" +
        "    deviceName: " + toIndentedString(deviceName) + "\n" +
        "    creditAmount: " + toIndentedString(creditAmount) + "\n" +
        "    numberOfPayments: " + toIndentedString(numberOfPayments) + "\n" +
        "    contract: " + toIndentedString(contract) + "\n" +
        "}";
  }

}
