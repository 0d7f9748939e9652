package eu.mitara.kult.element;

/**
 * Online state of one thermostat (serialId) of a plant.
 */
public class ThermostatOnline {

    public final String plantId;
    public final String serialId;
    public final boolean isOnline;

    public ThermostatOnline(String plantId, String serialId, boolean isOnline) {
        this.plantId = plantId;
        this.serialId = serialId;
        this.isOnline = isOnline;
    }
}
