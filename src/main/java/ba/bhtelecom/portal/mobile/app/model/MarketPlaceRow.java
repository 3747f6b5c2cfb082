/*
 * Read-only tile that Gson fills from JSON, each field under the key in its annotation; a key
 * missing from the answer leaves that field null.
 */
package ba.bhtelecom.portal.mobile.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One marketplace tile: linkType tells what the link opens (e.g. "APP_GAMING_VOUCHERS").
 */
public class MarketPlaceRow {
    @SerializedName("title") private String title;
    @SerializedName("link") private String link;
    @SerializedName("pictureLink") private String pictureLink;
    /**
     * Kept as plain text, so any value the server sends is accepted and callers compare it as a
     * string.
     */
    @SerializedName("linkType") private String linkType;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPictureLink() {
        return pictureLink;
    }

    public String getLinkType() {
        return linkType;
    }
}
