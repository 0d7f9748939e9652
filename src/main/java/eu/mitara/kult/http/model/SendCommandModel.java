/*
 * Builds the JSON body of a command sent to a thermostat or plant. Each init method fills one
 * group of fields, from a ThermostatMeasurements lookup or from plain arguments, and returns this,
 * so several groups can be chained on one instance while the fields of other groups stay null.
 * Temperatures pass through formatTemperatureForApis into signed fixed-width text. Integers pass
 * through parseIntSecure, which turns any text it cannot parse into 0.
 */
package eu.mitara.kult.http.model;

import com.google.gson.annotations.SerializedName;

import eu.mitara.kult.element.Program;
import eu.mitara.kult.utility.Enums;
import eu.mitara.kult.utility.ThermostatMeasurements;
import eu.mitara.kult.utility.Utility;

import java.util.Locale;

public class SendCommandModel {
    @SerializedName("lang")
    String lang;
    @SerializedName("name")
    String name;
    @SerializedName("reg")
    Integer reg;
    @SerializedName("scale")
    Integer scale;

    //Window Settings
    @SerializedName("openWinOn")
    String openWinOn;
    @SerializedName("openWinDelta")
    String openWinDelta;
    @SerializedName("openWinTime")
    String openWinTime;
    @SerializedName("openWinEndTime")
    String openWinEndTime;
    @SerializedName(("openWinTemp"))
    String openWinTemp;

    @SerializedName("timezone")
    String timezone;
    /**
     * Semicolon-separated text written by initProgramConfigurationCommand.
     */
    @SerializedName("programconf")
    String programConf;
    /**
     * Written by initCompleteScheduleCommand as the program header followed directly by the
     * schedules text.
     */
    @SerializedName("completeschedule")
    String completeSchedule;
    //Domotics
    @SerializedName("Luci")
    Integer luci;
    @SerializedName("Tapparelle")
    Integer tapparelle;
    @SerializedName("Ext")
    Integer ext;

    @SerializedName(("plantregistration"))
    Integer plantRegistration;
    @SerializedName(("plantname"))
    String plantName;

    /**
     * Set to 0 by initOpenThermResetCommand; being an Integer, it stays null until then.
     */
    @SerializedName(("OTreset"))
    Integer oTreset;

