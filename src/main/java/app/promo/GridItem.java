/*
 * Immutable value for one promo row: image URL, target URL, title and link type, with a toString
 * that lists all four for logging.
 */
package app.promo;

public final class GridItem {
    public final String imageUrl;
    public final String url;
    public final String title;
    /**
     * PromoLoadRunnable stores an empty string here when the server row has no link type.
     */
    public final String promoItemType;

    public GridItem(String imageUrl, String url, String title, String promoItemType) {
        this.imageUrl = imageUrl;
        this.url = url;
        this.title = title;
        this.promoItemType = promoItemType;
    }

    @Override
    public final String toString() {
        return "GridItem{" +
                "imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", promoItemType='" + promoItemType + '\'' +
                '}';
    }
}
