/*
 * Holds one offer record as 35 string fields that Gson fills from JSON, or writes to JSON, under
 * the key given by each @SerializedName. The Swagger @Schema annotations on the getters feed the
 * generated API model. Each field can be set in two ways: a fluent method named after the field,
 * which assigns the value and returns this so calls chain, or a conventional void setter for
 * JavaBeans-style tools. The getters only return the stored value. equals and hashCode both cover
 * every field, and toString prints each field on its own line, passing the value through
 * toIndentedString so that nested line breaks stay indented.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;



import com.google.gson.annotations.SerializedName;

/**
 * The implicit no-argument constructor leaves every field null. A row built in code without
 * setting a field therefore looks the same as a row deserialized from JSON that lacks that key,
 * and nothing afterwards tells the two apart.
 */
public class PackageSubscriptionOfferRow {

    /**
     * Every value is kept as the raw string, including price, dataMB, smsAmount, durationDay and
     * the two date fields. Nothing in this class parses, trims or validates it, so a number or
     * date arrives in whatever format the JSON carried, and callers must convert it themselves and
     * handle null.
     */
    @SerializedName("offerId")
    private String offerId = null;

    @SerializedName("promoName")
    private String promoName = null;

    @SerializedName("ocsName")
    private String ocsName = null;

    @SerializedName("ocsReadName")
    private String ocsReadName = null;

    @SerializedName("activationType")
    private String activationType = null;

    /**
     * The JSON keys createdate and modifieddate are written all in lowercase, unlike the
     * camel-case keys around them. A payload spelling them createDate or modifiedDate would
     * therefore leave these fields null without any error.
     */
    @SerializedName("createdate")
    private String createdate = null;

    @SerializedName("modifieddate")
    private String modifieddate = null;

    @SerializedName("price")
    private String price = null;

    @SerializedName("dataMB")
    private String dataMB = null;

    @SerializedName("smsAmount")
    private String smsAmount = null;

    @SerializedName("minAmount")
    private String minAmount = null;

    @SerializedName("tarifAmount")
    private String tarifAmount = null;

    @SerializedName("durationDay")
    private String durationDay = null;

    @SerializedName("facebook")
    private String facebook = null;

    @SerializedName("twitter")
    private String twitter = null;

    @SerializedName("description")
    private String description = null;

    /**
     * Fields such as postpaid, active, internet and roaming are strings rather than booleans, so
     * whatever text the JSON sends is stored unchanged. equals compares that text exactly, so "Y"
     * and "y", or "1" and "true", count as different values.
     */
    @SerializedName("postpaid")
    private String postpaid = null;

    @SerializedName("active")
    private String active = null;

    @SerializedName("internet")
    private String internet = null;

    @SerializedName("oneToTwoDays")
    private String oneToTwoDays = null;

    @SerializedName("fiveToTenDays")
    private String fiveToTenDays = null;

    @SerializedName("thirtyDays")
    private String thirtyDays = null;

    @SerializedName("roaming")
    private String roaming = null;

    @SerializedName("bestBuy")
    private String bestBuy = null;

    @SerializedName("minSMS")
    private String minSMS = null;

    @SerializedName("filter1")
    private String filter1 = null;

    @SerializedName("filter2")
    private String filter2 = null;

    @SerializedName("filter3")
    private String filter3 = null;

    @SerializedName("extra")
    private String extra = null;

    @SerializedName("newPostpaid")
    private String newPostpaid = null;

    /**
     * Gson binds this field through the key mPaket, but its accessors are named getMPaket and
     * setMPaket. Under the JavaBeans rule, a name whose first two letters are capitals is not
     * decapitalized, so introspection reports the property as MPaket rather than mPaket.
     */
    @SerializedName("mPaket")
    private String mPaket = null;

    @SerializedName("topTim")
    private String topTim = null;

    @SerializedName("offerFilter")
    private String offerFilter = null;

    @SerializedName("extras")
    private String extras = null;

    /**
     * extras2 is the last field in declaration order, and the comparisons in equals, the hash in
     * hashCode and the output of toString all end with it. A new field must be added to all three
     * places. Otherwise two rows that differ only in that field would compare equal, hash alike
     * and print the same.
     */
    @SerializedName("extras2")
    private String extras2 = null;

