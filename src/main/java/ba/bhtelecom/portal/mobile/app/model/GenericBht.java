package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Two general-purpose text values, used as request and as answer by several endpoints.
 */
public class GenericBht {
    @SerializedName("genVar1") private String genVar1;
    @SerializedName("genVar2") private String genVar2;

    public String getGenVar1() {
        return genVar1;
    }

    public void setGenVar1(String genVar1) {
        this.genVar1 = genVar1;
    }

    public String getGenVar2() {
        return genVar2;
    }

    public void setGenVar2(String genVar2) {
        this.genVar2 = genVar2;
    }
}
