/*
 * Holds one flat record of 31 nullable text values that Gson reads from and writes to JSON, using
 * the capitalised key given in each field's SerializedName annotation. Each value can be set in
 * two ways: with a chaining method that returns the same instance, or with a bean-style void
 * setter. Getters hand back the stored reference unchanged. The instance fields are the only
 * state. The equals, hashCode and toString methods all cover the same 31 fields, so a field added
 * or removed must be changed in all three, or equality and hashing will drift apart.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * A value object with no constructor logic. A fresh instance starts with every field null, and
 * nothing here validates, trims or parses any value. Any meaning a value carries, such as a number
 * inside the text, is left for the caller to work out.
 */
public class PackageSummaryAdditional {
  /**
   * Gson matches JSON keys against the annotation string, not the Java field name. Renaming the
   * field leaves the wire format as it is, but editing the annotation text changes which JSON key
   * fills the field. If a payload lacks the key, the field keeps its null default.
   */
  @SerializedName("PackageName")
  private String packageName = null;

  /**
   * The first of four voice fields: upper limit, consumption, out consumption and out amount. They
   * are all declared as String, so a payload value such as "120" or "12.50" is kept exactly as
   * sent and is never turned into a number here.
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
   * The Java name uses the casing smS while the JSON key is SMS. Gson goes only by the annotation,
   * so the casing has no effect on parsing. It does show up in the getter and setter names and in
   * the labels that toString prints.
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
   * The data fields follow the same four-part pattern as the voice and SMS groups, and they are
   * also kept as raw strings.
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
   * Two instant data values, held apart from the regular data group. Like the others, they are
   * compared, hashed and printed.
   */
  @SerializedName("InstantDataConsumption")
  private String instantDataConsumption = null;

  @SerializedName("InstantDataTrafficMoneyAmount")
  private String instantDataTrafficMoneyAmount = null;

  /**
   * Three money values. Being strings, they keep any decimal separator or formatting from the
   * payload, so comparing "5.0" with "5" through equals gives false.
   */
  @SerializedName("MoneyUpperLimit")
  private String moneyUpperLimit = null;

  @SerializedName("MoneyConsumptionAmount")
  private String moneyConsumptionAmount = null;

  @SerializedName("MoneyConsumptionTransferredAmount")
  private String moneyConsumptionTransferredAmount = null;

  /**
   * The first of four fields that repeat the voice group's layout under a separate option prefix.
   */
  @SerializedName("OptionMyChoiceVoiceUpperLimit")
  private String optionMyChoiceVoiceUpperLimit = null;

  @SerializedName("OptionMyChoiceVoiceConsumption")
  private String optionMyChoiceVoiceConsumption = null;

  @SerializedName("OptionMyChoiceVoiceOutConsumption")
  private String optionMyChoiceVoiceOutConsumption = null;

  @SerializedName("OptionMyChoiceVoiceOutAmount")
  private String optionMyChoiceVoiceOutAmount = null;

  /**
   * A second option group, laid out exactly like the previous four fields but under its own JSON
   * keys.
   */
  @SerializedName("OptionBizChoiceVoiceUpperLimit")
  private String optionBizChoiceVoiceUpperLimit = null;

  @SerializedName("OptionBizChoiceVoiceConsumption")
  private String optionBizChoiceVoiceConsumption = null;

  @SerializedName("OptionBizChoiceVoiceOutConsumption")
  private String optionBizChoiceVoiceOutConsumption = null;

  @SerializedName("OptionBizChoiceVoiceOutAmount")
  private String optionBizChoiceVoiceOutAmount = null;

  /**
   * The five reserve fields are treated exactly like every other field in equals, hashCode and
   * toString. Nothing in this class gives them a meaning.
   */
  @SerializedName("Reserve1")
  private String reserve1 = null;

  @SerializedName("Reserve2")
  private String reserve2 = null;

  @SerializedName("Reserve3")
  private String reserve3 = null;

  @SerializedName("Reserve4")
  private String reserve4 = null;

  @SerializedName("Reserve5")
  private String reserve5 = null;

  /**
   * This chaining setter assigns the field and returns this, so calls can be linked, for example
   * new PackageSummaryAdditional().dataUpperLimit("a").dataConsumption("b"). It writes the same
   * field as setDataConsumption and accepts null.
   */
  public PackageSummaryAdditional dataConsumption(String dataConsumption) {
    this.dataConsumption = dataConsumption;
    return this;
  }

