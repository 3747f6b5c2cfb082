/*
 * Carries one account item with a reference and a paid status as a Gson-mapped object, holding
 * nine String values under capitalised JSON keys. It repeats the eight fields of
 * ARItemsWithReference and adds paidStatus, but it is a separate class. Because equals compares
 * exact classes, an instance of this class never equals an ARItemsWithReference with the same
 * values. Fields are filled through chained methods returning this or through void setters.
 * equals, hashCode and toString each cover all nine fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ARItemsWithReferenceAndPaidStatus {
  /**
   * Gson reads and writes this field under the exact key "Invoice"; the match is case-sensitive.
   */
  @SerializedName("Invoice")
  private String invoice = null;
  @SerializedName("Reference")
  private String reference = null;
  @SerializedName("Date")
  private String date = null;
  @SerializedName("Description")
  private String description = null;

  @SerializedName("SumOwes")
  private String sumOwes = null;
  @SerializedName("CurrentState")
  private String currentState = null;
  @SerializedName("SumDemand")
  private String sumDemand = null;
  @SerializedName("TotalPaid")
  private String totalPaid = null;

  /**
   * The only field this class adds over the eight-field reference item; it is serialized under
   * "PaidStatus".
   */
  @SerializedName("PaidStatus")
  private String paidStatus = null;

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text null for a missing value, so toString never throws on an unfilled field.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces; "p\nq" becomes "p\n    q".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chained setter that returns this, e.g. new
   * ARItemsWithReferenceAndPaidStatus().invoice(a).paidStatus(b).
   */
  public ARItemsWithReferenceAndPaidStatus currentState(String currentState) {
    this.currentState = currentState;
    return this;
  }


  public ARItemsWithReferenceAndPaidStatus date(String date) {
    this.date = date;
    return this;
  }

  public ARItemsWithReferenceAndPaidStatus description(String description) {
    this.description = description;
    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so subclasses and the eight-field reference type are never
    // equal to this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ARItemsWithReferenceAndPaidStatus obg = (ARItemsWithReferenceAndPaidStatus) o;
    // All nine fields must match by null-safe text equality, and paidStatus is included, so two
    // items that differ only in paid status are unequal.
    return Objects.equals(this.invoice, obg.invoice) &&
            Objects.equals(this.reference, obg.reference) &&
            Objects.equals(this.date, obg.date) &&
            Objects.equals(this.description, obg.description) &&
            Objects.equals(this.sumOwes, obg.sumOwes) &&
            Objects.equals(this.currentState, obg.currentState) &&
            Objects.equals(this.sumDemand, obg.sumDemand) &&
            Objects.equals(this.totalPaid, obg.totalPaid) &&
            Objects.equals(this.paidStatus, obg.paidStatus);
  }

  @Schema(description = "ws param stanje")
  public String getCurrentState() {
    return currentState;
  }

  @Schema(description = "ws param datum")
  public String getDate() {
    return date;
  }

  @Schema(description = "ws param opis")
  public String getDescription() {
    return description;
  }

  @Schema(description = "ws param fakt")
  public String getInvoice() {
    return invoice;
  }

  /**
   * Schema descriptions only shape the generated API documentation and do not affect the JSON key
   * used.
   */
  @Schema(description = "ws param neverifikovaniZahtjev")
  public String getPaidStatus() {
    return paidStatus;
  }

  @Schema(description = "ws param referenca")
  public String getReference() {
    return reference;
  }


  @Schema(description = "ws param ukupnoRacun")
  public String getSumDemand() {
    return sumDemand;
  }


  @Schema(description = "ws param iznos")
  public String getSumOwes() {
    return sumOwes;
  }


  @Schema(description = "ws param ukupnoPlaceno")
  public String getTotalPaid() {
    return totalPaid;
  }

  @Override
  public int hashCode() {
    // Includes paidStatus together with the other eight fields, matching equals so equal objects
    // hash the same.
    return Objects.hash(invoice, reference, date, description, sumOwes, currentState, sumDemand, totalPaid, paidStatus);
  }

  public ARItemsWithReferenceAndPaidStatus invoice(String invoice) {
    this.invoice = invoice;
    return this;
  }

  /**
   * Chained setter for the added field; setPaidStatus writes the same field without returning
   * this.
   */
  public ARItemsWithReferenceAndPaidStatus paidStatus(String paidStatus) {
    this.paidStatus = paidStatus;
    return this;
  }

  public ARItemsWithReferenceAndPaidStatus reference(String reference) {
    this.reference = reference;
    return this;
  }

  public void setCurrentState(String currentState) {
    this.currentState = currentState;
  }


  public void setDate(String date) {
    this.date = date;
  }


  public void setDescription(String description) {
    this.description = description;
  }

  public void setInvoice(String invoice) {
    this.invoice = invoice;
  }

  /**
   * Void setter for paidStatus, for code that fills the object bean-style.
   */
  public void setPaidStatus(String paidStatus) {
    this.paidStatus = paidStatus;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setSumDemand(String sumDemand) {
    this.sumDemand = sumDemand;
  }

  public void setSumOwes(String sumOwes) {
    this.sumOwes = sumOwes;
  }

  public void setTotalPaid(String totalPaid) {
    this.totalPaid = totalPaid;
  }

  public ARItemsWithReferenceAndPaidStatus sumDemand(String sumDemand) {
    this.sumDemand = sumDemand;
    return this;
  }


  public ARItemsWithReferenceAndPaidStatus sumOwes(String sumOwes) {
    this.sumOwes = sumOwes;
    return this;
  }

  @Override
  public String toString() {
    // Prints all nine fields in declaration order, one indented line each, with null shown as
    // null.
    return "class ARItemsWithReferenceAndPaidStatus {\n" +
            "    invoice: " + toIndentedString(invoice) + "\n" +
            "    reference: " + toIndentedString(reference) + "\n" +
            "    date: " + toIndentedString(date) + "\n" +
            "    description: " + toIndentedString(description) + "\n" +
            "    sumOwes: " + toIndentedString(sumOwes) + "\n" +
            "    currentState: " + toIndentedString(currentState) + "\n" +
            "    sumDemand: " + toIndentedString(sumDemand) + "\n" +
            "    totalPaid: " + toIndentedString(totalPaid) + "\n" +
            "    paidStatus: " + toIndentedString(paidStatus) + "\n" +
            "}";
  }

  public ARItemsWithReferenceAndPaidStatus totalPaid(String totalPaid) {
    this.totalPaid = totalPaid;
    return this;
  }
}
