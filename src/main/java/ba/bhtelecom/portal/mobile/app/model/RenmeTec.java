/*
 * Holds five best-number strings read from the JSON keys "BestNumber1" through "BestNumber5".
 * These keys are PascalCase, unlike the "best_number_1" style used in BasicPrepaidCustomerInfo.
 * Values arrive through Gson, setters, or chainable methods that return the same instance for
 * further calls. The equals, hashCode and toString methods all walk the five slots in order.
 */
package ba.bhtelecom.portal.mobile.app.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class RenmeTec {

    /**
     * Gson matches these keys exactly, so a payload using best_number_1 leaves every field here
     * null.
     */
    @SerializedName("BestNumber1") private String bestNumber1 = null;
    @SerializedName("BestNumber2") private String bestNumber2 = null;
    @SerializedName("BestNumber3") private String bestNumber3 = null;
    @SerializedName("BestNumber4") private String bestNumber4 = null;
    @SerializedName("BestNumber5") private String bestNumber5 = null;

    /**
     * Chainable methods mutate and return this instance rather than a copy. Every reference to the
     * object sees the change.
     */
    public RenmeTec bestNumber1(String bestNumber1){
        this.bestNumber1 = bestNumber1;
        return this;
    }

    public RenmeTec bestNumber2(String bestNumber2){
        this.bestNumber2 = bestNumber2;
        return this;
    }

    public RenmeTec bestNumber3(String bestNumber3){
        this.bestNumber3 = bestNumber3;
        return this;
    }

    public RenmeTec bestNumber4(String bestNumber4){
        this.bestNumber4 = bestNumber4;
        return this;
    }

    public RenmeTec bestNumber5(String bestNumber5){
        this.bestNumber5 = bestNumber5;
        return this;
    }

    /**
     * Checks identity first, then null and exact class, so a subclass instance never equals a
     * RenmeTec.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RenmeTec obj = (RenmeTec)o;
        // Slots are compared position by position. The same numbers in a different order make two
        // objects unequal.
        return Objects.equals(this.bestNumber1, obj.bestNumber1) &&
        Objects.equals(this.bestNumber2, obj.bestNumber2) &&
        Objects.equals(this.bestNumber3, obj.bestNumber3) &&
        Objects.equals(this.bestNumber4, obj.bestNumber4) &&
        Objects.equals(this.bestNumber5, obj.bestNumber5);
    }
    /**
    * Customer best_number_1, najbrojevi
    */
    @Schema(description = "Customer best_number_1, najbrojevi")
    public String getBestNumber1() {
        return bestNumber1;
    }

    /**
    * Customer best_number_2, najbrojevi
    */
    @Schema(description = "Customer best_number_2, najbrojevi")
    public String getBestNumber2() {
        return bestNumber2;
    }

    /**
    * Customer best_number_3, najbrojevi
    */
    @Schema(description = "Customer best_number_3, najbrojevi")
    public String getBestNumber3() {
        return bestNumber3;
    }

    /**
    * Customer best_number_4, najbrojevi
    */
    @Schema(description = "Customer best_number_4, najbrojevi")
    public String getBestNumber4() {
        return bestNumber4;
    }

    /**
    * Customer best_number_5, najbrojevi
    */
    @Schema(description = "Customer best_number_5, najbrojevi")
    public String getBestNumber5() {
        return bestNumber5;
    }

    /**
     * Order matters here too. All slots null hashes to 31^5 = 28629151, while bestNumber1 = "1"
     * alone, whose hash is 49, gives (31 + 49) * 31^4 = 80 * 923521 = 73881680.
     */
    @Override
    public int hashCode() {
    return Objects.hash(this.bestNumber1,this.bestNumber2,this.bestNumber3,this.bestNumber4,this.bestNumber5);
    }

    public void setBestNumber1(String bestNumber1) {
        this.bestNumber1 = bestNumber1;
    }

    public void setBestNumber2(String bestNumber2) {
        this.bestNumber2 = bestNumber2;
    }

    public void setBestNumber3(String bestNumber3) {
        this.bestNumber3 = bestNumber3;
    }

    public void setBestNumber4(String bestNumber4) {
        this.bestNumber4 = bestNumber4;
    }

    public void setBestNumber5(String bestNumber5) {
        this.bestNumber5 = bestNumber5;
    }

    @Override
    public java.lang.String toString() {
        // Labels each line with the Java field name, indented four spaces, and closes with a brace
        // on its own line.
        StringBuilder val = new StringBuilder();
        val.append("class RenmeTec {\n");
        val.append("    bestNumber1: ").append(toIndentedString(bestNumber1)).append("\n");
        val.append("    bestNumber2: ").append(toIndentedString(bestNumber2)).append("\n");
        val.append("    bestNumber3: ").append(toIndentedString(bestNumber3)).append("\n");
        val.append("    bestNumber4: ").append(toIndentedString(bestNumber4)).append("\n");
        val.append("    bestNumber5: ").append(toIndentedString(bestNumber5)).append("\n");
        val.append("}");
        return val.toString();
    }

    private String toIndentedString(java.lang.Object o) {
        // A null slot prints as null. Embedded newlines are followed by four spaces so the value
        // stays indented under its label.
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
