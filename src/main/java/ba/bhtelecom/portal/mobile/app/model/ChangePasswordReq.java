/*
 * Holds the old and new password that Gson writes as a JSON body; the class has setters only, so
 * the values are never read back.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of changePassword.
 */
public class ChangePasswordReq {
    @SerializedName("oldPassword") private String oldPassword;
    @SerializedName("newPassword") private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