  public PackageSummaryAdditional dataOutAmount(String dataOutAmount) {
    this.dataOutAmount = dataOutAmount;
    return this;
  }

  public PackageSummaryAdditional dataOutConsumption(String dataOutConsumption) {
    this.dataOutConsumption = dataOutConsumption;
    return this;
  }

  public PackageSummaryAdditional dataUpperLimit(String dataUpperLimit) {
    this.dataUpperLimit = dataUpperLimit;
    return this;
  }

  /**
   * The getter returns the stored reference as it is, which is null if the value was never set or
   * the JSON key was missing. The Schema annotation only documents the property for the OpenAPI
   * model and does not change the value.
   */
  @Schema(description = "")
  public String getDataConsumption() {
    return dataConsumption;
  }

  @Schema(description = "")
  public String getDataOutAmount() {
    return dataOutAmount;
  }

  @Schema(description = "")
  public String getDataOutConsumption() {
    return dataOutConsumption;
  }

  @Schema(description = "")
  public String getDataUpperLimit() {
    return dataUpperLimit;
  }

  /**
   * This returns null when the payload had no InstantDataConsumption key. Callers that parse the
   * value must allow for that.
   */
  @Schema(description = "")
  public String getInstantDataConsumption() {
    return instantDataConsumption;
  }

  @Schema(description = "")
  public String getInstantDataTrafficMoneyAmount() {
    return instantDataTrafficMoneyAmount;
  }

  /**
   * The raw money text is returned with no number handling. Parsing, with its own null and format
   * checks, is the caller's job.
   */
  @Schema(description = "")
  public String getMoneyConsumptionAmount() {
    return moneyConsumptionAmount;
  }

  @Schema(description = "")
  public String getMoneyConsumptionTransferredAmount() {
    return moneyConsumptionTransferredAmount;
  }

  @Schema(description = "")
  public String getMoneyUpperLimit() {
    return moneyUpperLimit;
  }

  /**
   * Like every getter here, this only reads the field and has no side effects, so calling it again
   * between writes gives the same reference.
   */
  @Schema(description = "")
  public String getOptionBizChoiceVoiceConsumption() {
    return optionBizChoiceVoiceConsumption;
  }

  @Schema(description = "")
  public String getOptionBizChoiceVoiceOutAmount() {
    return optionBizChoiceVoiceOutAmount;
  }

  @Schema(description = "")
  public String getOptionBizChoiceVoiceOutConsumption() {
    return optionBizChoiceVoiceOutConsumption;
  }

  @Schema(description = "")
  public String getOptionBizChoiceVoiceUpperLimit() {
    return optionBizChoiceVoiceUpperLimit;
  }

  @Schema(description = "")
  public String getOptionMyChoiceVoiceConsumption() {
    return optionMyChoiceVoiceConsumption;
  }

  @Schema(description = "")
  public String getOptionMyChoiceVoiceOutAmount() {
    return optionMyChoiceVoiceOutAmount;
  }

  @Schema(description = "")
  public String getOptionMyChoiceVoiceOutConsumption() {
    return optionMyChoiceVoiceOutConsumption;
  }

  @Schema(description = "")
  public String getOptionMyChoiceVoiceUpperLimit() {
    return optionMyChoiceVoiceUpperLimit;
  }

  /**
   * This is the package name exactly as received or set, and it may be null.
   */
  @Schema(description = "")
  public String getPackageName() {
    return packageName;
  }

  /**
   * The reserve getters return whatever text was stored. The class attaches no meaning to it.
   */
  @Schema(description = "")
  public String getReserve1() {
    return reserve1;
  }

  @Schema(description = "")
  public String getReserve2() {
    return reserve2;
  }

  @Schema(description = "")
  public String getReserve3() {
    return reserve3;
  }

  @Schema(description = "")
  public String getReserve4() {
    return reserve4;
  }

  @Schema(description = "")
  public String getReserve5() {
    return reserve5;
  }

  /**
   * The getter name keeps the smS casing of the field, so bean-based tools will see a property
   * named smSConsumption, not one spelled SMS.
   */
  @Schema(description = "")
  public String getSmSConsumption() {
    return smSConsumption;
  }

  @Schema(description = "")
  public String getSmSOutAmount() {
    return smSOutAmount;
  }

  @Schema(description = "")
  public String getSmSOutConsumption() {
    return smSOutConsumption;
  }

