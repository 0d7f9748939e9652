/*
 * Holds one thermostat entry from a plant response as read by Gson; the JSON key "id" is stored in
 * the field idBean.
 */
package eu.mitara.kult.http.model;

import com.google.gson.annotations.SerializedName;

public class ThermostatRespModel {
    @SerializedName("id")
    public String idBean;

    @SerializedName("isHub")
    public Boolean isHub;

    @SerializedName("listOrder")
    public Integer listOrder;

    @SerializedName("name")
    public String name;

    @SerializedName("serial")
    public String serial;

    @SerializedName("thermostatVersion")
    public String thermostatVersion;
}