    /**
     * Fills the operating state. Mode, program and status become integers, the current setpoint
     * becomes a formatted temperature, and fancoil is copied as raw text. With "0" as the
     * fallback, a missing setpoint is sent as "+00.0".
     */
    public SendCommandModel initSettingCommand(ThermostatMeasurements thermostat) {
        this.mode = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForList.mode.toString(),"0"));
        this.program = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForList.program.toString(),"0"));
        this.status = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForList.status.toString(),"0"));
        this.currentSetPoint = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForList.currentsetpoint.toString(),"0"));
        this.fancoil = thermostat.getOrDefault(Enums.ParamsForList.fancoil.toString(), "0");
        return this;
    }
    /**
     * Fills the heating group. The two geo flags and the heating type go through parseIntSecure,
     * and the six temperatures go through formatTemperatureForApis, so a stored "19.5" is sent as
     * "+19.5".
     */
    public SendCommandModel initHeatingParametersCommand(ThermostatMeasurements thermostat) {
        this.heatingGeoInHome = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForDetail.heatinggeoinhome.toString(),"0"));
        this.heatingGeoOutHome = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForDetail.heatinggeoouthome.toString(),"0"));
        this.heatingTempComfort = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.heatingtempcomfort.toString(),"0"));
        this.heatingTempComfortPlus = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.heatingtempcomfortplus.toString(),"0"));
        this.heatingTempEconomy = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.heatingtempeconomy.toString(),"0"));
        this.heatingTempNight = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.heatingtempnight.toString(),"0"));
        this.tempAntifreeze = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.tempantifreeze.toString(),"0"));
        this.tempEconomyPlus = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.tempeconomyplus.toString(),"0"));
        this.heatingType = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForDetail.heatingtype.toString(),"0"));

        return this;
    }

    /**
     * Cooling counterpart of the heating method, with four temperatures; the antifreeze and
     * economy-plus fields are set only by the heating method.
     */
    public SendCommandModel initCoolingParametersCommand(ThermostatMeasurements thermostat) {
        this.coolingGeoInHome = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForDetail.coolinggeoinhome.toString(),"0"));
        this.coolingGeoOutHome = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForDetail.coolinggeoouthome.toString(),"0"));
        this.coolingTempComfort = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.coolingtempcomfort.toString(),"0"));
        this.coolingTempComfortPlus = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.coolingtempcomfortplus.toString(),"0"));
        this.coolingTempEconomy = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.coolingtempeconomy.toString(),"0"));
        this.coolingTempNight = formatTemperatureForApis(thermostat.getOrDefault(Enums.ParamsForDetail.coolingtempnight.toString(),"0"));
        this.coolingType = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForDetail.coolingtype.toString(),"0"));

        return this;
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, such as null, blanks or "12.5". Callers
     * cannot tell a real 0 from a failed parse.
     */
    private int parseIntSecure(String futureInt) {
        try {
            return Integer.parseInt(futureInt);
        } catch (Exception ignored) {
        }

        return 0;
    }

    /**
     * Parses the text as a double and formats it with Locale.ROOT, so the separator is always a
     * dot. The result is zero-padded to four characters with one decimal and prefixed with a plus
     * sign: "5" gives "+05.0" and "21.46" gives "+21.5". Non-numeric text makes Double.parseDouble
     * throw NumberFormatException, which is not caught here.
     */
    private String formatTemperatureForApis(String futureTemp) {
        double temperature = Double.parseDouble(futureTemp);
        return "+" + String.format(Locale.ROOT, "%04.1f", temperature);
    }

    /**
     * Fills the configuration group from measurements. The language is fixed to "it", reg is reset
     * to 0, the name falls back to "0", the scale is parsed to an integer and the time zone comes
     * from Utility.getTimeZoneOffset.
     */
    public SendCommandModel initThermostatConfigurationCommand(ThermostatMeasurements thermostat) {
        this.lang = "it";
        this.reg = 0;
        this.name = thermostat.getOrDefault(Enums.ParamsForDetail.name.toString(),"0");
        this.scale = parseIntSecure(thermostat.getOrDefault(Enums.ParamsForDetail.scale.toString(),"0"));
        this.timezone = Utility.getTimeZoneOffset();
        return this;
    }

    /**
     * Copies the window settings as given except the delta, which is formatted as a temperature
     * and so must be numeric text; openWinTemp is sent unformatted.
     */
    public SendCommandModel initWindowSettingsCommand(String openWinOn, String openWinDelta, String openWinTime, String openWinEndTime, String openWinTemp) {
        this.openWinOn = openWinOn;
        this.openWinDelta = formatTemperatureForApis(openWinDelta);
        this.openWinTime = openWinTime;
        this.openWinEndTime = openWinEndTime;
        this.openWinTemp = openWinTemp;

        return this;
    }

    /**
     * Overload that takes every configuration value from the caller and, unlike the measurements
     * version, leaves reg untouched.
     */
    public SendCommandModel initThermostatConfigurationCommand(String langString, String nameString, Integer scaleString, String timezoneString) {
        this.lang = langString;
        this.name = nameString;
        this.scale = scaleString;
        this.timezone = timezoneString;

        return this;
    }

    public SendCommandModel initOpenThermResetCommand() {
        this.oTreset = 0;

        return this;
    }

    public SendCommandModel initThermostatRegCommand() {
        this.reg = 0;

        return this;
    }

    /**
     * Replaces reg on an existing instance; it returns nothing, so it cannot be used inside a
     * chain.
     */
    public void updateCommandWithReg(Integer regValue) {
        this.reg = regValue;
    }

    /**
     * Writes index;name;type;0, where type is 0 for HEATING and 1 for any other program type, so
     * program 2 named Day for heating gives "2;Day;0;0". A semicolon inside the name would add an
     * extra field.
     */
    public SendCommandModel initProgramConfigurationCommand(Program program) {
        programConf = String.format("%s;%s;%s;0", program.index, program.name, program.type == Enums.ProgramType.HEATING ? "0" : "1");

        return this;
    }

    /**
     * Uses the same header as the program configuration and appends schedules right after the
     * final 0 with no separator, so any delimiter must already lead the schedules text.
     */
    public SendCommandModel initCompleteScheduleCommand(Program program, String schedules) {
        completeSchedule = String.format("%s;%s;%s;0%s", program.index, program.name, program.type == Enums.ProgramType.HEATING ? "0" : "1", schedules);

        return this;
    }

    /**
     * Splits on ";" and parses the first three parts into luci, tapparelle and ext, so "1;0;2"
     * gives 1, 0 and 2 and a non-numeric part gives 0. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and because split drops trailing empty strings, "1;0;"
     * counts as only two.
     */
    public SendCommandModel initDomoticsCommand(String domatics) {
        String[] res = domatics.split(";");
        luci = parseIntSecure(res[0]);
        tapparelle = parseIntSecure(res[1]);
        ext = parseIntSecure(res[2]);
        return this;
    }

    /**
     * Has no SerializedName, so Gson uses the field name status; both initSettingCommand and
     * initGeofenceNotification write it.
     */
    public Integer status = null;

    public SendCommandModel initGeofenceNotification(Integer status) {
        this.status = status;
        return this;
    }

    public SendCommandModel initPlantRegistration(int plantId, String plantName) {
        this.plantRegistration = plantId;
        this.plantName = plantName;

        return this;
    }

    /**
     * Neither mode nor program has a SerializedName, so their JSON keys are the field names.
     */
    public Integer mode = null;
    public Integer program = null;
    @SerializedName("currentsetpoint")
    public String currentSetPoint = null;
    @SerializedName("fancoil")
    public String fancoil = null;
    @SerializedName("heatinggeoinhome")
    public Integer heatingGeoInHome = null;
    @SerializedName("heatinggeoouthome")
    public Integer heatingGeoOutHome = null;
    @SerializedName("heatingtempcomfort")
    public String heatingTempComfort = null;
    @SerializedName("heatingtempcomfortplus")
    public String heatingTempComfortPlus = null;
    @SerializedName("heatingtempeconomy")
    public String heatingTempEconomy = null;
    @SerializedName("heatingtempnight")
    public String heatingTempNight = null;
    @SerializedName("heatingtype")
    public Integer heatingType = null;
    @SerializedName("tempantifreeze")
    public String tempAntifreeze = null;
    @SerializedName("tempeconomyplus")
    public String tempEconomyPlus = null;


    @SerializedName("coolinggeoinhome")
    public Integer coolingGeoInHome = null;
    @SerializedName("coolinggeoouthome")
    public Integer coolingGeoOutHome = null;
    @SerializedName("coolingtempcomfort")
    public String coolingTempComfort = null;
    @SerializedName("coolingtempcomfortplus")
    public String coolingTempComfortPlus = null;
    @SerializedName("coolingtempeconomy")
    public String coolingTempEconomy = null;
    @SerializedName("coolingtempnight")
    public String coolingTempNight = null;
    @SerializedName("coolingtype")
    public Integer coolingType = null;
}
