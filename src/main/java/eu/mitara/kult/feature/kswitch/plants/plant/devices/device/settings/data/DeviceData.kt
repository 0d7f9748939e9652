package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data

import androidx.annotation.StringRes
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.CronoProgDay
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.KswitchDeviceItem.KswitchParams

/**
 * The editable settings of one device, one subclass per settings form.
 */
sealed class DeviceData(var name: String?)

class HubManagedDeviceData(name: String?) : DeviceData(name)

/**
 * Settings of a K-switch device: its name, its signaling LED and its presence LED (colour and time
 * range, as the device reports them: a colour value and "HH:mm" times), and its geo action where it
 * has one.
 */
sealed class KswitchDeviceData(
    name: String?,
    ledSegnalazione: String?,
    ledPresenzaColore: String?,
    ledPresenzaTimeStart: String?,
    ledPresenzaTimeStop: String?,
    var geoAction: String?,
) : DeviceData(name) {

    var ledSegnalazioneConfiguration: LedConfiguration =
        LedConfiguration.of(ledSegnalazione, null, null)
    var ledPresenzaConfiguration: LedConfiguration =
        LedConfiguration.of(ledPresenzaColore, ledPresenzaTimeStart, ledPresenzaTimeStop)

    enum class LedColor(val value: String) {
        NONE("0"),
        RED("1"),
        GREEN("2"),
        BLUE("3"),
        YELLOW("4"),
        CYAN("5"),
        MAGENTA("6"),
        WHITE("7");

        @StringRes
        fun stringRes(): Int = when (this) {
            NONE -> R.string.kswitch_settings_led_color_none
            RED -> R.string.kswitch_settings_led_color_red
            GREEN -> R.string.kswitch_settings_led_color_green
            BLUE -> R.string.kswitch_settings_led_color_blue
            YELLOW -> R.string.kswitch_settings_led_color_yellow
            CYAN -> R.string.kswitch_settings_led_color_cyan
            MAGENTA -> R.string.kswitch_settings_led_color_magenta
            WHITE -> R.string.kswitch_settings_led_color_white
        }

        companion object {
            /** An unknown or missing value counts as no colour. */
            fun fromValue(value: String?): LedColor = values().firstOrNull { it.value == value } ?: NONE

            fun valuesSorted(): List<LedColor> = listOf(NONE, WHITE, RED, GREEN, BLUE, YELLOW, CYAN, MAGENTA)

            /** A probe's signaling LED shows its status: off, or one of the status colours. */
            fun valuesProbeStatusSorted(): List<LedColor> = listOf(NONE, RED, GREEN, BLUE)
        }
    }

    /**
     * One LED: its colour and, for the presence LED, the time range in milliseconds since midnight.
     * A LED that is always on has no range (start and end both at midnight).
     */
    data class LedConfiguration(
        val color: LedColor,
        val startTime: Int = 0,
        val endTime: Int = 0,
        val alwaysOn: Boolean = startTime == endTime,
    ) {
        fun copyWithAlwaysOn(alwaysOn: Boolean) =
            if (alwaysOn) copy(startTime = 0, endTime = 0, alwaysOn = true) else copy(alwaysOn = false)

        fun startTimeLabel(): String = CronoProgDay.getTimeText(startTime)
        fun endTimeLabel(): String = CronoProgDay.getTimeText(endTime)

        fun asPresenceLedCommandParams(): List<Pair<String, String>> = listOf(
            Pair(KswitchParams.PRESENCELEDSTATUS.id, color.value),
            Pair(KswitchParams.PRESENCELEDSTARTTIME.id, startTimeLabel()),
            Pair(KswitchParams.PRESENCELEDENDTIME.id, endTimeLabel()),
        )

        fun asSignalingLedCommandParams(): List<Pair<String, String>> = listOf(
            Pair(KswitchParams.ALERTLEDSTATUS.id, color.value),
        )

        companion object {
            fun of(color: String?, start: String?, stop: String?) =
                LedConfiguration(LedColor.fromValue(color), CronoProgDay.getTimeMillis(start), CronoProgDay.getTimeMillis(stop))

            fun getLedTimeHours(ledTimeMillis: Int) = CronoProgDay.getTimeHours(ledTimeMillis)
            fun getLedTimeMinutes(ledTimeMillis: Int) = CronoProgDay.getTimeMinutes(ledTimeMillis)
        }
    }
}

