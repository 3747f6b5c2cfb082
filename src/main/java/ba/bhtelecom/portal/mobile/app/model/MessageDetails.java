/*
 * Holds one message's detail record as a mutable bean that Gson fills from, or writes to, JSON
 * whose keys are the capitalised strings in each @SerializedName annotation. Every field starts
 * null, so a key missing from the JSON leaves its field null, and callers must expect null from
 * every getter. Values can be set through void setters or through same-named chaining methods that
 * return this, in any order. equals, hashCode and toString all read the same seventeen fields, so
 * a field added to one of them must be added to all three.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class MessageDetails {
    /**
     * Gson matches the annotation string, not the Java field name, so renaming the field keeps the
     * wire format, while editing the string changes which JSON key is read.
     */
    @SerializedName("CaId")
    private String caId = null;

    /**
     * Boxed Boolean rather than boolean, so an absent key stays null instead of turning into
     * false; messageDeletedFlag works the same way.
     */
    @SerializedName("DeletionEnabledFlag")
    private Boolean deletionEnabledFlag = null;

    @SerializedName("ErrorCode1")
    private String errorCode1 = null;

    @SerializedName("ErrorDescription1")
    private String errorDescription1 = null;

    @SerializedName("LP")
    private String LP = null;

    @SerializedName("MessageCategory")
    private String messageCategory = null;

    @SerializedName("MessageDeletedFlag")
    private Boolean messageDeletedFlag = null;

    /**
     * Stored as the raw string received, and nothing here decodes it; toString prints it whole, so
     * logged output grows with its length.
     */
    @SerializedName("MessageDetailImageBase64")
    private String messageDetailImageBase64 = null;

    @SerializedName("MessageDetailText")
    private String messageDetailText = null;

    /**
     * Kept as text like the open, pinned and favourite flags below; this class never converts any
     * of them to a boolean.
     */
    @SerializedName("MessageFavoriteFlag")
    private String messageFavoriteFlag = null;

    @SerializedName("MessageID")
    private String messageID = null;

    @SerializedName("MessageOpenDetailsFlag")
    private String messageOpenDetailsFlag = null;

    @SerializedName("MessageOpenListFlag")
    private String messageOpenListFlag = null;

    @SerializedName("MessagePinnedFlag")
    private String messagePinnedFlag = null;

    /**
     * The start date stays a string with no parsing or format check, so whatever text the JSON
     * carries is accepted.
     */
    @SerializedName("MessageStartDate")
    private String messageStartDate = null;

    @SerializedName("MessageTitle")
    private String messageTitle = null;

    @SerializedName("Msisdn")
    private String msisdn = null;

    /**
     * Indents every line after the first by four spaces, so a value with embedded newlines stays
     * nested under its label in toString; for example "a\nb" becomes "a\n    b". A null value
     * prints as the word null instead of throwing.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent setter that assigns the field and returns this, so calls chain as new
     * MessageDetails().LP(x).caId(y); every other method named after a field follows this pattern.
     */
    public MessageDetails LP(String value) {
        LP = value;
        return this;
    }

    public MessageDetails caId(String value) {
        caId = value;
        return this;
    }

    public MessageDetails deletionEnabledFlag(Boolean value) {
        deletionEnabledFlag = value;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // MessageDetails, even when all fields match.
        if (obj == null || getClass() != obj.getClass()) return false;
        MessageDetails other = (MessageDetails) obj;
        // Objects.equals treats two nulls as equal, so two freshly built empty instances compare
        // equal.
        return Objects.equals(caId, other.caId) &&
                Objects.equals(deletionEnabledFlag, other.deletionEnabledFlag) &&
                Objects.equals(errorCode1, other.errorCode1) &&
                Objects.equals(errorDescription1, other.errorDescription1) &&
                Objects.equals(LP, other.LP) &&
                Objects.equals(messageCategory, other.messageCategory) &&
                Objects.equals(messageDeletedFlag, other.messageDeletedFlag) &&
                Objects.equals(messageDetailImageBase64, other.messageDetailImageBase64) &&
                Objects.equals(messageDetailText, other.messageDetailText) &&
                Objects.equals(messageFavoriteFlag, other.messageFavoriteFlag) &&
                Objects.equals(messageID, other.messageID) &&
                Objects.equals(messageOpenDetailsFlag, other.messageOpenDetailsFlag) &&
                Objects.equals(messageOpenListFlag, other.messageOpenListFlag) &&
                Objects.equals(messagePinnedFlag, other.messagePinnedFlag) &&
                Objects.equals(messageStartDate, other.messageStartDate) &&
                Objects.equals(messageTitle, other.messageTitle) &&
                Objects.equals(msisdn, other.msisdn);
    }

    public MessageDetails errorCode1(String value) {
        errorCode1 = value;
        return this;
    }

    public MessageDetails errorDescription1(String value) {
        errorDescription1 = value;
        return this;
    }

    @Schema(description = "message parameter")
    public String getCaId() {
        return caId;
    }

    @Schema(description = "message parameter")
    public String getErrorCode1() {
        return errorCode1;
    }

    @Schema(description = "message parameter")
    public String getErrorDescription1() {
        return errorDescription1;
    }

    @Schema(description = "message parameter")
    public String getLP() {
        return LP;
    }

    @Schema(description = "message parameter")
    public String getMessageCategory() {
        return messageCategory;
    }

    @Schema(description = "message parameter")
    public String getMessageDetailImageBase64() {
        return messageDetailImageBase64;
    }

    @Schema(description = "message parameter")
    public String getMessageDetailText() {
        return messageDetailText;
    }

    @Schema(description = "message parameter")
    public String getMessageFavoriteFlag() {
        return messageFavoriteFlag;
    }

    @Schema(description = "message parameter")
    public String getMessageID() {
        return messageID;
    }

    @Schema(description = "message parameter")
    public String getMessageOpenDetailsFlag() {
        return messageOpenDetailsFlag;
    }

    @Schema(description = "message parameter")
    public String getMessageOpenListFlag() {
        return messageOpenListFlag;
    }

    @Schema(description = "message parameter")
    public String getMessagePinnedFlag() {
        return messagePinnedFlag;
    }

    @Schema(description = "message parameter")
    public String getMessageStartDate() {
        return messageStartDate;
    }

    @Schema(description = "message parameter")
    public String getMessageTitle() {
        return messageTitle;
    }

    @Schema(description = "message parameter")
    public String getMsisdn() {
        return msisdn;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the hashes of equal objects
        // equal. Every field is mutable, so changing one after the object is placed in a
        // hash-based collection leaves it filed under the old hash.
        return Objects.hash(caId, deletionEnabledFlag, errorCode1, errorDescription1, LP, messageCategory,
                messageDeletedFlag, messageDetailImageBase64, messageDetailText, messageFavoriteFlag, messageID,
                messageOpenDetailsFlag, messageOpenListFlag, messagePinnedFlag, messageStartDate, messageTitle, msisdn);
    }

    /**
     * Returns the boxed value, which is null when the key was absent; unboxing it into a primitive
     * boolean would then throw NullPointerException.
     */
    @Schema(description = "message parameter")
    public Boolean isDeletionEnabledFlag() {
        return deletionEnabledFlag;
    }

    @Schema(description = "message parameter")
    public Boolean isMessageDeletedFlag() {
        return messageDeletedFlag;
    }

    public MessageDetails messageCategory(String value) {
        messageCategory = value;
        return this;
    }

    public MessageDetails messageDeletedFlag(Boolean value) {
        messageDeletedFlag = value;
        return this;
    }

    public MessageDetails messageDetailImageBase64(String value) {
        messageDetailImageBase64 = value;
        return this;
    }

    public MessageDetails messageDetailText(String value) {
        messageDetailText = value;
        return this;
    }

    public MessageDetails messageFavoriteFlag(String value) {
        messageFavoriteFlag = value;
        return this;
    }

    public MessageDetails messageID(String value) {
        messageID = value;
        return this;
    }

    public MessageDetails messageOpenDetailsFlag(String value) {
        messageOpenDetailsFlag = value;
        return this;
    }

    public MessageDetails messageOpenListFlag(String value) {
        messageOpenListFlag = value;
        return this;
    }

    public MessageDetails messagePinnedFlag(String value) {
        messagePinnedFlag = value;
        return this;
    }

    public MessageDetails messageStartDate(String value) {
        messageStartDate = value;
        return this;
    }

    public MessageDetails messageTitle(String value) {
        messageTitle = value;
        return this;
    }

    public MessageDetails msisdn(String value) {
        msisdn = value;
        return this;
    }

    /**
     * Bean-style setters write the same fields as the chaining methods but return nothing; neither
     * kind validates its input, and both accept null.
     */
    public void setCaId(String str) {
        caId = str;
    }

    public void setDeletionEnabledFlag(Boolean bool) {
        deletionEnabledFlag = bool;
    }

    public void setErrorCode1(String str) {
        errorCode1 = str;
    }

    public void setErrorDescription1(String str) {
        errorDescription1 = str;
    }

    public void setLP(String str) {
        LP = str;
    }

    public void setMessageCategory(String str) {
        messageCategory = str;
    }

    public void setMessageDeletedFlag(Boolean bool) {
        messageDeletedFlag = bool;
    }

    public void setMessageDetailImageBase64(String str) {
        messageDetailImageBase64 = str;
    }

    public void setMessageDetailText(String str) {
        messageDetailText = str;
    }

    public void setMessageFavoriteFlag(String str) {
        messageFavoriteFlag = str;
    }

    public void setMessageID(String str) {
        messageID = str;
    }

    public void setMessageOpenDetailsFlag(String str) {
        messageOpenDetailsFlag = str;
    }

    public void setMessageOpenListFlag(String str) {
        messageOpenListFlag = str;
    }

    public void setMessagePinnedFlag(String str) {
        messagePinnedFlag = str;
    }

    public void setMessageStartDate(String str) {
        messageStartDate = str;
    }

    public void setMessageTitle(String str) {
        messageTitle = str;
    }

    public void setMsisdn(String str) {
        msisdn = str;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one indented label per field in declaration order; an
        // empty instance yields every label followed by null.
        return "class MessageDetails {\n    caId: " + toIndentedString(caId) + "\n    deletionEnabledFlag: " + toIndentedString(deletionEnabledFlag) + "\n    errorCode1: " + toIndentedString(errorCode1) + "\n    errorDescription1: " + toIndentedString(errorDescription1) + "\n    LP: " + toIndentedString(LP) + "\n    messageCategory: " + toIndentedString(messageCategory) + "\n    messageDeletedFlag: " + toIndentedString(messageDeletedFlag) + "\n    messageDetailImageBase64: " + toIndentedString(messageDetailImageBase64) + "\n    messageDetailText: " + toIndentedString(messageDetailText) + "\n    messageFavoriteFlag: " + toIndentedString(messageFavoriteFlag) + "\n    messageID: " + toIndentedString(messageID) + "\n    messageOpenDetailsFlag: " + toIndentedString(messageOpenDetailsFlag) + "\n    messageOpenListFlag: " + toIndentedString(messageOpenListFlag) + "\n    messagePinnedFlag: " + toIndentedString(messagePinnedFlag) + "\n    messageStartDate: " + toIndentedString(messageStartDate) + "\n    messageTitle: " + toIndentedString(messageTitle) + "\n    msisdn: " + toIndentedString(msisdn) + "\n}";
    }
}
