/*
 * Describes a plant as it arrives in JSON: its identity and position, lists of devices grouped by
 * kind, scenes and thermostats. An instance comes either from Gson through the empty constructor
 * or from a stored PlantEntity, and getAllDeviceModels merges the device groups into one list.
 */
package eu.mitara.kult.http.model;

import com.google.gson.annotations.SerializedName;

import eu.mitara.kult.database.entities.PlantEntity;

import java.util.ArrayList;
import java.util.List;

public class PlantDetailRespModel {

    @SerializedName("geoLocalizationEnabled")
    public Boolean geoLocalizationEnabled;

    @SerializedName("id")
    public String id;

    @SerializedName("lat")
    public String lat;

    @SerializedName("lng")
    public String lng;

    @SerializedName("name")
    public String name;

    @SerializedName("automationsHV")
    public List<DeviceModel> automationsHV;

    @SerializedName("automationsSC")
    public List<DeviceModel> automationsSC;

    @SerializedName("blinds")
    public List<DeviceModel> blinds;

    @SerializedName("diverters")
    public List<DeviceModel> diverters;

    @SerializedName("probes")
    public List<DeviceModel> probes;

    @SerializedName("scenes")
    public List<SceneRespModel> scenes;

    @SerializedName("scenesButtons")
    public List<DeviceModel> scenesButtons;

    @SerializedName("shutters")
    public List<DeviceModel> shutters;

    @SerializedName("thermostats")
    public ThermostatRespModel[] thermostats;

    /**
     * Has no SerializedName, so Gson matches it by the field name userProperties.
     */
    public UserPropertiesRespModel userProperties;

    public PlantDetailRespModel() {
    }

    /**
     * Copies only the five scalar fields from the entity; every list, the thermostat array and
     * userProperties stay null.
     */
    public PlantDetailRespModel(PlantEntity plantEntity) {
        geoLocalizationEnabled = plantEntity.geoLocalizationEnabled;
        id = plantEntity.id;
        lat = plantEntity.lat;
        lng = plantEntity.lng;
        name = plantEntity.name;
    }

    /**
     * Concatenates the seven DeviceModel lists into a new list in a fixed order, from blinds to
     * shutters, leaving out scenes and thermostats. Each list must be non-null, because addAll
     * throws on null.
     */
    public List<DeviceModel> getAllDeviceModels() {
        List<DeviceModel> result = new ArrayList<>();
        result.addAll(blinds);
        result.addAll(diverters);
        result.addAll(probes);
        result.addAll(automationsSC);
        result.addAll(automationsHV);
        result.addAll(scenesButtons);
        result.addAll(shutters);
        return result;
    }

}
