/*
 * Mutable holder for one gaming grid tile whose fields are assigned directly, with a toString that
 * lists every field; GamingGridAdapter reads its imageUrl to load the tile image.
 */
package app.promo;

public final class GridItemGaming {
    public String name;
    public String id;
    public String imageUrl;
    public String bannerDisplayUrl;
    public String regions;
    public String manualLink;

    @Override
    public final String toString() {
        return "GridItemGaming{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", bannerDisplayUrl='" + bannerDisplayUrl + '\'' +
                ", regions='" + regions + '\'' +
                ", manualLink='" + manualLink + '\'' +
                '}';
    }
}