    /**
     * This and the other fluent methods assign the value and return this, so a row can be built in
     * one expression, for example new PackageSubscriptionOfferRow().offerId("7").price("5").
     * Passing null clears the field.
     */
    public PackageSubscriptionOfferRow activationType(String activationType) {
        this.activationType = activationType;
        return this;
    }

    @Schema(description = "")
    public String getActivationType() {
        return activationType;
    }

    public PackageSubscriptionOfferRow active(String active) {
        this.active = active;
        return this;
    }

    @Schema(description = "")
    public String getActive() {
        return active;
    }

    public PackageSubscriptionOfferRow bestBuy(String bestBuy) {
        this.bestBuy = bestBuy;
        return this;
    }

    @Schema(description = "")
    public String getBestBuy() {
        return bestBuy;
    }

    public PackageSubscriptionOfferRow createdate(String createdate) {
        this.createdate = createdate;
        return this;
    }

    @Schema(description = "")
    public String getCreatedate() {
        return createdate;
    }

    public PackageSubscriptionOfferRow dataMB(String dataMB) {
        this.dataMB = dataMB;
        return this;
    }

    @Schema(description = "")
    public String getDataMB() {
        return dataMB;
    }

    public PackageSubscriptionOfferRow description(String description) {
        this.description = description;
        return this;
    }

    @Schema(description = "")
    public String getDescription() {
        return description;
    }

    public PackageSubscriptionOfferRow durationDay(String durationDay) {
        this.durationDay = durationDay;
        return this;
    }

    @Schema(description = "")
    public String getDurationDay() {
        return durationDay;
    }

    public PackageSubscriptionOfferRow extra(String extra) {
        this.extra = extra;
        return this;
    }

    @Schema(description = "")
    public String getExtra() {
        return extra;
    }

    public PackageSubscriptionOfferRow extras(String extras) {
        this.extras = extras;
        return this;
    }

    @Schema(description = "")
    public String getExtras() {
        return extras;
    }

    public PackageSubscriptionOfferRow extras2(String extras2) {
        this.extras2 = extras2;
        return this;
    }

    @Schema(description = "")
    public String getExtras2() {
        return extras2;
    }

    public PackageSubscriptionOfferRow facebook(String facebook) {
        this.facebook = facebook;
        return this;
    }

    @Schema(description = "")
    public String getFacebook() {
        return facebook;
    }

    public PackageSubscriptionOfferRow filter1(String filter1) {
        this.filter1 = filter1;
        return this;
    }

    @Schema(description = "")
    public String getFilter1() {
        return filter1;
    }

    public PackageSubscriptionOfferRow filter2(String filter2) {
        this.filter2 = filter2;
        return this;
    }

    @Schema(description = "")
    public String getFilter2() {
        return filter2;
    }

    public PackageSubscriptionOfferRow filter3(String filter3) {
        this.filter3 = filter3;
        return this;
    }

    @Schema(description = "")
    public String getFilter3() {
        return filter3;
    }

    public PackageSubscriptionOfferRow fiveToTenDays(String fiveToTenDays) {
        this.fiveToTenDays = fiveToTenDays;
        return this;
    }

    @Schema(description = "")
    public String getFiveToTenDays() {
        return fiveToTenDays;
    }

    public PackageSubscriptionOfferRow internet(String internet) {
        this.internet = internet;
        return this;
    }

    @Schema(description = "")
    public String getInternet() {
        return internet;
    }

    public PackageSubscriptionOfferRow mPaket(String mPaket) {
        this.mPaket = mPaket;
        return this;
    }

    @Schema(description = "")
    public String getMPaket() {
        return mPaket;
    }

    public PackageSubscriptionOfferRow minAmount(String minAmount) {
        this.minAmount = minAmount;
        return this;
    }

    @Schema(description = "")
    public String getMinAmount() {
        return minAmount;
    }

    public PackageSubscriptionOfferRow minSMS(String minSMS) {
        this.minSMS = minSMS;
        return this;
    }

    @Schema(description = "")
    public String getMinSMS() {
        return minSMS;
    }

    public PackageSubscriptionOfferRow modifieddate(String modifieddate) {
        this.modifieddate = modifieddate;
        return this;
    }

    @Schema(description = "")
    public String getModifieddate() {
        return modifieddate;
    }

    public PackageSubscriptionOfferRow newPostpaid(String newPostpaid) {
        this.newPostpaid = newPostpaid;
        return this;
    }

    @Schema(description = "")
    public String getNewPostpaid() {
        return newPostpaid;
    }

