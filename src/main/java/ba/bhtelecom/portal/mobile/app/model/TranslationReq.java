package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of getTranslation: the text and the language to translate it to.
 */
public class TranslationReq {
    @SerializedName("text") private String text;
    @SerializedName("language") private String language;

    public void setText(String text) {
        this.text = text;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
