/*
 * Carries one account item with a reference as a Gson-mapped object, holding all eight values as
 * Strings under capitalised JSON keys such as "Invoice". Values come in either through chained
 * methods that return the same instance or through void setters, and both write the same fields.
 * equals, hashCode and toString cover the same eight fields in the same order, so they stay
 * consistent only while a field change is made in all three. Every field starts as null, and it
 * stays null when Gson finds no matching key.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ARItemsWithReference {
  /**
   * The keys begin with a capital letter, and Gson matching is case-sensitive, so a JSON key
   * "invoice" would leave this field null.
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
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field becomes the literal text null, so printing never fails on missing values.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline, so "x\ny" prints as "x\n    y" and stays under its
    // label.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chained form of setCurrentState, which returns this so several fields can be set in one
   * expression.
   */
  public ARItemsWithReference currentState(String currentState) {
    this.currentState = currentState;
    return this;
  }


  public ARItemsWithReference date(String date) {
    this.date = date;
    return this;
  }

  public ARItemsWithReference description(String description) {
    this.description = description;
    return this;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass is used instead of instanceof, so a subclass instance never compares equal to this
    // type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ARItemsWithReference arItemsWithReference = (ARItemsWithReference) o;
    // Compares field by field with null-safe equality; amounts are Strings, so "5" and "5.00"
    // count as different.
    return Objects.equals(this.invoice, arItemsWithReference.invoice) &&
            Objects.equals(this.reference, arItemsWithReference.reference) &&
            Objects.equals(this.date, arItemsWithReference.date) &&
            Objects.equals(this.description, arItemsWithReference.description) &&
            Objects.equals(this.sumOwes, arItemsWithReference.sumOwes) &&
            Objects.equals(this.currentState, arItemsWithReference.currentState) &&
            Objects.equals(this.sumDemand, arItemsWithReference.sumDemand) &&
            Objects.equals(this.totalPaid, arItemsWithReference.totalPaid);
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
    // Uses the same eight fields as equals, so objects that compare equal always hash the same,
    // which HashMap and HashSet rely on.
    return Objects.hash(invoice, reference, date, description, sumOwes, currentState, sumDemand, totalPaid);
  }


  public ARItemsWithReference invoice(String invoice) {
    this.invoice = invoice;
    return this;
  }


  public ARItemsWithReference reference(String reference) {
    this.reference = reference;
    return this;
  }

  /**
   * Void setter that writes the same field as currentState(String) and is kept for bean-style
   * access.
   */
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

  public ARItemsWithReference sumDemand(String sumDemand) {
    this.sumDemand = sumDemand;
    return this;
  }


  public ARItemsWithReference sumOwes(String sumOwes) {
    this.sumOwes = sumOwes;
    return this;
  }

  @Override
  public String toString() {
    // The output lists fields in declaration order and prints a null field as null.
    return "class ARItemsWithReference {\n" +
            "    invoice: " + toIndentedString(invoice) + "\n" +
            "    reference: " + toIndentedString(reference) + "\n" +
            "    date: " + toIndentedString(date) + "\n" +
            "    description: " + toIndentedString(description) + "\n" +
            "    sumOwes: " + toIndentedString(sumOwes) + "\n" +
            "    currentState: " + toIndentedString(currentState) + "\n" +
            "    sumDemand: " + toIndentedString(sumDemand) + "\n" +
            "    totalPaid: " + toIndentedString(totalPaid) + "\n" +
            "}";
  }

  public ARItemsWithReference totalPaid(String totalPaid) {
    this.totalPaid = totalPaid;
    return this;
  }
}