    public PackageSubscriptionOfferRow ocsName(String ocsName) {
        this.ocsName = ocsName;
        return this;
    }

    @Schema(description = "")
    public String getOcsName() {
        return ocsName;
    }

    public PackageSubscriptionOfferRow ocsReadName(String ocsReadName) {
        this.ocsReadName = ocsReadName;
        return this;
    }

    @Schema(description = "")
    public String getOcsReadName() {
        return ocsReadName;
    }

    public PackageSubscriptionOfferRow offerFilter(String offerFilter) {
        this.offerFilter = offerFilter;
        return this;
    }

    @Schema(description = "")
    public String getOfferFilter() {
        return offerFilter;
    }

    public PackageSubscriptionOfferRow offerId(String offerId) {
        this.offerId = offerId;
        return this;
    }

    /**
     * offerId is not treated as an identity. equals compares every field, so two rows with the
     * same offerId but a different price or description are not equal and hash to different
     * buckets.
     */
    @Schema(description = "")
    public String getOfferId() {
        return offerId;
    }

    public PackageSubscriptionOfferRow oneToTwoDays(String oneToTwoDays) {
        this.oneToTwoDays = oneToTwoDays;
        return this;
    }

    @Schema(description = "")
    public String getOneToTwoDays() {
        return oneToTwoDays;
    }

    public PackageSubscriptionOfferRow postpaid(String postpaid) {
        this.postpaid = postpaid;
        return this;
    }

    @Schema(description = "")
    public String getPostpaid() {
        return postpaid;
    }

    public PackageSubscriptionOfferRow price(String price) {
        this.price = price;
        return this;
    }

    @Schema(description = "")
    public String getPrice() {
        return price;
    }

    public PackageSubscriptionOfferRow promoName(String promoName) {
        this.promoName = promoName;
        return this;
    }

    @Schema(description = "")
    public String getPromoName() {
        return promoName;
    }

    public PackageSubscriptionOfferRow roaming(String roaming) {
        this.roaming = roaming;
        return this;
    }

    @Schema(description = "")
    public String getRoaming() {
        return roaming;
    }

    public PackageSubscriptionOfferRow smsAmount(String smsAmount) {
        this.smsAmount = smsAmount;
        return this;
    }

    @Schema(description = "")
    public String getSmsAmount() {
        return smsAmount;
    }

    public PackageSubscriptionOfferRow tarifAmount(String tarifAmount) {
        this.tarifAmount = tarifAmount;
        return this;
    }

    @Schema(description = "")
    public String getTarifAmount() {
        return tarifAmount;
    }

    public PackageSubscriptionOfferRow thirtyDays(String thirtyDays) {
        this.thirtyDays = thirtyDays;
        return this;
    }

    @Schema(description = "")
    public String getThirtyDays() {
        return thirtyDays;
    }

    public PackageSubscriptionOfferRow topTim(String topTim) {
        this.topTim = topTim;
        return this;
    }

    @Schema(description = "")
    public String getTopTim() {
        return topTim;
    }

    public PackageSubscriptionOfferRow twitter(String twitter) {
        this.twitter = twitter;
        return this;
    }

