/*
 * Holds twenty-six nullable String values that Gson maps to and from the JSON keys named in the
 * @SerializedName annotations, such as "PackageName" or "SMSUpperLimit", so the Java field names
 * never reach the wire. Each value can be written through a void setter or through a same-named
 * method that returns this for chaining. Each can be read through a getter carrying an OpenAPI
 * @Schema annotation. equals, hashCode and toString each walk all fields in declaration order, so
 * they must stay in step with the field list. No value is parsed, checked or converted.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;



import com.google.gson.annotations.SerializedName;

/**
 * The class declares no constructor, so the implicit no-argument one leaves every field null, and
 * Gson or callers then fill it. Instances are mutable and use no synchronization, so an instance
 * shared between threads needs outside coordination.
 */
public class PackageSummary {
    /**
     * Gson reads and writes the annotation string, not the Java name, as the JSON key. Renaming a
     * field leaves the JSON unchanged, but editing an annotation changes the wire format. A key
     * missing from the input leaves its field at the null default.
     */
    @SerializedName("PackageName")
    private String packageName = null;

    /**
     * This begins the first four-field group (upper limit, consumption, out consumption, out
     * amount). The same group repeats with the smS, data, optionMyChoice and optionBizChoice
     * prefixes, and equals, hashCode and toString visit every group in this same order.
     */
    @SerializedName("VoiceUpperLimit")
    private String voiceUpperLimit = null;

    @SerializedName("VoiceConsumption")
    private String voiceConsumption = null;

    @SerializedName("VoiceOutConsumption")
    private String voiceOutConsumption = null;

    @SerializedName("VoiceOutAmount")
    private String voiceOutAmount = null;

    /**
     * The Java name keeps the casing "smS" while the JSON key is "SMSUpperLimit". The accessors,
     * fluent methods and toString labels all use the Java spelling, so searching the code for the
     * wire key finds only the annotations.
     */
    @SerializedName("SMSUpperLimit")
    private String smSUpperLimit = null;

    @SerializedName("SMSConsumption")
    private String smSConsumption = null;

    @SerializedName("SMSOutConsumption")
    private String smSOutConsumption = null;

    @SerializedName("SMSOutAmount")
    private String smSOutAmount = null;

    /**
     * The data group sits between the smS group and the instant-data pair in declaration order.
     * That order is what equals checks, what hashCode folds and what toString prints.
     */
    @SerializedName("DataUpperLimit")
    private String dataUpperLimit = null;

    @SerializedName("DataConsumption")
    private String dataConsumption = null;

    @SerializedName("DataOutConsumption")
    private String dataOutConsumption = null;

    @SerializedName("DataOutAmount")
    private String dataOutAmount = null;

    /**
     * Only two instant-data values exist, unlike the four-field groups around them, and the money
     * group below has three. None of them has a unit or numeric format enforced here: each is kept
     * as the exact text received.
     */
    @SerializedName("InstantDataConsumption")
    private String instantDataConsumption = null;

    @SerializedName("InstantDataTrafficMoneyAmount")
    private String instantDataTrafficMoneyAmount = null;

    /**
     * The money values are Strings like the rest, so an amount such as "12.50" is never turned
     * into a number. Any arithmetic or comparison on them happens outside this class, after
     * parsing.
     */
    @SerializedName("MoneyUpperLimit")
    private String moneyUpperLimit = null;

    @SerializedName("MoneyConsumptionAmount")
    private String moneyConsumptionAmount = null;

    @SerializedName("MoneyConsumptionTransferredAmount")
    private String moneyConsumptionTransferredAmount = null;

    /**
     * The two option groups differ from the top-level voice group only by the prefix in both the
     * Java name and the JSON key. This class computes no total or relation across the three voice
     * groups.
     */
    @SerializedName("OptionMyChoiceVoiceUpperLimit")
    private String optionMyChoiceVoiceUpperLimit = null;

    @SerializedName("OptionMyChoiceVoiceConsumption")
    private String optionMyChoiceVoiceConsumption = null;

    @SerializedName("OptionMyChoiceVoiceOutConsumption")
    private String optionMyChoiceVoiceOutConsumption = null;

    @SerializedName("OptionMyChoiceVoiceOutAmount")
    private String optionMyChoiceVoiceOutAmount = null;

    @SerializedName("OptionBizChoiceVoiceUpperLimit")
    private String optionBizChoiceVoiceUpperLimit = null;