  @Schema(description = "")
  public String getSmSUpperLimit() {
    return smSUpperLimit;
  }

  /**
   * This returns the voice consumption text unchanged, or null if it was never set.
   */
  @Schema(description = "")
  public String getVoiceConsumption() {
    return voiceConsumption;
  }

  @Schema(description = "")
  public String getVoiceOutAmount() {
    return voiceOutAmount;
  }

  @Schema(description = "")
  public String getVoiceOutConsumption() {
    return voiceOutConsumption;
  }

  @Schema(description = "")
  public String getVoiceUpperLimit() {
    return voiceUpperLimit;
  }

  /**
   * This chaining setter has the same effect as setInstantDataConsumption, plus it returns this so
   * further calls can follow.
   */
  public PackageSummaryAdditional instantDataConsumption(String instantDataConsumption) {
    this.instantDataConsumption = instantDataConsumption;
    return this;
  }

  public PackageSummaryAdditional instantDataTrafficMoneyAmount(String instantDataTrafficMoneyAmount) {
    this.instantDataTrafficMoneyAmount = instantDataTrafficMoneyAmount;
    return this;
  }

  /**
   * The value is stored without any check, so an empty or non-numeric string is kept as it is.
   */
  public PackageSummaryAdditional moneyConsumptionAmount(String moneyConsumptionAmount) {
    this.moneyConsumptionAmount = moneyConsumptionAmount;
    return this;
  }

  public PackageSummaryAdditional moneyConsumptionTransferredAmount(String moneyConsumptionTransferredAmount) {
    this.moneyConsumptionTransferredAmount = moneyConsumptionTransferredAmount;
    return this;
  }

  public PackageSummaryAdditional moneyUpperLimit(String moneyUpperLimit) {
    this.moneyUpperLimit = moneyUpperLimit;
    return this;
  }

  public PackageSummaryAdditional optionBizChoiceVoiceConsumption(String optionBizChoiceVoiceConsumption) {
    this.optionBizChoiceVoiceConsumption = optionBizChoiceVoiceConsumption;
    return this;
  }

  public PackageSummaryAdditional optionBizChoiceVoiceOutAmount(String optionBizChoiceVoiceOutAmount) {
    this.optionBizChoiceVoiceOutAmount = optionBizChoiceVoiceOutAmount;
    return this;
  }

  public PackageSummaryAdditional optionBizChoiceVoiceOutConsumption(String optionBizChoiceVoiceOutConsumption) {
    this.optionBizChoiceVoiceOutConsumption = optionBizChoiceVoiceOutConsumption;
    return this;
  }

  public PackageSummaryAdditional optionBizChoiceVoiceUpperLimit(String optionBizChoiceVoiceUpperLimit) {
    this.optionBizChoiceVoiceUpperLimit = optionBizChoiceVoiceUpperLimit;
    return this;
  }

  public PackageSummaryAdditional optionMyChoiceVoiceConsumption(String optionMyChoiceVoiceConsumption) {
    this.optionMyChoiceVoiceConsumption = optionMyChoiceVoiceConsumption;
    return this;
  }

  public PackageSummaryAdditional optionMyChoiceVoiceOutAmount(String optionMyChoiceVoiceOutAmount) {
    this.optionMyChoiceVoiceOutAmount = optionMyChoiceVoiceOutAmount;
    return this;
  }

  public PackageSummaryAdditional optionMyChoiceVoiceOutConsumption(String optionMyChoiceVoiceOutConsumption) {
    this.optionMyChoiceVoiceOutConsumption = optionMyChoiceVoiceOutConsumption;
    return this;
  }

  public PackageSummaryAdditional optionMyChoiceVoiceUpperLimit(String optionMyChoiceVoiceUpperLimit) {
    this.optionMyChoiceVoiceUpperLimit = optionMyChoiceVoiceUpperLimit;
    return this;
  }

  /**
   * This sets the package name and returns the same instance. Because equals compares every field,
   * changing this value changes equality and hashCode.
   */
  public PackageSummaryAdditional packageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  /**
   * The chaining reserve setters overwrite the field with no check. Passing null clears a value
   * set earlier.
   */
  public PackageSummaryAdditional reserve1(String reserve1) {
    this.reserve1 = reserve1;
    return this;
  }

  public PackageSummaryAdditional reserve2(String reserve2) {
    this.reserve2 = reserve2;
    return this;
  }

