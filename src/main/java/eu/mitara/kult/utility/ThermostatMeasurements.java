package eu.mitara.kult.utility;

import eu.mitara.kult.database.entities.MeasurementEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The measurements of one thermostat as parameter name -> value text.
 */
public class ThermostatMeasurements {

    private final Map<String, String> values = new HashMap<>();

    /**
     * Replaces the content with the measurements of plantId and resId (the serial) found in
     * measurements. Other plants' and resources' rows, and rows without a value, are skipped.
     */
    public void fill(List<MeasurementEntity> measurements, String plantId, String resId) {
        values.clear();
        for (MeasurementEntity measurement : measurements) {
            if (measurement.getPlantId().equals(plantId)
                    && measurement.getResId().equals(resId)
                    && measurement.getParamValue() != null) {
                values.put(measurement.getParameter(), measurement.getParamValue());
            }
        }
    }

    /**
     * Own version of Map.getOrDefault: a missing parameter gives defaultValue.
     */
    public String getOrDefault(String parameter, String defaultValue) {
        String value = values.get(parameter);
        return value != null ? value : defaultValue;
    }

    public void put(String parameter, String value) {
        values.put(parameter, value);
    }
}