class ProbeDeviceData(
    name: String?,
    ledSegnalazione: String?,
    ledPresenzaColore: String?,
    ledPresenzaTimeStart: String?,
    ledPresenzaTimeStop: String?,
    var offset: String?,
    var hysteresis: String?,
) : KswitchDeviceData(name, ledSegnalazione, ledPresenzaColore, ledPresenzaTimeStart, ledPresenzaTimeStop, null)

class SceneDeviceData(name: String?) : KswitchDeviceData(name, null, null, null, null, null)

class BlindDeviceData(
    name: String?,
    ledSegnalazione: String?,
    ledPresenzaColore: String?,
    ledPresenzaTimeStart: String?,
    ledPresenzaTimeStop: String?,
    geoAction: String?,
    var tempoSalita: String?,
    var tempoDiscesa: String?,
) : KswitchDeviceData(name, ledSegnalazione, ledPresenzaColore, ledPresenzaTimeStart, ledPresenzaTimeStop, geoAction) {
    var geoActionEnum: DiverterDeviceData.GeoAction
        get() = DiverterDeviceData.GeoAction.fromValue(geoAction)
        set(value) {
            geoAction = value.value
        }
}

class DiverterDeviceData(
    name: String?,
    ledSegnalazione: String?,
    ledPresenzaColore: String?,
    ledPresenzaTimeStart: String?,
    ledPresenzaTimeStop: String?,
    geoAction: String?,
    delay: String?,
    var enSunriseSunset: String?,
    var sunriseAction: String?,
    var sunsetAction: String?,
    val cronoProgWeek: MutableList<CronoProgDay>,
) : KswitchDeviceData(name, ledSegnalazione, ledPresenzaColore, ledPresenzaTimeStart, ledPresenzaTimeStop, geoAction) {

    var ritardoSpegnimento: String? = delay

    var geoActionEnum: GeoAction
        get() = GeoAction.fromValue(geoAction)
        set(value) {
            geoAction = value.value
        }
    var sunriseActionEnum: SunriseSunsetAction
        get() = SunriseSunsetAction.fromValue(sunriseAction)
        set(value) {
            sunriseAction = value.value
        }
    var sunsetActionEnum: SunriseSunsetAction
        get() = SunriseSunsetAction.fromValue(sunsetAction)
        set(value) {
            sunsetAction = value.value
        }

    /**
     * What the device does when the user arrives home or leaves (geolocation), as the device's value;
     * blinds have the same actions.
     */
    enum class GeoAction(val value: String) {
        NONE("0"),
        TURN_ON("1"),
        TURN_OFF("2");

        @StringRes
        fun stringRes(): Int = when (this) {
            NONE -> R.string.kswitch_settings_geo_action_none
            TURN_ON -> R.string.kswitch_settings_geo_action_turn_on
            TURN_OFF -> R.string.kswitch_settings_geo_action_turn_off
        }

        companion object {
            fun fromValue(value: String?): GeoAction = values().firstOrNull { it.value == value } ?: NONE
        }
    }

    /** What the diverter does at sunrise or at sunset; an unset action counts as "off" ("0"). */
    enum class SunriseSunsetAction(val value: String) {
        TURN_OFF("0"),
        TURN_ON("1");

        @StringRes
        fun stringRes(): Int = when (this) {
            TURN_ON -> R.string.kswitch_settings_geo_action_turn_on
            TURN_OFF -> R.string.kswitch_settings_geo_action_turn_off
        }

        companion object {
            fun fromValue(value: String?): SunriseSunsetAction = values().firstOrNull { it.value == value } ?: TURN_OFF
        }
    }
}
