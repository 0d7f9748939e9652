package eu.mitara.kult.element;

import eu.mitara.kult.R;
import eu.mitara.kult.utility.Enums;

/**
 * Thermometer icons of a thermostat: off, idle, or heating/cooling while the temperature has not
 * reached the setpoint.
 */
public class ThermostatUtility {

    private static final int OFF = 0;
    private static final int IDLE = 1;
    private static final int HEATING = 2;
    private static final int COOLING = 3;

    public int getDetailThermometerImage(Thermostat thermostat) {
        switch (state(thermostat)) {
            case OFF:
                return R.drawable.ic_thermometer_off;
            case HEATING:
                return R.drawable.ic_thermometer_heating;
            case COOLING:
                return R.drawable.ic_thermometer_cooling;
            default:
                return R.drawable.ic_thermometer_idle;
        }
    }

    public int getThermometerV2Image(Thermostat thermostat) {
        switch (state(thermostat)) {
            case OFF:
                return R.drawable.ic_thermometer_v2_off;
            case HEATING:
                return R.drawable.ic_thermometer_v2_heating;
            case COOLING:
                return R.drawable.ic_thermometer_v2_cooling;
            default:
                return R.drawable.ic_thermometer_v2_idle;
        }
    }

    /**
     * Off for status 0 and 2. Otherwise the setpoint is the current zone's in automatic mode
     * (mode 1) and currentSetPoint in the others; with no reading or no setpoint it is idle.
     */
    private int state(Thermostat thermostat) {
        if (thermostat.status == 0 || thermostat.status == 2) {
            return OFF;
        }
        double setPoint = thermostat.currentSetPoint;
        if (thermostat.mode == 1) {
            Zone zone = thermostat.currentZone();
            setPoint = zone != null ? zone.getTemperature() : 0.0;
        }
        if (thermostat.temperature == 0.0 || setPoint == 0.0) {
            return IDLE;
        }
        if (thermostat.program.type == Enums.ProgramType.COOLING) {
            return thermostat.temperature > setPoint ? COOLING : IDLE;
        }
        return thermostat.temperature < setPoint ? HEATING : IDLE;
    }
}
