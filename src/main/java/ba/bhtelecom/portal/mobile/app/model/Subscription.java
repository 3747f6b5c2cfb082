package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of postSetPackageSubscription and postDeletePackageSubscription: the add-on's OCS name.
 */
public class Subscription {
    @SerializedName("name") private String name;

    public void setName(String name) {
        this.name = name;
    }
}
