/*
 * Holds one product row read by Gson, mapping capitalized JSON keys such as "PriceKm" onto seven
 * fields that all start null. Prices arrive as strings and are stored without parsing or
 * conversion. Each field has a getter, a setter and a chaining setter that returns this. equals,
 * hashCode and toString walk the same seven fields in the same order.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;



import com.google.gson.annotations.SerializedName;

public class VoucherProductsRow {

    @SerializedName("Name")
    private String name = null;

    /**
     * A String, so prices compare and hash as text: "5" and "5.0" make two unequal rows.
     */
    @SerializedName("Price")
    private String price = null;

    @SerializedName("CategoryName")
    private String categoryName = null;

    /**
     * Boxed Boolean: null when Active is missing, which is distinct from false, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("Active")
    private Boolean active = null;

    /**
     * Kept as an independent string next to price and priceCurrency; nothing in this class keeps
     * the three consistent.
     */
    @SerializedName("PriceKm")
    private String priceKm = null;

    @SerializedName("PriceCurrency")
    private String priceCurrency = null;

    @SerializedName("ProductName")
    private String productName = null;

    /**
     * Assigns the field and returns this, so calls chain, e.g. new
     * VoucherProductsRow().name("A").price("5").
     */
    public VoucherProductsRow name(String name) {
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

    public VoucherProductsRow price(String price) {
        this.price = price;
        return this;
    }

    /**
     * Text
     *
     * @return price
     */
    @Schema(description = "Text")
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public VoucherProductsRow categoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    /**
     * Text
     *
     * @return categoryName
     */
    @Schema(description = "Text")
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public VoucherProductsRow active(Boolean active) {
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

    public VoucherProductsRow priceKm(String priceKm) {
        this.priceKm = priceKm;
        return this;
    }

    /**
     * Text
     *
     * @return priceKm
     */
    @Schema(description = "Text")
    public String getPriceKm() {
        return priceKm;
    }

    public void setPriceKm(String priceKm) {
        this.priceKm = priceKm;
    }

    public VoucherProductsRow priceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
        return this;
    }

    /**
     * Text
     *
     * @return priceCurrency
     */
    @Schema(description = "Text")
    public String getPriceCurrency() {
        return priceCurrency;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public VoucherProductsRow productName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * Text
     *
     * @return productName
     */
    @Schema(description = "Text")
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass instead of instanceof means a subclass instance never equals this class, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VoucherProductsRow voucherProductsRow = (VoucherProductsRow) o;
        // Null-safe comparison: two rows with all fields null are equal.
        return Objects.equals(this.name, voucherProductsRow.name) &&
                Objects.equals(this.price, voucherProductsRow.price) &&
                Objects.equals(this.categoryName, voucherProductsRow.categoryName) &&
                Objects.equals(this.active, voucherProductsRow.active) &&
                Objects.equals(this.priceKm, voucherProductsRow.priceKm) &&
                Objects.equals(this.priceCurrency, voucherProductsRow.priceCurrency) &&
                Objects.equals(this.productName, voucherProductsRow.productName);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, so equal rows hash alike.
        return Objects.hash(name, price, categoryName, active, priceKm, priceCurrency, productName);
    }

    @Override
    public String toString() {

        // Builds a class header followed by one labeled line per field, indented four spaces.
        StringBuilder sb = new StringBuilder("class VoucherProductsRow {\n    name: ")
                .append(toIndentedString(name))
                .append("\n    price: ").append(toIndentedString(price))
                .append("\n    categoryName: ").append(toIndentedString(categoryName))
                .append("\n    active: ").append(toIndentedString(active))
                .append("\n    priceKm: ").append(toIndentedString(priceKm))
                .append("\n    priceCurrency: ").append(toIndentedString(priceCurrency))
                .append("\n    productName: ");
        // Adds the last value and the closing brace; the result equals appending both to sb.
        return String.join("", sb, toIndentedString(productName), "\n}");
    }

    /**
     * Prints null as the word null and indents each embedded newline by four spaces, e.g. "x\ny"
     * becomes "x\n    y".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
