/*
 * Holds the two String values, ba_id and email, sent as JSON through Gson. It can be filled by
 * chained methods that return this or by void setters. equals, hashCode and toString all cover
 * both fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ActivateEBill {
  /**
   * The JSON key is ba_id in snake case, while the Java field is baId.
   */
  @SerializedName("ba_id")
  private String baId = null;
  @SerializedName("email")
  private String email = null;

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents any line breaks in a value by four spaces and prints null as the text null.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Returns this so both values can be set in one expression, e.g. new
   * ActivateEBill().baId(a).email(b).
   */
  public ActivateEBill baId(String baId) {
    this.baId = baId;
    return this;
  }

  /**
   * Get baId
   *
   * @return baId
   **/
  @Schema(description = "param ba_id")
  public String getBaId() {
    return baId;
  }

  public void setBaId(String baId) {
    this.baId = baId;
  }

  public ActivateEBill email(String email) {
    this.email = email;
    return this;
  }

  /**
   * Get email
   *
   * @return email
   **/
  @Schema(description = "param email")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActivateEBill activateEBill = (ActivateEBill) o;
    // Two requests are equal only when both ba_id and email match as text, with null matching
    // null.
    return Objects.equals(this.baId, activateEBill.baId) && Objects.equals(this.email, activateEBill.email);
  }

  @Override
  public int hashCode() {
    return Objects.hash(baId, email);
  }


  @Override
  public String toString() {
    return "class ActivateEBill {\n" +
            "    baId: " + toIndentedString(baId) + "\n" +
            "    email: " + toIndentedString(email) + "\n" +
            "}";
  }

}
