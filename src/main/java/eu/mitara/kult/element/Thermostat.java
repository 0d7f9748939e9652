package eu.mitara.kult.element;

import eu.mitara.kult.R;
import eu.mitara.kult.utility.Enums;
import eu.mitara.kult.utility.ThermostatMeasurements;
import eu.mitara.kult.utility.Utility;

import java.util.Calendar;

import timber.log.Timber;

/**
 * A thermostat's state, read once from its measurements. Numbers that do not parse read as 0.
 */
public class Thermostat {

    /**
     * Device configuration flags.
     */
    public static class DeviceConfig {
        public boolean timelineActive;
        public boolean timelineConfigured;
        public boolean programsSelectionEnabled;
        public boolean geofencingConfigured;
    }

    private final ThermostatMeasurements thermostatMeasurements;

    public final DeviceConfig deviceconfig = new DeviceConfig();
    public Program program;
    /** 0 manual, 1 automatic, 2 temporary manual. */
    public int mode;
    /** 0 off, 2 shown as "-°C", otherwise active. */
    public int status;
    public boolean isCScale;
    public String name;
    /** 0.0 means no reading. */
    public double temperature;
    public double humidity;
    public double currentSetPoint;

    public Thermostat(ThermostatMeasurements thermostatMeasurements) {
        this.thermostatMeasurements = thermostatMeasurements;

        // deviceconfig.X <- "X": "1" or "true" is true, anything else or missing false
        deviceconfig.timelineActive = readBoolean(Enums.ParamsForDetail.timelineActive.toString());
        deviceconfig.timelineConfigured = readBoolean(Enums.ParamsForDetail.timelineConfigured.toString());
        deviceconfig.programsSelectionEnabled = readBoolean(Enums.ParamsForDetail.programsSelectionEnabled.toString());
        deviceconfig.geofencingConfigured = readBoolean(Enums.ParamsForDetail.geofencingConfigured.toString());
        // program <- "program" (index) and "programconf" ("index;name;type;…", type 0 heating 1 cooling)
        program = readProgram();
        // mode <- "mode"
        mode = readInt(Enums.ParamsForDetail.mode.toString());
        // status <- "status"
        status = readInt(Enums.ParamsForDetail.status.toString());
        // isCScale <- "scale": 0, missing or not a number is Celsius, any other number Fahrenheit
        isCScale = readInt(Enums.ParamsForDetail.scale.toString()) == 0;
        // name <- "name"
        name = thermostatMeasurements.getOrDefault(Enums.ParamsForDetail.name.toString(), "");
        // temperature <- "temperature"
        temperature = readDouble(Enums.ParamsForDetail.temperature.toString());
        // humidity <- "humidity"
        humidity = readDouble(Enums.ParamsForDetail.humidity.toString());
        // currentSetPoint <- "currentsetpoint"
        currentSetPoint = readDouble(Enums.ParamsForDetail.currentsetpoint.toString());
    }

    public ThermostatMeasurements getThermostatMeasurements() {
        return thermostatMeasurements;
    }

    /**
     * The zone the current program runs now, from today's "progDay" schedule (see Schedule), with
     * its setpoint for the program's type. Null when today has no schedule or an unknown zone.
     */
    public Zone currentZone() {
        Calendar now = Calendar.getInstance();
        // Calendar counts Sunday = 1 … Saturday = 7; the schedule Monday = 0 … Sunday = 6.
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        String dayValue = thermostatMeasurements.getOrDefault("progDay" + day, "");
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int code = Schedule.zoneAt(dayValue, minuteOfDay);
        return Zone.build(code, readDouble(zoneTemperatureParameter(code)));
    }

    /**
     * The setpoint parameter of a zone code in the program's type; "" for Stop and unknown codes.
     */
    private String zoneTemperatureParameter(int code) {
        boolean cooling = program.type == Enums.ProgramType.COOLING;
        switch (code) {
            case Zone.COMFORT:
                return cooling ? Enums.ParamsForDetail.coolingtempcomfort.toString() : Enums.ParamsForDetail.heatingtempcomfort.toString();
            case Zone.COMFORT_PLUS:
                return cooling ? Enums.ParamsForDetail.coolingtempcomfortplus.toString() : Enums.ParamsForDetail.heatingtempcomfortplus.toString();
            case Zone.ECONOMY:
                return cooling ? Enums.ParamsForDetail.coolingtempeconomy.toString() : Enums.ParamsForDetail.heatingtempeconomy.toString();
            case Zone.NIGHT:
                return cooling ? Enums.ParamsForDetail.coolingtempnight.toString() : Enums.ParamsForDetail.heatingtempnight.toString();
            default:
                return "";
        }
    }

    public int getModeImageId() {
        switch (mode) {
            case 1:
                return R.drawable.ic_mode_automatic;
            case 2:
                return R.drawable.ic_mode_temp_manual;
            default:
                return R.drawable.ic_mode_manual;
        }
    }

    public int getStatusImageId() {
        return Utility.getStatusImageId(status);
    }

    private Program readProgram() {
        String index = String.valueOf(readInt(Enums.ParamsForDetail.program.toString()));
        String[] conf = thermostatMeasurements.getOrDefault(Enums.ParamsForDetail.programconf.toString(), "").split(";");
        if (conf.length >= 3 && conf[0].trim().equals(index)) {
            return new Program(index, conf[1], "1".equals(conf[2].trim()) ? Enums.ProgramType.COOLING : Enums.ProgramType.HEATING);
        }
        return new Program(index, "", Enums.ProgramType.HEATING);
    }

    private boolean readBoolean(String parameter) {
        String value = thermostatMeasurements.getOrDefault(parameter, "").trim();
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    /**
     * Integers may come as "1.0" (MeasurementEntity keeps numbers as text), so they go through
     * double.
     */
    private int readInt(String parameter) {
        return (int) readDouble(parameter);
    }

    private double readDouble(String parameter) {
        String value = thermostatMeasurements.getOrDefault(parameter, "");
        if (value.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Timber.d("Thermostat - %s is not a number: %s", parameter, value);
            return 0.0;
        }
    }
}