    @SerializedName("OptionBizChoiceVoiceConsumption")
    private String optionBizChoiceVoiceConsumption = null;

    @SerializedName("OptionBizChoiceVoiceOutConsumption")
    private String optionBizChoiceVoiceOutConsumption = null;

    @SerializedName("OptionBizChoiceVoiceOutAmount")
    private String optionBizChoiceVoiceOutAmount = null;

    /**
     * Only toString calls this private helper, to turn each field into printable text. A null
     * value becomes the text "null" instead of throwing. Each line break gets four spaces after
     * it, so continuation lines stay indented inside the block. For example, "5\n10" becomes "5\n
     * 10".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * This fluent setter stores the value, null included, and returns this same instance so calls
     * chain. For example, new PackageSummary().dataConsumption("40").dataUpperLimit("100") sets
     * two fields in one expression. It performs the same assignment as setDataConsumption, and
     * either form may be used.
     */
    public PackageSummary dataConsumption(String dataConsumption) {
        this.dataConsumption = dataConsumption;
        return this;
    }

    public PackageSummary dataOutAmount(String dataOutAmount) {
        this.dataOutAmount = dataOutAmount;
        return this;
    }

    public PackageSummary dataOutConsumption(String dataOutConsumption) {
        this.dataOutConsumption = dataOutConsumption;
        return this;
    }

    public PackageSummary dataUpperLimit(String dataUpperLimit) {
        this.dataUpperLimit = dataUpperLimit;
        return this;
    }

