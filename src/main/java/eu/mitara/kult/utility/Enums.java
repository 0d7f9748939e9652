package eu.mitara.kult.utility;

import android.text.TextUtils;

/**
 * Enums shared by the thermostat screens. The constants of ParamsForList and ParamsForDetail are
 * measurement parameter names, spelled as the server spells them, so name() and toString() give
 * the parameter itself.
 */
public final class Enums {

    private Enums() {}

    public enum ProgramType {
        HEATING,
        COOLING
    }

    /**
     * Compared with UserPropertiesEntity.type through toString(): CREATOR marks the user's own
     * plant, any other value a shared one.
     */
    public enum PlantType {
        CREATOR
    }

    /**
     * Parameters polled for each thermostat of a device list: the ones the list row and its
     * commands read, what Thermostat needs for the row (temperature, name, scale, and the
     * program, schedule and zone temperatures behind currentZone()), and the deviceconfig flags the
     * detail screen reads when it opens.
     */
    public enum ParamsForList {
        addon,
        currentsetpoint,
        fancoil,
        geostatustermostato,
        mode,
        openWindow,
        program,
        status,
        temperature,
        name,
        scale,
        programconf,
        progDay0,
        progDay1,
        progDay2,
        progDay3,
        progDay4,
        progDay5,
        progDay6,
        heatingtempcomfort,
        heatingtempcomfortplus,
        heatingtempeconomy,
        heatingtempnight,
        coolingtempcomfort,
        coolingtempcomfortplus,
        coolingtempeconomy,
        coolingtempnight,
        timelineActive,
        timelineConfigured,
        programsSelectionEnabled
    }

    /**
     * Parameters polled and observed by the thermostat detail screens. They replace the whole
     * measurement set of the selected thermostat (ThermostatMeasurements.fill), so this list holds
     * every parameter those screens and Thermostat read.
     */
    public enum ParamsForDetail {
        // settings and state
        name,
        scale,
        mode,
        status,
        program,
        programconf,
        currentsetpoint,
        temperature,
        humidity,
        addon,
        fancoil,
        geostatustermostato,
        // deviceconfig
        timelineActive,
        timelineConfigured,
        programsSelectionEnabled,
        geofencingConfigured,
        // heating
        heatingtype,
        heatinggeoinhome,
        heatinggeoouthome,
        heatingtempcomfort,
        heatingtempcomfortplus,
        heatingtempeconomy,
        heatingtempnight,
        tempantifreeze,
        tempeconomyplus,
        // cooling
        coolingtype,
        coolinggeoinhome,
        coolinggeoouthome,
        coolingtempcomfort,
        coolingtempcomfortplus,
        coolingtempeconomy,
        coolingtempnight,
        // schedule of the current program, day 0 = Monday
        progDay0,
        progDay1,
        progDay2,
        progDay3,
        progDay4,
        progDay5,
        progDay6,
        // open window (V2)
        openWindow,
        openWinOn,
        openWinDelta,
        openWinTime,
        openWinEndTime,
        openWinTemp,
        // OpenTherm (V2)
        OTon,
        OTstatus,
        setACS,
        ACStemp,
        DeliveryTemp,
        ReturnTemp,
        SetMaxReturnTemp;

        /**
         * Every parameter name, in declaration order.
         */
        public static String[] asArray() {
            ParamsForDetail[] values = values();
            String[] names = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                names[i] = values[i].name();
            }
            return names;
        }

        /**
         * The same names joined with ',', as the parameters query takes them.
         */
        public static String asString() {
            return TextUtils.join(",", asArray());
        }
    }
}
