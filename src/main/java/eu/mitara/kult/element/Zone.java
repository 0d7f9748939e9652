package eu.mitara.kult.element;

import eu.mitara.kult.R;

/**
 * A temperature zone of a program's schedule, with the setpoint it has in the current program.
 */
public class Zone {

    // Zone codes of the schedule. 0 (antifreeze) and 3 (economy) are the codes openWinTemp uses
    // in ThermV2WindowSettingsActivity.
    static final int STOP = 0;
    static final int COMFORT = 1;
    static final int COMFORT_PLUS = 2;
    static final int ECONOMY = 3;
    static final int NIGHT = 4;

    private final String name;
    private final double temperature;
    private final int imageId;
    private final String color;

    private Zone(String name, double temperature, int imageId, String color) {
        this.name = name;
        this.temperature = temperature;
        this.imageId = imageId;
        this.color = color;
    }

    /**
     * The zone of a schedule code, or null for an unknown code. temperature is its setpoint;
     * Stop has none and takes 0.0.
     */
    public static Zone build(int code, double temperature) {
        switch (code) {
            case STOP:
                return new Zone("Stop", 0.0, R.drawable.ic_zone_stop, "#9E9E9E");
            case COMFORT:
                return new Zone("Comfort", temperature, R.drawable.ic_zone_comfort, "#FF9800");
            case COMFORT_PLUS:
                return new Zone("Comfort+", temperature, R.drawable.ic_zone_comfort_plus, "#F44336");
            case ECONOMY:
                return new Zone("Economy", temperature, R.drawable.ic_zone_economy, "#4CAF50");
            case NIGHT:
                return new Zone("Night", temperature, R.drawable.ic_zone_night, "#3F51B5");
            default:
                return null;
        }
    }

    public String getName() {
        return name;
    }

    public double getTemperature() {
        return temperature;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * "#RRGGBB".
     */
    public String getColor() {
        return color;
    }
}