  public PackageSummaryAdditional reserve3(String reserve3) {
    this.reserve3 = reserve3;
    return this;
  }

  public PackageSummaryAdditional reserve4(String reserve4) {
    this.reserve4 = reserve4;
    return this;
  }

  public PackageSummaryAdditional reserve5(String reserve5) {
    this.reserve5 = reserve5;
    return this;
  }

  /**
   * This bean-style setter writes the same field as the chaining dataConsumption method. Whichever
   * of the two is called last decides the stored value.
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

  /**
   * This returns void, so unlike the chaining form it cannot be linked.
   */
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
   * Changing the package name after the object has been placed in a HashSet or used as a HashMap
   * key changes its hashCode, and the collection may no longer find the entry.
   */
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  /**
   * The reserve setters accept any string, including null, and do nothing more than assign it.
   */
  public void setReserve1(String reserve1) {
    this.reserve1 = reserve1;
  }

  public void setReserve2(String reserve2) {
    this.reserve2 = reserve2;
  }

  public void setReserve3(String reserve3) {
    this.reserve3 = reserve3;
  }

  public void setReserve4(String reserve4) {
    this.reserve4 = reserve4;
  }

  public void setReserve5(String reserve5) {
    this.reserve5 = reserve5;
  }

  /**
   * This writes the field that the SMSConsumption JSON key fills during deserialisation.
   */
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

  /**
   * This replaces the voice consumption text outright. Nothing is merged or accumulated.
   */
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
   * This chaining form of setSmSConsumption returns this, so several SMS values can be set in one
   * expression.
   */
  public PackageSummaryAdditional smSConsumption(String smSConsumption) {
    this.smSConsumption = smSConsumption;
    return this;
  }

  public PackageSummaryAdditional smSOutAmount(String smSOutAmount) {
    this.smSOutAmount = smSOutAmount;
    return this;
  }

  public PackageSummaryAdditional smSOutConsumption(String smSOutConsumption) {
    this.smSOutConsumption = smSOutConsumption;
    return this;
  }

  public PackageSummaryAdditional smSUpperLimit(String smSUpperLimit) {
    this.smSUpperLimit = smSUpperLimit;
    return this;
  }

  /**
   * This chaining setter for voice consumption shares its field with setVoiceConsumption.
   */
  public PackageSummaryAdditional voiceConsumption(String voiceConsumption) {
    this.voiceConsumption = voiceConsumption;
    return this;
  }

  public PackageSummaryAdditional voiceOutAmount(String voiceOutAmount) {
    this.voiceOutAmount = voiceOutAmount;
    return this;
  }

  public PackageSummaryAdditional voiceOutConsumption(String voiceOutConsumption) {
    this.voiceOutConsumption = voiceOutConsumption;
    return this;
  }

  public PackageSummaryAdditional voiceUpperLimit(String voiceUpperLimit) {
    this.voiceUpperLimit = voiceUpperLimit;
    return this;
  }

