/*
 * Holds one category row read by Gson, whose @SerializedName annotations map capitalized JSON keys
 * such as "ParentId" onto lower-camel fields. Every field starts null, so a key missing from the
 * JSON stays null after parsing. Each property has a getter, a plain setter and a chaining setter
 * that returns this. equals, hashCode and toString all cover the same nine fields in the same
 * order, so equality, hashing and debug output stay in step.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;



import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable, so changing a field after using a row as a HashMap key or HashSet element
 * changes its hashCode and can leave it unreachable there.
 */
public class VoucherCategoriesRow {

    @SerializedName("Name")
    private String name = null;

    @SerializedName("Description")
    private String description = null;

    @SerializedName("Id")
    private String id = null;

    @SerializedName("Slug")
    private String slug = null;

    /**
     * Kept as plain text and never checked against any other row in this class.
     */
    @SerializedName("ParentId")
    private String parentId = null;

    /**
     * Boxed Boolean with three states: true, false, and null when the JSON omits Active; unboxing
     * isActive() into a primitive boolean throws NullPointerException in the null case.
     */
    @SerializedName("Active")
    private Boolean active = null;

    @SerializedName("ImageUrl")
    private String imageUrl = null;

    @SerializedName("BannerDetailsUrl")
    private String bannerDetailsUrl = null;

    /**
     * Stored as the raw string and never parsed here, so callers must decode the array themselves.
     */
    @SerializedName("Regions")
    private String regions = null;

    /**
     * Assigns the field and returns this, so calls chain, e.g. new
     * VoucherCategoriesRow().name("A").id("1").
     */
    public VoucherCategoriesRow name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Title
     *
     * @return name
     */
    @Schema(description = "Title")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VoucherCategoriesRow description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Text
     *
     * @return description
     */
    @Schema(description = "Text")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public VoucherCategoriesRow id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Text
     *
     * @return id
     */
    @Schema(description = "Text")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public VoucherCategoriesRow slug(String slug) {
        this.slug = slug;
        return this;
    }

    /**
     * Text
     *
     * @return slug
     */
    @Schema(description = "Text")
    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public VoucherCategoriesRow parentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    /**
     * Text
     *
     * @return parentId
     */
    @Schema(description = "Text")
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public VoucherCategoriesRow active(Boolean active) {
        this.active = active;
        return this;
    }

    /**
     * Text
     *
     * @return active
     */
    @Schema(description = "Text")
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public VoucherCategoriesRow imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Text
     *
     * @return imageUrl
     */
    @Schema(description = "Text")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public VoucherCategoriesRow bannerDetailsUrl(String bannerDetailsUrl) {
        this.bannerDetailsUrl = bannerDetailsUrl;
        return this;
    }

    /**
     * Text
     *
     * @return bannerDetailsUrl
     */
    @Schema(description = "Text")
    public String getBannerDetailsUrl() {
        return bannerDetailsUrl;
    }

    public void setBannerDetailsUrl(String bannerDetailsUrl) {
        this.bannerDetailsUrl = bannerDetailsUrl;
    }

    public VoucherCategoriesRow regions(String regions) {
        this.regions = regions;
        return this;
    }

    /**
     * json array of available regions
     *
     * @return regions
     */
    @Schema(description = "json array of available regions")
    public String getRegions() {
        return regions;
    }

    public void setRegions(String regions) {
        this.regions = regions;
    }

    @Override
    public boolean equals(Object o) {
        // A reference to the same object returns true before any fields are compared.
        if (this == o) {
            return true;
        }
        // getClass instead of instanceof means a subclass instance never equals this class, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VoucherCategoriesRow voucherCategoriesRow = (VoucherCategoriesRow) o;
        // Objects.equals treats two nulls as equal, so two rows with every field unset compare
        // equal.
        return Objects.equals(this.name, voucherCategoriesRow.name) &&
                Objects.equals(this.description, voucherCategoriesRow.description) &&
                Objects.equals(this.id, voucherCategoriesRow.id) &&
                Objects.equals(this.slug, voucherCategoriesRow.slug) &&
                Objects.equals(this.parentId, voucherCategoriesRow.parentId) &&
                Objects.equals(this.active, voucherCategoriesRow.active) &&
                Objects.equals(this.imageUrl, voucherCategoriesRow.imageUrl) &&
                Objects.equals(this.bannerDetailsUrl, voucherCategoriesRow.bannerDetailsUrl) &&
                Objects.equals(this.regions, voucherCategoriesRow.regions);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal rows get equal hashes; Objects.hash
        // counts a null field as 0.
        return Objects.hash(name, description, id, slug, parentId, active, imageUrl, bannerDetailsUrl, regions);
    }

    @Override
    public String toString() {

        // Builds a class header followed by one labeled line per field, each indented four spaces.
        StringBuilder sb = new StringBuilder("class VoucherCategoriesRow {\n    name: ")
                .append(toIndentedString(name))
                .append("\n    description: ").append(toIndentedString(description))
                .append("\n    id: ").append(toIndentedString(id))
                .append("\n    slug: ").append(toIndentedString(slug))
                .append("\n    parentId: ").append(toIndentedString(parentId))
                .append("\n    active: ").append(toIndentedString(active))
                .append("\n    imageUrl: ").append(toIndentedString(imageUrl))
                .append("\n    bannerDetailsUrl: ").append(toIndentedString(bannerDetailsUrl))
                .append("\n    regions: ");
        // The last value and the closing brace are joined onto the builder's text, which gives the
        // same string as appending them to sb.
        return String.join("", sb, toIndentedString(regions), "\n}");
    }

    /**
     * Prints null as the word null and indents each embedded newline by four spaces so multi-line
     * values stay under their label, e.g. "a\nb" prints as "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
