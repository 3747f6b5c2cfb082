/*
 * Holds basic customer details, namely two identifiers, a name, a type and a class, as Strings
 * mapped to snake-case JSON keys through Gson. Values are set through chained methods that return
 * this or through void setters that write the same fields. equals and hashCode compare and hash
 * all five fields. toString prints them one per line.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class BasicCustomerInfo {
  /**
   * Gson reads and writes this field under ca_id; renaming the Java field does not change the JSON
   * key.
   */
  @SerializedName("ca_id")
  private String caId = null;
  @SerializedName("ba_id")
  private String baId = null;
  @SerializedName("customer_name")
  private String customerName = null;
  @SerializedName("customer_type")
  private String customerType = null;
  @SerializedName("customer_class")
  private String customerClass = null;

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null value prints as null, so an object with unset fields can still be printed.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline, so "x\ny" prints as "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chained setter that returns the same instance, e.g. new
   * BasicCustomerInfo().caId(a).baId(b).customerName(c).
   */
  public BasicCustomerInfo baId(String baId) {
    this.baId = baId;
    return this;
  }


  /**
   * Schema descriptions feed the generated API documentation only and do not affect the JSON key.
   */
  @Schema(description = "Customer ba_id")
  public String getBaId() {
    return baId;
  }


  public BasicCustomerInfo caId(String caId) {
    this.caId = caId;
    return this;
  }


  @Schema(description = "Customer ca_id")
  public String getCaId() {
    return caId;
  }


  public BasicCustomerInfo customerClass(String customerClass) {
    this.customerClass = customerClass;
    return this;
  }


  @Schema(description = "Customer class, klasa Korisnika")
  public String getCustomerClass() {
    return customerClass;
  }


  public BasicCustomerInfo customerName(String customerName) {
    this.customerName = customerName;
    return this;
  }


  @Schema(description = "Customer name, nazivKorisnika")
  public String getCustomerName() {
    return customerName;
  }

  public BasicCustomerInfo customerType(String customerType) {
    this.customerType = customerType;
    return this;
  }


  @Schema(description = "Customer type, tipKorisnika")
  public String getCustomerType() {
    return customerType;
  }

  /**
   * Void setter for baId, for bean-style frameworks and callers; it writes the same field as
   * baId(String).
   */
  public void setBaId(String baId) {
    this.baId = baId;
  }

  public void setCaId(String caId) {
    this.caId = caId;
  }

  public void setCustomerClass(String customerClass) {
    this.customerClass = customerClass;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public void setCustomerType(String customerType) {
    this.customerType = customerType;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison means a subclass instance never equals a BasicCustomerInfo, which
    // keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BasicCustomerInfo basicCustomerInfo = (BasicCustomerInfo) o;
    // Two customers are equal only when all five fields match as text, with null matching null.
    return Objects.equals(this.caId, basicCustomerInfo.caId) &&
        Objects.equals(this.baId, basicCustomerInfo.baId) &&
        Objects.equals(this.customerName, basicCustomerInfo.customerName) &&
        Objects.equals(this.customerType, basicCustomerInfo.customerType) &&
        Objects.equals(this.customerClass, basicCustomerInfo.customerClass);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects always share a hash code.
    return Objects.hash(caId, baId, customerName, customerType, customerClass);
  }


  @Override
  public String toString() {
    // Fields are printed in declaration order, each on a four-space indented line.
    return "class BasicCustomerInfo {\n" +
        "    caId: " + toIndentedString(caId) + "\n" +
        "    baId: " + toIndentedString(baId) + "\n" +
        "    customerName: " + toIndentedString(customerName) + "\n" +
        "    customerType: " + toIndentedString(customerType) + "\n" +
        "    customerClass: " + toIndentedString(customerClass) + "\n" +
        "}";
  }

}