  /**
   * Two instances are equal only if they have the same runtime class and all 31 fields match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) return true;
    // Comparing with getClass, not instanceof, means a subclass instance never equals a plain
    // instance. This keeps equals symmetric in both directions.
    if (o == null || getClass() != o.getClass()) return false;
    // The cast is safe at this point because the class check above has passed.
    PackageSummaryAdditional packageSummaryAdditional = (PackageSummaryAdditional) o;
    // Objects.equals treats two nulls as equal, so two fresh instances compare equal. It compares
    // strings exactly, so "10" and "10.0" do not match. The && chain stops at the first field that
    // differs.
    return Objects.equals(this.packageName, packageSummaryAdditional.packageName) &&
        Objects.equals(this.voiceUpperLimit, packageSummaryAdditional.voiceUpperLimit) &&
        Objects.equals(this.voiceConsumption, packageSummaryAdditional.voiceConsumption) &&
        Objects.equals(this.voiceOutConsumption, packageSummaryAdditional.voiceOutConsumption) &&
        Objects.equals(this.voiceOutAmount, packageSummaryAdditional.voiceOutAmount) &&
        Objects.equals(this.smSUpperLimit, packageSummaryAdditional.smSUpperLimit) &&
        Objects.equals(this.smSConsumption, packageSummaryAdditional.smSConsumption) &&
        Objects.equals(this.smSOutConsumption, packageSummaryAdditional.smSOutConsumption) &&
        Objects.equals(this.smSOutAmount, packageSummaryAdditional.smSOutAmount) &&
        Objects.equals(this.dataUpperLimit, packageSummaryAdditional.dataUpperLimit) &&
        Objects.equals(this.dataConsumption, packageSummaryAdditional.dataConsumption) &&
        Objects.equals(this.dataOutConsumption, packageSummaryAdditional.dataOutConsumption) &&
        Objects.equals(this.dataOutAmount, packageSummaryAdditional.dataOutAmount) &&
        Objects.equals(this.instantDataConsumption, packageSummaryAdditional.instantDataConsumption) &&
        Objects.equals(this.instantDataTrafficMoneyAmount, packageSummaryAdditional.instantDataTrafficMoneyAmount) &&
        Objects.equals(this.moneyUpperLimit, packageSummaryAdditional.moneyUpperLimit) &&
        Objects.equals(this.moneyConsumptionAmount, packageSummaryAdditional.moneyConsumptionAmount) &&
        Objects.equals(this.moneyConsumptionTransferredAmount, packageSummaryAdditional.moneyConsumptionTransferredAmount) &&
        Objects.equals(this.optionMyChoiceVoiceUpperLimit, packageSummaryAdditional.optionMyChoiceVoiceUpperLimit) &&
        Objects.equals(this.optionMyChoiceVoiceConsumption, packageSummaryAdditional.optionMyChoiceVoiceConsumption) &&
        Objects.equals(this.optionMyChoiceVoiceOutConsumption, packageSummaryAdditional.optionMyChoiceVoiceOutConsumption) &&
        Objects.equals(this.optionMyChoiceVoiceOutAmount, packageSummaryAdditional.optionMyChoiceVoiceOutAmount) &&
        Objects.equals(this.optionBizChoiceVoiceUpperLimit, packageSummaryAdditional.optionBizChoiceVoiceUpperLimit) &&
        Objects.equals(this.optionBizChoiceVoiceConsumption, packageSummaryAdditional.optionBizChoiceVoiceConsumption) &&
        Objects.equals(this.optionBizChoiceVoiceOutConsumption, packageSummaryAdditional.optionBizChoiceVoiceOutConsumption) &&
        Objects.equals(this.optionBizChoiceVoiceOutAmount, packageSummaryAdditional.optionBizChoiceVoiceOutAmount) &&
        Objects.equals(this.reserve1, packageSummaryAdditional.reserve1) &&
        Objects.equals(this.reserve2, packageSummaryAdditional.reserve2) &&
        Objects.equals(this.reserve3, packageSummaryAdditional.reserve3) &&
        Objects.equals(this.reserve4, packageSummaryAdditional.reserve4) &&
        Objects.equals(this.reserve5, packageSummaryAdditional.reserve5);
  }

  /**
   * This must hash the same fields that equals compares, so that equal instances always get the
   * same hash.
   */
  @Override
  public int hashCode() {
    // Objects.hash puts the 31 values into an array and combines their hashes in this order,
    // treating a null as 0. For example, two fresh all-null instances get the same hash.
    // Reordering the arguments changes the hash values but keeps them consistent with equals.
    return Objects.hash(packageName, voiceUpperLimit, voiceConsumption, voiceOutConsumption, voiceOutAmount, smSUpperLimit, smSConsumption, smSOutConsumption, smSOutAmount, dataUpperLimit, dataConsumption, dataOutConsumption, dataOutAmount, instantDataConsumption, instantDataTrafficMoneyAmount, moneyUpperLimit, moneyConsumptionAmount, moneyConsumptionTransferredAmount, optionMyChoiceVoiceUpperLimit, optionMyChoiceVoiceConsumption, optionMyChoiceVoiceOutConsumption, optionMyChoiceVoiceOutAmount, optionBizChoiceVoiceUpperLimit, optionBizChoiceVoiceConsumption, optionBizChoiceVoiceOutConsumption, optionBizChoiceVoiceOutAmount, reserve1, reserve2, reserve3, reserve4, reserve5);
  }