    @Schema(description = "")
    public String getTwitter() {
        return twitter;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain row,
     * even when all values match. Every field is then compared with Objects.equals, where two
     * nulls count as equal and a null never equals a non-null string.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument, or an object of any other runtime class, returns false here. This check
        // also guarantees that the cast on the next line cannot throw ClassCastException.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PackageSubscriptionOfferRow packageSubscriptionOfferRow = (PackageSubscriptionOfferRow) o;
        // The && chain stops at the first field that differs, in declaration order. Rows that
        // already differ in offerId are rejected without reading the remaining fields.
        return Objects.equals(offerId, packageSubscriptionOfferRow.offerId) &&
                Objects.equals(promoName, packageSubscriptionOfferRow.promoName) &&
                Objects.equals(ocsName, packageSubscriptionOfferRow.ocsName) &&
                Objects.equals(ocsReadName, packageSubscriptionOfferRow.ocsReadName) &&
                Objects.equals(activationType, packageSubscriptionOfferRow.activationType) &&
                Objects.equals(createdate, packageSubscriptionOfferRow.createdate) &&
                Objects.equals(modifieddate, packageSubscriptionOfferRow.modifieddate) &&
                Objects.equals(price, packageSubscriptionOfferRow.price) &&
                Objects.equals(dataMB, packageSubscriptionOfferRow.dataMB) &&
                Objects.equals(smsAmount, packageSubscriptionOfferRow.smsAmount) &&
                Objects.equals(minAmount, packageSubscriptionOfferRow.minAmount) &&
                Objects.equals(tarifAmount, packageSubscriptionOfferRow.tarifAmount) &&
                Objects.equals(durationDay, packageSubscriptionOfferRow.durationDay) &&
                Objects.equals(facebook, packageSubscriptionOfferRow.facebook) &&
                Objects.equals(twitter, packageSubscriptionOfferRow.twitter) &&
                Objects.equals(description, packageSubscriptionOfferRow.description) &&
                Objects.equals(postpaid, packageSubscriptionOfferRow.postpaid) &&
                Objects.equals(active, packageSubscriptionOfferRow.active) &&
                Objects.equals(internet, packageSubscriptionOfferRow.internet) &&
                Objects.equals(oneToTwoDays, packageSubscriptionOfferRow.oneToTwoDays) &&
                Objects.equals(fiveToTenDays, packageSubscriptionOfferRow.fiveToTenDays) &&
                Objects.equals(thirtyDays, packageSubscriptionOfferRow.thirtyDays) &&
                Objects.equals(roaming, packageSubscriptionOfferRow.roaming) &&
                Objects.equals(bestBuy, packageSubscriptionOfferRow.bestBuy) &&
                Objects.equals(minSMS, packageSubscriptionOfferRow.minSMS) &&
                Objects.equals(filter1, packageSubscriptionOfferRow.filter1) &&
                Objects.equals(filter2, packageSubscriptionOfferRow.filter2) &&
                Objects.equals(filter3, packageSubscriptionOfferRow.filter3) &&
                Objects.equals(extra, packageSubscriptionOfferRow.extra) &&
                Objects.equals(newPostpaid, packageSubscriptionOfferRow.newPostpaid) &&
                Objects.equals(mPaket, packageSubscriptionOfferRow.mPaket) &&
                Objects.equals(topTim, packageSubscriptionOfferRow.topTim) &&
                Objects.equals(offerFilter, packageSubscriptionOfferRow.offerFilter) &&
                Objects.equals(extras, packageSubscriptionOfferRow.extras) &&
                Objects.equals(extras2, packageSubscriptionOfferRow.extras2);
    }

    /**
     * Hashes the same fields as equals, so equal rows get equal codes. Every field is mutable, so
     * changing any of them after the row is added to a HashSet, or used as a HashMap key, leaves
     * the row filed under its old hash, and later lookups will miss it.
     */
    @Override
    public int hashCode() {
        // Objects.hash places all the field references into a new varargs array on each call and
        // combines their hashes. A null field contributes 0, so two rows that differ only in which
        // fields are null can still collide.
        return Objects.hash(offerId, promoName, ocsName, ocsReadName, activationType, createdate, modifieddate, price, dataMB, smsAmount, minAmount, tarifAmount, durationDay, facebook, twitter, description, postpaid, active, internet, oneToTwoDays, fiveToTenDays, thirtyDays, roaming, bestBuy, minSMS, filter1, filter2, filter3, extra, newPostpaid, mPaket, topTim, offerFilter, extras, extras2);
    }


