/*
 * Holds one row of account data that is read from and written to JSON through Gson, with every
 * value kept as a String under the key given in its @SerializedName annotation. Callers fill it
 * either through the chained methods, which set a field and return the same instance, or through
 * the void setters. Both kinds write the same fields, so the last call wins. equals, hashCode and
 * toString all walk the same eight fields, so a new field must be added to all three.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ARItemGSM {
  /**
   * Gson matches these keys case-sensitively, so renaming the Java field keeps the JSON name, but
   * editing the annotation changes what is read and written.
   */
  @SerializedName("invoice")
  private String invoice = null;
  @SerializedName("owes")
  private String owes = null;
  @SerializedName("paymentDate")
  private String paymentDate = null;
  @SerializedName("transactionType")
  private String transactionType = null;

  @SerializedName("status")
  private String status = null;
  @SerializedName("dueDate")
  private String dueDate = null;
  @SerializedName("sumDemand")
  private String sumDemand = null;

  @SerializedName("sumOwes")
  private String sumOwes = null;

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of throwing, so toString works on a partly
    // filled object.
    if (o == null) {
      return "null";
    }
    // Indenting after every line break keeps a multi-line value aligned under its label; for
    // example "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Returns this so calls can chain, e.g. new ARItemGSM().invoice(a).dueDate(b).
   */
  public ARItemGSM dueDate(String dueDate) {
    this.dueDate = dueDate;
    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes instead of using instanceof means a subclass instance is never equal
    // to an ARItemGSM, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ARItemGSM arItemGSM = (ARItemGSM) o;
    // Values compare as text, so amounts "10.0" and "10.00" make two objects unequal although they
    // are numerically the same; two nulls count as equal.
    return Objects.equals(this.invoice, arItemGSM.invoice) && Objects.equals(this.owes, arItemGSM.owes) &&
            Objects.equals(this.paymentDate, arItemGSM.paymentDate) &&
            Objects.equals(this.transactionType, arItemGSM.transactionType) &&
            Objects.equals(this.status, arItemGSM.status) &&
            Objects.equals(this.dueDate, arItemGSM.dueDate) &&
            Objects.equals(this.sumDemand, arItemGSM.sumDemand) &&
            Objects.equals(this.sumOwes, arItemGSM.sumOwes);
  }

  /**
   * These Schema descriptions only feed the generated API documentation and have no effect on the
   * JSON keys.
   */
  @Schema(description = "ws param datDpo")
  public String getDueDate() {
    return dueDate;
  }

  @Schema(description = "ws param fakt")
  public String getInvoice() {
    return invoice;
  }

  @Schema(description = "ws param sumRazlDugPotraz")
  public String getOwes() {
    return owes;
  }

  @Schema(description = "ws param datUplate")
  public String getPaymentDate() {
    return paymentDate;
  }

  @Schema(description = "ws param stat")
  public String getStatus() {
    return status;
  }

  @Schema(description = "ws param sumaPotrazuje")
  public String getSumDemand() {
    return sumDemand;
  }


  @Schema(description = "ws param sumaDuguje")
  public String getSumOwes() {
    return sumOwes;
  }


  @Schema(description = "ws param tipTrans")
  public String getTransactionType() {
    return transactionType;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects always give equal hash codes.
    return Objects.hash(invoice, owes, paymentDate, transactionType, status, dueDate, sumDemand, sumOwes);
  }

  public ARItemGSM invoice(String invoice) {
    this.invoice = invoice;
    return this;
  }

  public ARItemGSM owes(String owes) {
    this.owes = owes;
    return this;
  }

  public ARItemGSM paymentDate(String paymentDate) {
    this.paymentDate = paymentDate;
    return this;
  }

  /**
   * Bean-style setter for the same field the chained dueDate method writes; it returns void
   * instead of this.
   */
  public void setDueDate(String dueDate) {
    this.dueDate = dueDate;
  }

  public void setInvoice(String invoice) {
    this.invoice = invoice;
  }

  public void setOwes(String owes) {
    this.owes = owes;
  }

  public void setPaymentDate(String paymentDate) {
    this.paymentDate = paymentDate;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSumDemand(String sumDemand) {
    this.sumDemand = sumDemand;
  }

  public void setSumOwes(String sumOwes) {
    this.sumOwes = sumOwes;
  }

  public void setTransactionType(String transactionType) {
    this.transactionType = transactionType;
  }

  public ARItemGSM status(String status) {
    this.status = status;
    return this;
  }

  public ARItemGSM sumDemand(String sumDemand) {
    this.sumDemand = sumDemand;
    return this;
  }


  public ARItemGSM sumOwes(String sumOwes) {
    this.sumOwes = sumOwes;
    return this;
  }

  @Override
  public String toString() {
    // Each field goes on its own four-space indented line, with nested line breaks indented once
    // more by toIndentedString.
    return "class ARItemGSM {\n" +
            "    invoice: " + toIndentedString(invoice) + "\n" +
            "    owes: " + toIndentedString(owes) + "\n" +
            "    paymentDate: " + toIndentedString(paymentDate) + "\n" +
            "    transactionType: " + toIndentedString(transactionType) + "\n" +
            "    status: " + toIndentedString(status) + "\n" +
            "    dueDate: " + toIndentedString(dueDate) + "\n" +
            "    sumDemand: " + toIndentedString(sumDemand) + "\n" +
            "    sumOwes: " + toIndentedString(sumOwes) + "\n" +
            "}";
  }

  public ARItemGSM transactionType(String transactionType) {
    this.transactionType = transactionType;
    return this;
  }
}
