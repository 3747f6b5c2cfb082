/*
 * Carries the shorter list form of a message as a mutable bean that Gson maps to and from JSON
 * through the @SerializedName keys. Compared with MessageDetails, it drops the LP and Msisdn keys
 * and the detail text and image, and adds preview text and a preview image. It also types
 * ErrorCode1 and MessageFavoriteFlag as Boolean and MessageID as Long. Fields start null and can
 * be set through void setters or chaining methods in any order. equals, hashCode and toString all
 * cover the same fifteen fields.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class MessagePreview {
    @SerializedName("CaId")
    private String caId = null;

    @SerializedName("DeletionEnabledFlag")
    private Boolean deletionEnabledFlag = null;

    /**
     * Gson reads ErrorCode1 into a Boolean here, while MessageDetails keeps the same key as a
     * String; the getter is isErrorCode1, not getErrorCode1.
     */
    @SerializedName("ErrorCode1")
    private Boolean errorCode1 = null;

    @SerializedName("ErrorDescription1")
    private String errorDescription1 = null;

    @SerializedName("MessageCategory")
    private String messageCategory = null;

    @SerializedName("MessageDeletedFlag")
    private Boolean messageDeletedFlag = null;

    @SerializedName("MessageFavoriteFlag")
    private Boolean messageFavoriteFlag = null;

    /**
     * MessageID is a Long here but a String in MessageDetails, so comparing IDs across the two
     * types needs an explicit conversion, because Long.equals never matches a String.
     */
    @SerializedName("MessageID")
    private Long messageID = null;

    @SerializedName("MessageOpenDetailsFlag")
    private String messageOpenDetailsFlag = null;

    @SerializedName("MessageOpenListFlag")
    private String messageOpenListFlag = null;

    @SerializedName("MessagePinnedFlag")
    private String messagePinnedFlag = null;

    /**
     * Gson matches this key string exactly, and the field, its getter, its setter and its chaining
     * method all use the same spelling.
     */
    @SerializedName("MessagePreviewImageBase6")
    private String messagePreviewImageBase6 = null;

    @SerializedName("MessagePreviewText")
    private String messagePreviewText = null;

    @SerializedName("MessageStartDate")
    private String messageStartDate = null;

    @SerializedName("MessageTitle")
    private String messageTitle = null;

    /**
     * Same four-space nesting helper as in MessageDetails: null prints as null, and "x\ny" turns
     * into "x\n    y".
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Chaining form of setCaId: it assigns the field and returns this instance, so a preview can
     * be built in one expression.
     */
    public MessagePreview caId(String value) {
        caId = value;
        return this;
    }

    public MessagePreview deletionEnabledFlag(Boolean value) {
        deletionEnabledFlag = value;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires an exact class match, so a subclass instance is never equal, even when every
        // field matches.
        if (obj == null || getClass() != obj.getClass()) return false;
        MessagePreview other = (MessagePreview) obj;
        // Compares field by field and handles nulls: a null and a non-null value differ, while two
        // nulls match.
        return Objects.equals(caId, other.caId) &&
                Objects.equals(deletionEnabledFlag, other.deletionEnabledFlag) &&
                Objects.equals(errorCode1, other.errorCode1) &&
                Objects.equals(errorDescription1, other.errorDescription1) &&
                Objects.equals(messageCategory, other.messageCategory) &&
                Objects.equals(messageDeletedFlag, other.messageDeletedFlag) &&
                Objects.equals(messageFavoriteFlag, other.messageFavoriteFlag) &&
                Objects.equals(messageID, other.messageID) &&
                Objects.equals(messageOpenDetailsFlag, other.messageOpenDetailsFlag) &&
                Objects.equals(messageOpenListFlag, other.messageOpenListFlag) &&
                Objects.equals(messagePinnedFlag, other.messagePinnedFlag) &&
                Objects.equals(messagePreviewImageBase6, other.messagePreviewImageBase6) &&
                Objects.equals(messagePreviewText, other.messagePreviewText) &&
                Objects.equals(messageStartDate, other.messageStartDate) &&
                Objects.equals(messageTitle, other.messageTitle);
    }

    public MessagePreview errorCode1(Boolean value) {
        errorCode1 = value;
        return this;
    }

    public MessagePreview errorDescription1(String value) {
        errorDescription1 = value;
        return this;
    }

    @Schema(description = "message preview")
    public String getCaId() {
        return caId;
    }

    @Schema(description = "message preview")
    public String getErrorDescription1() {
        return errorDescription1;
    }

    @Schema(description = "message preview")
    public String getMessageCategory() {
        return messageCategory;
    }

    /**
     * Returns the boxed Long, which is null when the key was absent from the JSON.
     */
    @Schema(description = "message preview")
    public Long getMessageID() {
        return messageID;
    }

    @Schema(description = "message preview")
    public String getMessageOpenDetailsFlag() {
        return messageOpenDetailsFlag;
    }

    @Schema(description = "message preview")
    public String getMessageOpenListFlag() {
        return messageOpenListFlag;
    }

    @Schema(description = "message preview")
    public String getMessagePinnedFlag() {
        return messagePinnedFlag;
    }

    @Schema(description = "message preview")
    public String getMessagePreviewImageBase6() {
        return messagePreviewImageBase6;
    }

    @Schema(description = "message preview")
    public String getMessagePreviewText() {
        return messagePreviewText;
    }

    @Schema(description = "message preview")
    public String getMessageStartDate() {
        return messageStartDate;
    }

    @Schema(description = "message preview")
    public String getMessageTitle() {
        return messageTitle;
    }

    @Override
    public int hashCode() {
        // Uses the same fifteen fields as equals, so two previews that compare equal always hash
        // alike.
        return Objects.hash(caId, deletionEnabledFlag, errorCode1, errorDescription1, messageCategory, messageDeletedFlag, messageFavoriteFlag, messageID, messageOpenDetailsFlag, messageOpenListFlag, messagePinnedFlag, messagePreviewImageBase6, messagePreviewText, messageStartDate, messageTitle);
    }

    @Schema(description = "message preview")
    public Boolean isDeletionEnabledFlag() {
        return deletionEnabledFlag;
    }

    /**
     * The isX accessors return boxed Booleans that may be null; a caller testing one in an if
     * statement must check for null first to avoid a NullPointerException on unboxing.
     */
    @Schema(description = "message preview")
    public Boolean isErrorCode1() {
        return errorCode1;
    }

    @Schema(description = "message preview")
    public Boolean isMessageDeletedFlag() {
        return messageDeletedFlag;
    }

    @Schema(description = "message preview")
    public Boolean isMessageFavoriteFlag() {
        return messageFavoriteFlag;
    }

    public MessagePreview messageCategory(String value) {
        messageCategory = value;
        return this;
    }

    public MessagePreview messageDeletedFlag(Boolean value) {
        messageDeletedFlag = value;
        return this;
    }

    public MessagePreview messageFavoriteFlag(Boolean value) {
        messageFavoriteFlag = value;
        return this;
    }

    /**
     * Takes a Long, so a caller holding the String ID from MessageDetails must parse it first.
     */
    public MessagePreview messageID(Long value) {
        messageID = value;
        return this;
    }

    public MessagePreview messageOpenDetailsFlag(String value) {
        messageOpenDetailsFlag = value;
        return this;
    }

    public MessagePreview messageOpenListFlag(String value) {
        messageOpenListFlag = value;
        return this;
    }

    public MessagePreview messagePinnedFlag(String value) {
        messagePinnedFlag = value;
        return this;
    }

    public MessagePreview messagePreviewImageBase6(String value) {
        messagePreviewImageBase6 = value;
        return this;
    }

    public MessagePreview messagePreviewText(String value) {
        messagePreviewText = value;
        return this;
    }

    public MessagePreview messageStartDate(String value) {
        messageStartDate = value;
        return this;
    }

    public MessagePreview messageTitle(String value) {
        messageTitle = value;
        return this;
    }

    /**
     * Plain setters store the argument as given, null included, with no validation.
     */
    public void setCaId(String str) {
        caId = str;
    }

    public void setDeletionEnabledFlag(Boolean bool) {
        deletionEnabledFlag = bool;
    }

    public void setErrorCode1(Boolean bool) {
        errorCode1 = bool;
    }

    public void setErrorDescription1(String str) {
        errorDescription1 = str;
    }

    public void setMessageCategory(String str) {
        messageCategory = str;
    }

    public void setMessageDeletedFlag(Boolean bool) {
        messageDeletedFlag = bool;
    }

    public void setMessageFavoriteFlag(Boolean bool) {
        messageFavoriteFlag = bool;
    }

    public void setMessageID(Long l) {
        messageID = l;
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

    public void setMessagePreviewImageBase6(String str) {
        messagePreviewImageBase6 = str;
    }

    public void setMessagePreviewText(String str) {
        messagePreviewText = str;
    }

    public void setMessageStartDate(String str) {
        messageStartDate = str;
    }

    public void setMessageTitle(String str) {
        messageTitle = str;
    }

    @Override
    public String toString() {
        // Prints the preview image string in full along with the other fields, one per indented
        // line, in declaration order.
        return "class MessagePreview {\n    caId: " + toIndentedString(caId) + "\n    deletionEnabledFlag: " + toIndentedString(deletionEnabledFlag) + "\n    errorCode1: " + toIndentedString(errorCode1) + "\n    errorDescription1: " + toIndentedString(errorDescription1) + "\n    messageCategory: " + toIndentedString(messageCategory) + "\n    messageDeletedFlag: " + toIndentedString(messageDeletedFlag) + "\n    messageFavoriteFlag: " + toIndentedString(messageFavoriteFlag) + "\n    messageID: " + toIndentedString(messageID) + "\n    messageOpenDetailsFlag: " + toIndentedString(messageOpenDetailsFlag) + "\n    messageOpenListFlag: " + toIndentedString(messageOpenListFlag) + "\n    messagePinnedFlag: " + toIndentedString(messagePinnedFlag) + "\n    messagePreviewImageBase6: " + toIndentedString(messagePreviewImageBase6) + "\n    messagePreviewText: " + toIndentedString(messagePreviewText) + "\n    messageStartDate: " + toIndentedString(messageStartDate) + "\n    messageTitle: " + toIndentedString(messageTitle) + "\n}";
    }
}