    /**
     * Produces a block such as "class PackageSubscriptionOfferRow {\n    offerId: 7\n
     * promoName: null ... \n    extras2: x\n}". Fields are listed in declaration order, not in the
     * alphabetical order of the accessors, and an unset field is shown as the word null. A value
     * holding a line break continues on the next line, indented to match the labels.
     */
    @Override
    public String toString() {
        // The builder holds everything up to the last label. The extras2 value and the closing
        // brace are joined by String.join as separate arguments.
        return String.join("",
                new StringBuilder(
                        "class PackageSubscriptionOfferRow {\n    offerId: ").append(toIndentedString(offerId)).append("\n    promoName: ").append(toIndentedString(promoName))
                        .append("\n    ocsName: ").append(toIndentedString(ocsName)).append("\n    ocsReadName: ").append(toIndentedString(ocsReadName))
                        .append("\n    activationType: ").append(toIndentedString(activationType)).append("\n    createdate: ").append(toIndentedString(createdate))
                        .append("\n    modifieddate: ").append(toIndentedString(modifieddate)).append("\n    price: ").append(toIndentedString(price))
                        .append("\n    dataMB: ").append(toIndentedString(dataMB)).append("\n    smsAmount: ").append(toIndentedString(smsAmount))
                        .append("\n    minAmount: ").append(toIndentedString(minAmount)).append("\n    tarifAmount: ").append(toIndentedString(tarifAmount))
                        .append("\n    durationDay: ").append(toIndentedString(durationDay)).append("\n    facebook: ").append(toIndentedString(facebook))
                        .append("\n    twitter: ").append(toIndentedString(twitter)).append("\n    description: ").append(toIndentedString(description))
                        .append("\n    postpaid: ").append(toIndentedString(postpaid)).append("\n    active: ").append(toIndentedString(active))
                        .append("\n    internet: ").append(toIndentedString(internet)).append("\n    oneToTwoDays: ").append(toIndentedString(oneToTwoDays))
                        .append("\n    fiveToTenDays: ").append(toIndentedString(fiveToTenDays)).append("\n    thirtyDays: ").append(toIndentedString(thirtyDays))
                        .append("\n    roaming: ").append(toIndentedString(roaming)).append("\n    bestBuy: ").append(toIndentedString(bestBuy))
                        .append("\n    minSMS: ").append(toIndentedString(minSMS)).append("\n    filter1: ").append(toIndentedString(filter1))
                        .append("\n    filter2: ").append(toIndentedString(filter2)).append("\n    filter3: ").append(toIndentedString(filter3))
                        .append("\n    extra: ").append(toIndentedString(extra)).append("\n    newPostpaid: ").append(toIndentedString(newPostpaid))
                        .append("\n    mPaket: ").append(toIndentedString(mPaket)).append("\n    topTim: ").append(toIndentedString(topTim))
                        .append("\n    offerFilter: ").append(toIndentedString(offerFilter)).append("\n    extras: ").append(toIndentedString(extras))
                        .append("\n    extras2: "), toIndentedString(extras2), "\n}");
    }

    /**
     * Turns null into the text null instead of throwing. It also indents each line break inside a
     * value by four spaces so that the value stays under its label: for example, "a\nb" becomes
     * "a\n    b". Only the \n character is matched, so a lone \r is left as it is, and in a \r\n
     * pair the indent lands after the \n.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        } else {
            return obj.toString().replace("\n", "\n    ");
        }
    }

    /**
     * The void setters below perform the same assignment as the fluent methods above but return
     * nothing, matching the setX pattern that reflection-based tools look for. Both styles write
     * the same field, so they can be mixed freely on one row.
     */
    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setBestBuy(String bestBuy) {
        this.bestBuy = bestBuy;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDataMB(String dataMB) {
        this.dataMB = dataMB;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDurationDay(String durationDay) {
        this.durationDay = durationDay;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setExtras2(String extras2) {
        this.extras2 = extras2;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFilter1(String filter1) {
        this.filter1 = filter1;
    }

    public void setFilter2(String filter2) {
        this.filter2 = filter2;
    }

    public void setFilter3(String filter3) {
        this.filter3 = filter3;
    }

    public void setFiveToTenDays(String fiveToTenDays) {
        this.fiveToTenDays = fiveToTenDays;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setMPaket(String mPaket) {
        this.mPaket = mPaket;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMinSMS(String minSMS) {
        this.minSMS = minSMS;
    }

    public void setModifieddate(String modifieddate) {
        this.modifieddate = modifieddate;
    }

    public void setNewPostpaid(String newPostpaid) {
        this.newPostpaid = newPostpaid;
    }

    public void setOcsName(String ocsName) {
        this.ocsName = ocsName;
    }

    public void setOcsReadName(String ocsReadName) {
        this.ocsReadName = ocsReadName;
    }

    public void setOfferFilter(String offerFilter) {
        this.offerFilter = offerFilter;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOneToTwoDays(String oneToTwoDays) {
        this.oneToTwoDays = oneToTwoDays;
    }

    public void setPostpaid(String postpaid) {
        this.postpaid = postpaid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public void setRoaming(String roaming) {
        this.roaming = roaming;
    }

    public void setSmsAmount(String smsAmount) {
        this.smsAmount = smsAmount;
    }

    public void setTarifAmount(String tarifAmount) {
        this.tarifAmount = tarifAmount;
    }

    public void setThirtyDays(String thirtyDays) {
        this.thirtyDays = thirtyDays;
    }

    public void setTopTim(String topTim) {
        this.topTim = topTim;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