  /**
   * This builds a readable multi-line dump with one labelled line per field, in the same order as
   * equals.
   */
  @Override
  public String toString()  {
    // A single StringBuilder collects all 31 lines before one final toString call.
    StringBuilder sb = new StringBuilder();
    sb.append("class PackageSummaryAdditional {\n");
    
    // Each value goes through toIndentedString, so a null field prints as the word null rather
    // than failing, and a value that spans lines stays indented under its label.
    sb.append("    packageName: ").append(toIndentedString(packageName)).append("\n");
    sb.append("    voiceUpperLimit: ").append(toIndentedString(voiceUpperLimit)).append("\n");
    sb.append("    voiceConsumption: ").append(toIndentedString(voiceConsumption)).append("\n");
    sb.append("    voiceOutConsumption: ").append(toIndentedString(voiceOutConsumption)).append("\n");
    sb.append("    voiceOutAmount: ").append(toIndentedString(voiceOutAmount)).append("\n");
    // The printed label uses the Java field name smSUpperLimit, not the JSON key, so log output
    // and wire keys are spelled differently.
    sb.append("    smSUpperLimit: ").append(toIndentedString(smSUpperLimit)).append("\n");
    sb.append("    smSConsumption: ").append(toIndentedString(smSConsumption)).append("\n");
    sb.append("    smSOutConsumption: ").append(toIndentedString(smSOutConsumption)).append("\n");
    sb.append("    smSOutAmount: ").append(toIndentedString(smSOutAmount)).append("\n");
    sb.append("    dataUpperLimit: ").append(toIndentedString(dataUpperLimit)).append("\n");
    sb.append("    dataConsumption: ").append(toIndentedString(dataConsumption)).append("\n");
    sb.append("    dataOutConsumption: ").append(toIndentedString(dataOutConsumption)).append("\n");
    sb.append("    dataOutAmount: ").append(toIndentedString(dataOutAmount)).append("\n");
    sb.append("    instantDataConsumption: ").append(toIndentedString(instantDataConsumption)).append("\n");
    sb.append("    instantDataTrafficMoneyAmount: ").append(toIndentedString(instantDataTrafficMoneyAmount)).append("\n");
    sb.append("    moneyUpperLimit: ").append(toIndentedString(moneyUpperLimit)).append("\n");
    sb.append("    moneyConsumptionAmount: ").append(toIndentedString(moneyConsumptionAmount)).append("\n");
    sb.append("    moneyConsumptionTransferredAmount: ").append(toIndentedString(moneyConsumptionTransferredAmount)).append("\n");
    sb.append("    optionMyChoiceVoiceUpperLimit: ").append(toIndentedString(optionMyChoiceVoiceUpperLimit)).append("\n");
    sb.append("    optionMyChoiceVoiceConsumption: ").append(toIndentedString(optionMyChoiceVoiceConsumption)).append("\n");
    sb.append("    optionMyChoiceVoiceOutConsumption: ").append(toIndentedString(optionMyChoiceVoiceOutConsumption)).append("\n");
    sb.append("    optionMyChoiceVoiceOutAmount: ").append(toIndentedString(optionMyChoiceVoiceOutAmount)).append("\n");
    sb.append("    optionBizChoiceVoiceUpperLimit: ").append(toIndentedString(optionBizChoiceVoiceUpperLimit)).append("\n");
    sb.append("    optionBizChoiceVoiceConsumption: ").append(toIndentedString(optionBizChoiceVoiceConsumption)).append("\n");
    sb.append("    optionBizChoiceVoiceOutConsumption: ").append(toIndentedString(optionBizChoiceVoiceOutConsumption)).append("\n");
    sb.append("    optionBizChoiceVoiceOutAmount: ").append(toIndentedString(optionBizChoiceVoiceOutAmount)).append("\n");
    // Reserve fields are printed like any other field, so their contents appear in the output even
    // when empty.
    sb.append("    reserve1: ").append(toIndentedString(reserve1)).append("\n");
    sb.append("    reserve2: ").append(toIndentedString(reserve2)).append("\n");
    sb.append("    reserve3: ").append(toIndentedString(reserve3)).append("\n");
    sb.append("    reserve4: ").append(toIndentedString(reserve4)).append("\n");
    sb.append("    reserve5: ").append(toIndentedString(reserve5)).append("\n");
    // The closing brace has no newline after it, so the result ends exactly at "}".
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null check comes first because calling toString on null would throw. Returning the literal
    // text "null" matches what string concatenation would print.
    if (o == null) {
      return "null";
    }
    // Every newline becomes a newline followed by four spaces, so lines after the first in a value
    // line up under its label. For example, "a\nb" becomes "a\n    b". A value with no newline is
    // returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
