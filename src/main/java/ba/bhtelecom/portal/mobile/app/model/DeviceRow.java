/*
 * Describes one device on a customer account: its name, change date, contract relationship and end
 * date, price, discount, amount, and total and remaining installments. Gson maps each field to a
 * PascalCase JSON key such as "DeviceName", or code sets fields through setters or chainable
 * methods that return the same instance. The equals, hashCode and toString methods read the same
 * nine fields, in declaration order.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class DeviceRow {

  /**
   * The JSON keys are capitalised and must match exactly, because Gson compares serialized names
   * case-sensitively. A differently cased key leaves the field at its null default.
   */
  @SerializedName("DeviceName") private String deviceName = null;
  @SerializedName("ChangeDate") private String changeDate = null;
  /**
   * The installment counts are kept as strings. Nothing here parses them or checks that the
   * remaining count is at most the total.
   */
  @SerializedName("NumberOfInstallments") private String numberOfInstallments = null;
  @SerializedName("ContractualRelationship") private String contractualRelationship = null;
  @SerializedName("ContractUpToDate") private String contractUpToDate = null;
  /**
   * Price, discount and amount are three independent strings. This class never derives the amount
   * from the price and discount, so callers must keep them consistent.
   */
  @SerializedName("Price") private String price = null;
  @SerializedName("Discount") private String discount = null;
  @SerializedName("Amount") private String amount = null;
  @SerializedName("RemainingInstallments") private String remainingInstallments = null;

  /**
   * Chainable methods mutate this instance and return it rather than a copy, so a shared DeviceRow
   * changes for every holder.
   */
  public DeviceRow amount(String amount){
    this.amount = amount;
    return this;
  }

  public DeviceRow changeDate(String changeDate){
    this.changeDate = changeDate;
    return this;
  }

  public DeviceRow contractUpToDate(String contractUpToDate){
    this.contractUpToDate = contractUpToDate;
    return this;
  }

  public DeviceRow contractualRelationship(String contractualRelationship){
    this.contractualRelationship = contractualRelationship;
    return this;
  }

  public DeviceRow deviceName(String deviceName){
    this.deviceName = deviceName;
    return this;
  }

  public DeviceRow discount(String discount){
    this.discount = discount;
    return this;
  }

  /**
   * A reflexive shortcut comes first, then a null and exact-class check. Because the check uses
   * getClass, subclasses never compare equal to a DeviceRow.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    DeviceRow obj = (DeviceRow)o;
    // Compares all nine fields with Objects.equals, which matches two nulls. Rows that differ only
    // in one unset versus empty-string field are therefore not equal.
    return Objects.equals(this.deviceName, obj.deviceName) &&
    Objects.equals(this.changeDate, obj.changeDate) &&
    Objects.equals(this.numberOfInstallments, obj.numberOfInstallments) &&
    Objects.equals(this.contractualRelationship, obj.contractualRelationship) &&
    Objects.equals(this.contractUpToDate, obj.contractUpToDate) &&
    Objects.equals(this.price, obj.price) &&
    Objects.equals(this.discount, obj.discount) &&
    Objects.equals(this.amount, obj.amount) &&
    Objects.equals(this.remainingInstallments, obj.remainingInstallments);
  }

  /**
  * Get amount
  * @return amount
  */
  @Schema(description = "")
  public String getAmount() {
    return amount;
  }

  /**
  * Get changeDate
  * @return changeDate
  */
  @Schema(description = "")
  public String getChangeDate() {
    return changeDate;
  }

  /**
  * Get contractUpToDate
  * @return contractUpToDate
  */
  @Schema(description = "")
  public String getContractUpToDate() {
    return contractUpToDate;
  }

  /**
  * Get contractualRelationship
  * @return contractualRelationship
  */
  @Schema(description = "")
  public String getContractualRelationship() {
    return contractualRelationship;
  }

  /**
  * Get deviceName
  * @return deviceName
  */
  @Schema(description = "")
  public String getDeviceName() {
    return deviceName;
  }

  /**
  * Get discount
  * @return discount
  */
  @Schema(description = "")
  public String getDiscount() {
    return discount;
  }

  /**
  * Get numberOfInstallments
  * @return numberOfInstallments
  */
  @Schema(description = "")
  public String getNumberOfInstallments() {
    return numberOfInstallments;
  }

  /**
  * Get price
  * @return price
  */
  @Schema(description = "")
  public String getPrice() {
    return price;
  }

  /**
  * Get remainingInstallments
  * @return remainingInstallments
  */
  @Schema(description = "")
  public String getRemainingInstallments() {
    return remainingInstallments;
  }

  /**
   * Objects.hash combines the fields as 31 times the running result plus each field's hash,
   * starting at 1 with nulls counting 0. This keeps the hash consistent with equals, which uses
   * the same field list.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.deviceName,this.changeDate,this.numberOfInstallments,this.contractualRelationship,this.contractUpToDate,this.price,this.discount,this.amount,this.remainingInstallments);
  }

  public DeviceRow numberOfInstallments(String numberOfInstallments){
    this.numberOfInstallments = numberOfInstallments;
    return this;
  }

  public DeviceRow price(String price){
    this.price = price;
    return this;
  }

  public DeviceRow remainingInstallments(String remainingInstallments){
    this.remainingInstallments = remainingInstallments;
    return this;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setChangeDate(String changeDate) {
    this.changeDate = changeDate;
  }

  public void setContractUpToDate(String contractUpToDate) {
    this.contractUpToDate = contractUpToDate;
  }

  public void setContractualRelationship(String contractualRelationship) {
    this.contractualRelationship = contractualRelationship;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public void setNumberOfInstallments(String numberOfInstallments) {
    this.numberOfInstallments = numberOfInstallments;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setRemainingInstallments(String remainingInstallments) {
    this.remainingInstallments = remainingInstallments;
  }

  @Override
  public java.lang.String toString() {
    // Each field appears on its own indented line, labelled with its Java name rather than its
    // JSON key, for example deviceName instead of DeviceName.
    StringBuilder val = new StringBuilder();
    val.append("class DeviceRow {\n");
    val.append("    deviceName: ").append(toIndentedString(deviceName)).append("\n");
    val.append("    changeDate: ").append(toIndentedString(changeDate)).append("\n");
    val.append("    numberOfInstallments: ").append(toIndentedString(numberOfInstallments)).append("\n");
    val.append("    contractualRelationship: ").append(toIndentedString(contractualRelationship)).append("\n");
    val.append("    contractUpToDate: ").append(toIndentedString(contractUpToDate)).append("\n");
    val.append("    price: ").append(toIndentedString(price)).append("\n");
    val.append("    discount: ").append(toIndentedString(discount)).append("\n");
    val.append("    amount: ").append(toIndentedString(amount)).append("\n");
    val.append("    remainingInstallments: ").append(toIndentedString(remainingInstallments)).append("\n");
    val.append("}");
    return val.toString();
  }

  private String toIndentedString(java.lang.Object o) {
    // Turns a null field into the literal text null. Embedded newlines are followed by four spaces
    // so multi-line values stay indented inside the block.
    if (o == null) return "null";
    return o.toString().replace("\n", "\n    ");
  }

}
