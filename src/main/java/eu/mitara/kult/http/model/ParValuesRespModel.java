/*
 * Holds one set of thermostat parameter values read from a JSON response with Gson. Every field is
 * a string exactly as received, even the numeric ones, and each is exposed only through a getter,
 * so nothing here converts or validates the values.
 */
package eu.mitara.kult.http.model;

import com.google.gson.annotations.SerializedName;

public class ParValuesRespModel {

    @SerializedName("value")
    private String value;

    @SerializedName("targetValue")
    private String targetValue;

    @SerializedName("startAuto1")
    private String startAuto1;

    @SerializedName("startAuto2")
    private String startAuto2;

    @SerializedName("mode")
    private String mode;

    /**
     * Maps the all-lowercase JSON key "currentsetpoint", so the key casing in the payload must
     * match exactly.
     */
    @SerializedName("currentsetpoint")
    private String currentsetpoint;
    @SerializedName("status")
    private String status;

    public String getValue() {
        return value;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getStartAuto1() {
        return startAuto1;
    }

    public String getStartAuto2() {
        return startAuto2;
    }

    public String getMode() {
        return mode;
    }

    public String getCurrentsetpoint() {
        return currentsetpoint;
    }

    public String getStatus() {
        return status;
    }
}