    /**
     * Two instances are equal only when they share the same runtime class and all twenty-six
     * fields match by String.equals, with two nulls counting as a match.
     */
    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // PackageSummary, even with identical field values. This keeps equals symmetric when one
        // side is a subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PackageSummary packageSummary = (PackageSummary) o;
        // The && chain stops at the first field that differs, checking in declaration order. Two
        // summaries that differ only in packageName fail on the first test. A field added to the
        // class but left out of this chain would let instances that differ in it compare equal.
        return Objects.equals(this.packageName, packageSummary.packageName) && Objects.equals(this.voiceUpperLimit, packageSummary.voiceUpperLimit) && Objects.equals(this.voiceConsumption, packageSummary.voiceConsumption) && Objects.equals(this.voiceOutConsumption, packageSummary.voiceOutConsumption) && Objects.equals(this.voiceOutAmount, packageSummary.voiceOutAmount) && Objects.equals(this.smSUpperLimit, packageSummary.smSUpperLimit) && Objects.equals(this.smSConsumption, packageSummary.smSConsumption) && Objects.equals(this.smSOutConsumption, packageSummary.smSOutConsumption) && Objects.equals(this.smSOutAmount, packageSummary.smSOutAmount) && Objects.equals(this.dataUpperLimit, packageSummary.dataUpperLimit) && Objects.equals(this.dataConsumption, packageSummary.dataConsumption) && Objects.equals(this.dataOutConsumption, packageSummary.dataOutConsumption) && Objects.equals(this.dataOutAmount, packageSummary.dataOutAmount) && Objects.equals(this.instantDataConsumption, packageSummary.instantDataConsumption) && Objects.equals(this.instantDataTrafficMoneyAmount, packageSummary.instantDataTrafficMoneyAmount) && Objects.equals(this.moneyUpperLimit, packageSummary.moneyUpperLimit) && Objects.equals(this.moneyConsumptionAmount, packageSummary.moneyConsumptionAmount) && Objects.equals(this.moneyConsumptionTransferredAmount, packageSummary.moneyConsumptionTransferredAmount) && Objects.equals(this.optionMyChoiceVoiceUpperLimit, packageSummary.optionMyChoiceVoiceUpperLimit) && Objects.equals(this.optionMyChoiceVoiceConsumption, packageSummary.optionMyChoiceVoiceConsumption) && Objects.equals(this.optionMyChoiceVoiceOutConsumption, packageSummary.optionMyChoiceVoiceOutConsumption) && Objects.equals(this.optionMyChoiceVoiceOutAmount, packageSummary.optionMyChoiceVoiceOutAmount) && Objects.equals(this.optionBizChoiceVoiceUpperLimit, packageSummary.optionBizChoiceVoiceUpperLimit) && Objects.equals(this.optionBizChoiceVoiceConsumption, packageSummary.optionBizChoiceVoiceConsumption) && Objects.equals(this.optionBizChoiceVoiceOutConsumption, packageSummary.optionBizChoiceVoiceOutConsumption) && Objects.equals(this.optionBizChoiceVoiceOutAmount, packageSummary.optionBizChoiceVoiceOutAmount);
    }

    @Schema(description = "")
    public String getDataConsumption() {
        return this.dataConsumption;
    }

    @Schema(description = "")
    public String getDataOutAmount() {
        return this.dataOutAmount;
    }

    @Schema(description = "")
    public String getDataOutConsumption() {
        return this.dataOutConsumption;
    }

    @Schema(description = "")
    public String getDataUpperLimit() {
        return this.dataUpperLimit;
    }

    @Schema(description = "")
    public String getInstantDataConsumption() {
        return this.instantDataConsumption;
    }

    @Schema(description = "")
    public String getInstantDataTrafficMoneyAmount() {
        return this.instantDataTrafficMoneyAmount;
    }

    @Schema(description = "")
    public String getMoneyConsumptionAmount() {
        return this.moneyConsumptionAmount;
    }

    @Schema(description = "")
    public String getMoneyConsumptionTransferredAmount() {
        return this.moneyConsumptionTransferredAmount;
    }

    @Schema(description = "")
    public String getMoneyUpperLimit() {
        return this.moneyUpperLimit;
    }

    @Schema(description = "")
    public String getOptionBizChoiceVoiceConsumption() {
        return this.optionBizChoiceVoiceConsumption;
    }

    @Schema(description = "")
    public String getOptionBizChoiceVoiceOutAmount() {
        return this.optionBizChoiceVoiceOutAmount;
    }

    @Schema(description = "")
    public String getOptionBizChoiceVoiceOutConsumption() {
        return this.optionBizChoiceVoiceOutConsumption;
    }

    @Schema(description = "")
    public String getOptionBizChoiceVoiceUpperLimit() {
        return this.optionBizChoiceVoiceUpperLimit;
    }

    @Schema(description = "")
    public String getOptionMyChoiceVoiceConsumption() {
        return this.optionMyChoiceVoiceConsumption;
    }

    @Schema(description = "")
    public String getOptionMyChoiceVoiceOutAmount() {
        return this.optionMyChoiceVoiceOutAmount;
    }

    @Schema(description = "")
    public String getOptionMyChoiceVoiceOutConsumption() {
        return this.optionMyChoiceVoiceOutConsumption;
    }

    @Schema(description = "")
    public String getOptionMyChoiceVoiceUpperLimit() {
        return this.optionMyChoiceVoiceUpperLimit;
    }

    /**
     * The getter for packageName works like the rest. A summary built by Gson from JSON without a
     * "PackageName" key returns null here, so callers that display the name must handle null.
     */
    @Schema(description = "")
    public String getPackageName() {
        return this.packageName;
    }

    @Schema(description = "")
    public String getSmSConsumption() {
        return this.smSConsumption;
    }

    @Schema(description = "")
    public String getSmSOutAmount() {
        return this.smSOutAmount;
    }

    @Schema(description = "")
    public String getSmSOutConsumption() {
        return this.smSOutConsumption;
    }

    @Schema(description = "")
    public String getSmSUpperLimit() {
        return this.smSUpperLimit;
    }

    @Schema(description = "")
    public String getVoiceConsumption() {
        return this.voiceConsumption;
    }

    @Schema(description = "")
    public String getVoiceOutAmount() {
        return this.voiceOutAmount;
    }

    @Schema(description = "")
    public String getVoiceOutConsumption() {
        return this.voiceOutConsumption;
    }

    @Schema(description = "")
    public String getVoiceUpperLimit() {
        return this.voiceUpperLimit;
    }

    /**
     * This hashes exactly the fields that equals compares, so equal objects always get equal
     * hashes, as HashMap and HashSet require.
     */
    @Override // java.lang.Object
    public int hashCode() {
        // Objects.hash puts the twenty-six values in an array and folds them as 31 * result +
        // element hash, starting from 1, with null counting as 0. Because of this, argument order
        // changes the result. Every field is mutable, so changing one after the object becomes a
        // HashMap key or HashSet element leaves it filed under its old hash, and lookups miss it.
        return Objects.hash(this.packageName, this.voiceUpperLimit, this.voiceConsumption, this.voiceOutConsumption, this.voiceOutAmount, this.smSUpperLimit, this.smSConsumption, this.smSOutConsumption, this.smSOutAmount, this.dataUpperLimit, this.dataConsumption, this.dataOutConsumption, this.dataOutAmount, this.instantDataConsumption, this.instantDataTrafficMoneyAmount, this.moneyUpperLimit, this.moneyConsumptionAmount, this.moneyConsumptionTransferredAmount, this.optionMyChoiceVoiceUpperLimit, this.optionMyChoiceVoiceConsumption, this.optionMyChoiceVoiceOutConsumption, this.optionMyChoiceVoiceOutAmount, this.optionBizChoiceVoiceUpperLimit, this.optionBizChoiceVoiceConsumption, this.optionBizChoiceVoiceOutConsumption, this.optionBizChoiceVoiceOutAmount);
    }

    /**
     * Like every fluent method here, this assigns the argument as given, with no copying, trimming
     * or null check, and then returns this.
     */
    public PackageSummary instantDataConsumption(String instantDataConsumption) {
        this.instantDataConsumption = instantDataConsumption;
        return this;
    }

    public PackageSummary instantDataTrafficMoneyAmount(String instantDataTrafficMoneyAmount) {
        this.instantDataTrafficMoneyAmount = instantDataTrafficMoneyAmount;
        return this;
    }

    public PackageSummary moneyConsumptionAmount(String moneyConsumptionAmount) {
        this.moneyConsumptionAmount = moneyConsumptionAmount;
        return this;
    }

    public PackageSummary moneyConsumptionTransferredAmount(String moneyConsumptionTransferredAmount) {
        this.moneyConsumptionTransferredAmount = moneyConsumptionTransferredAmount;
        return this;
    }

    public PackageSummary moneyUpperLimit(String moneyUpperLimit) {
        this.moneyUpperLimit = moneyUpperLimit;
        return this;
    }

    public PackageSummary optionBizChoiceVoiceConsumption(String optionBizChoiceVoiceConsumption) {
        this.optionBizChoiceVoiceConsumption = optionBizChoiceVoiceConsumption;
        return this;
    }

    public PackageSummary optionBizChoiceVoiceOutAmount(String optionBizChoiceVoiceOutAmount) {
        this.optionBizChoiceVoiceOutAmount = optionBizChoiceVoiceOutAmount;
        return this;
    }

    public PackageSummary optionBizChoiceVoiceOutConsumption(String optionBizChoiceVoiceOutConsumption) {
        this.optionBizChoiceVoiceOutConsumption = optionBizChoiceVoiceOutConsumption;
        return this;
    }

    public PackageSummary optionBizChoiceVoiceUpperLimit(String optionBizChoiceVoiceUpperLimit) {
        this.optionBizChoiceVoiceUpperLimit = optionBizChoiceVoiceUpperLimit;
        return this;
    }

    public PackageSummary optionMyChoiceVoiceConsumption(String optionMyChoiceVoiceConsumption) {
        this.optionMyChoiceVoiceConsumption = optionMyChoiceVoiceConsumption;
        return this;
    }

    public PackageSummary optionMyChoiceVoiceOutAmount(String optionMyChoiceVoiceOutAmount) {
        this.optionMyChoiceVoiceOutAmount = optionMyChoiceVoiceOutAmount;
        return this;
    }

    public PackageSummary optionMyChoiceVoiceOutConsumption(String optionMyChoiceVoiceOutConsumption) {
        this.optionMyChoiceVoiceOutConsumption = optionMyChoiceVoiceOutConsumption;
        return this;
    }

    public PackageSummary optionMyChoiceVoiceUpperLimit(String optionMyChoiceVoiceUpperLimit) {
        this.optionMyChoiceVoiceUpperLimit = optionMyChoiceVoiceUpperLimit;
        return this;
    }

    /**
     * packageName is the one field outside the limit and consumption groups. Like the others it is
     * free text and accepts null or a blank string.
     */
    public PackageSummary packageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    /**
     * The void setters follow the setX naming for field x and assign the argument without any
     * check. They write the same fields as the fluent methods, so when both are used on one field,
     * the call that runs last wins.
     */
    public void setDataConsumption(String dataConsumption) {
        this.dataConsumption = dataConsumption;
    }

    public void setDataOutAmount(String dataOutAmount) {
        this.dataOutAmount = dataOutAmount;
    }

    public void setDataOutConsumption(String dataOutConsumption) {
        this.dataOutConsumption = dataOutConsumption;
    }

    public void setDataUpperLimit(String dataUpperLimit) {
        this.dataUpperLimit = dataUpperLimit;
    }

    public void setInstantDataConsumption(String instantDataConsumption) {
        this.instantDataConsumption = instantDataConsumption;
    }

    public void setInstantDataTrafficMoneyAmount(String instantDataTrafficMoneyAmount) {
        this.instantDataTrafficMoneyAmount = instantDataTrafficMoneyAmount;
    }

    public void setMoneyConsumptionAmount(String moneyConsumptionAmount) {
        this.moneyConsumptionAmount = moneyConsumptionAmount;
    }

    public void setMoneyConsumptionTransferredAmount(String moneyConsumptionTransferredAmount) {
        this.moneyConsumptionTransferredAmount = moneyConsumptionTransferredAmount;
    }

    public void setMoneyUpperLimit(String moneyUpperLimit) {
        this.moneyUpperLimit = moneyUpperLimit;
    }

    public void setOptionBizChoiceVoiceConsumption(String optionBizChoiceVoiceConsumption) {
        this.optionBizChoiceVoiceConsumption = optionBizChoiceVoiceConsumption;
    }

    public void setOptionBizChoiceVoiceOutAmount(String optionBizChoiceVoiceOutAmount) {
        this.optionBizChoiceVoiceOutAmount = optionBizChoiceVoiceOutAmount;
    }

    public void setOptionBizChoiceVoiceOutConsumption(String optionBizChoiceVoiceOutConsumption) {
        this.optionBizChoiceVoiceOutConsumption = optionBizChoiceVoiceOutConsumption;
    }

    public void setOptionBizChoiceVoiceUpperLimit(String optionBizChoiceVoiceUpperLimit) {
        this.optionBizChoiceVoiceUpperLimit = optionBizChoiceVoiceUpperLimit;
    }

    public void setOptionMyChoiceVoiceConsumption(String optionMyChoiceVoiceConsumption) {
        this.optionMyChoiceVoiceConsumption = optionMyChoiceVoiceConsumption;
    }

    public void setOptionMyChoiceVoiceOutAmount(String optionMyChoiceVoiceOutAmount) {
        this.optionMyChoiceVoiceOutAmount = optionMyChoiceVoiceOutAmount;
    }

    public void setOptionMyChoiceVoiceOutConsumption(String optionMyChoiceVoiceOutConsumption) {
        this.optionMyChoiceVoiceOutConsumption = optionMyChoiceVoiceOutConsumption;
    }

    public void setOptionMyChoiceVoiceUpperLimit(String optionMyChoiceVoiceUpperLimit) {
        this.optionMyChoiceVoiceUpperLimit = optionMyChoiceVoiceUpperLimit;
    }

    /**
     * Setting the name replaces only packageName, and the other twenty-five values stay as they
     * were. An instance reused for another package keeps its earlier values unless each one is set
     * again.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSmSConsumption(String smSConsumption) {
        this.smSConsumption = smSConsumption;
    }

    public void setSmSOutAmount(String smSOutAmount) {
        this.smSOutAmount = smSOutAmount;
    }

    public void setSmSOutConsumption(String smSOutConsumption) {
        this.smSOutConsumption = smSOutConsumption;
    }

    public void setSmSUpperLimit(String smSUpperLimit) {
        this.smSUpperLimit = smSUpperLimit;
    }

    public void setVoiceConsumption(String voiceConsumption) {
        this.voiceConsumption = voiceConsumption;
    }

    public void setVoiceOutAmount(String voiceOutAmount) {
        this.voiceOutAmount = voiceOutAmount;
    }

    public void setVoiceOutConsumption(String voiceOutConsumption) {
        this.voiceOutConsumption = voiceOutConsumption;
    }

    public void setVoiceUpperLimit(String voiceUpperLimit) {
        this.voiceUpperLimit = voiceUpperLimit;
    }

    /**
     * The smS fluent methods use the Java casing of their fields, not the "SMS" casing of the JSON
     * keys, so a chain reads smSConsumption("3").smSUpperLimit("100").
     */
    public PackageSummary smSConsumption(String smSConsumption) {
        this.smSConsumption = smSConsumption;
        return this;
    }

    public PackageSummary smSOutAmount(String smSOutAmount) {
        this.smSOutAmount = smSOutAmount;
        return this;
    }

    public PackageSummary smSOutConsumption(String smSOutConsumption) {
        this.smSOutConsumption = smSOutConsumption;
        return this;
    }

    public PackageSummary smSUpperLimit(String smSUpperLimit) {
        this.smSUpperLimit = smSUpperLimit;
        return this;
    }

    /**
     * Example: if packageName is the only value set, say "Basic", the text starts "class
     * PackageSummary {\n    packageName: Basic\n    voiceUpperLimit: null". It continues with one
     * "label: null" line for each remaining field and ends with "\n}". The result contains only
     * line breaks added by the literals or by toIndentedString.
     */
    @Override // java.lang.Object
    public String toString() {
        // Fields are listed one per line in declaration order, each indented four spaces after the
        // "class PackageSummary {" header. The last field's value and the closing brace go to
        // String.join as separate arguments instead of being appended to the builder. Any
        // change to the field list has to be made here as well as in equals and hashCode.
        return String.join("", new StringBuilder().append("class PackageSummary {\n    packageName: ").append(toIndentedString(this.packageName)).append("\n    voiceUpperLimit: ").append(toIndentedString(this.voiceUpperLimit)).append("\n    voiceConsumption: ").append(toIndentedString(this.voiceConsumption)).append("\n    voiceOutConsumption: ").append(toIndentedString(this.voiceOutConsumption)).append("\n    voiceOutAmount: ").append(toIndentedString(this.voiceOutAmount)).append("\n    smSUpperLimit: ").append(toIndentedString(this.smSUpperLimit)).append("\n    smSConsumption: ").append(toIndentedString(this.smSConsumption)).append("\n    smSOutConsumption: ").append(toIndentedString(this.smSOutConsumption)).append("\n    smSOutAmount: ").append(toIndentedString(this.smSOutAmount)).append("\n    dataUpperLimit: ").append(toIndentedString(this.dataUpperLimit)).append("\n    dataConsumption: ").append(toIndentedString(this.dataConsumption)).append("\n    dataOutConsumption: ").append(toIndentedString(this.dataOutConsumption)).append("\n    dataOutAmount: ").append(toIndentedString(this.dataOutAmount)).append("\n    instantDataConsumption: ").append(toIndentedString(this.instantDataConsumption)).append("\n    instantDataTrafficMoneyAmount: ").append(toIndentedString(this.instantDataTrafficMoneyAmount)).append("\n    moneyUpperLimit: ").append(toIndentedString(this.moneyUpperLimit)).append("\n    moneyConsumptionAmount: ").append(toIndentedString(this.moneyConsumptionAmount)).append("\n    moneyConsumptionTransferredAmount: ").append(toIndentedString(this.moneyConsumptionTransferredAmount)).append("\n    optionMyChoiceVoiceUpperLimit: ").append(toIndentedString(this.optionMyChoiceVoiceUpperLimit)).append("\n    optionMyChoiceVoiceConsumption: ").append(toIndentedString(this.optionMyChoiceVoiceConsumption)).append("\n    optionMyChoiceVoiceOutConsumption: ").append(toIndentedString(this.optionMyChoiceVoiceOutConsumption)).append("\n    optionMyChoiceVoiceOutAmount: ").append(toIndentedString(this.optionMyChoiceVoiceOutAmount)).append("\n    optionBizChoiceVoiceUpperLimit: ").append(toIndentedString(this.optionBizChoiceVoiceUpperLimit)).append("\n    optionBizChoiceVoiceConsumption: ").append(toIndentedString(this.optionBizChoiceVoiceConsumption)).append("\n    optionBizChoiceVoiceOutConsumption: ").append(toIndentedString(this.optionBizChoiceVoiceOutConsumption)).append("\n    optionBizChoiceVoiceOutAmount: "), toIndentedString(this.optionBizChoiceVoiceOutAmount), "\n}");
    }

    /**
     * The voice fluent methods come after toString in the source, but they write the same fields
     * as setVoiceConsumption and its neighbours. Member order in the class has no effect on
     * behaviour.
     */
    public PackageSummary voiceConsumption(String voiceConsumption) {
        this.voiceConsumption = voiceConsumption;
        return this;
    }

    public PackageSummary voiceOutAmount(String voiceOutAmount) {
        this.voiceOutAmount = voiceOutAmount;
        return this;
    }

    public PackageSummary voiceOutConsumption(String voiceOutConsumption) {
        this.voiceOutConsumption = voiceOutConsumption;
        return this;
    }

    /**
     * The last fluent method, like the rest, returns the instance it changed, never a copy. A
     * chain started on a shared instance therefore modifies that instance for every holder of the
     * reference.
     */
    public PackageSummary voiceUpperLimit(String voiceUpperLimit) {
        this.voiceUpperLimit = voiceUpperLimit;
        return this;
    }
}
