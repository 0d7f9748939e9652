/*
 * Holds the settings of an H/V automation device as nullable strings. These are the LED start and
 * stop times, the impulse lengths for each command, a configuration value and an icon reference.
 * Name, LED colour and LED times are passed to KswitchDeviceData, and null is passed in the second
 * and last positions.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data

/**
 * Data representing the parsed data of an Automation H/V device.
 */
class AutomationHVDeviceData(
    name: String?,
    ledPresenzaColore: String?,
    var ledTimeStart: String?,
    var ledTimeStop: String?,
    var hvOpenImpulseLenght: String?,
    var hvCloseImpulseLength: String?,
    var hvPassoPassoImpulseLength: String?,
    var hvStopImpulseLength: String?,
    var hvPassoPasso2ImpulseLength: String?,
    var hvPedonaleImpulseLength: String?,
    var configuration: String?,
    var iconRef: String?,
    var startAnimation: Boolean = false
) : KswitchDeviceData(name, null, ledPresenzaColore, ledTimeStart, ledTimeStop, null){
    companion object {
        /**
         * The topic codes are strings, so the leading zero is kept.
         */
        const val TOPIC_OPEN_CLOSE_CONFIGURATION = "06"
        const val TOPIC_STEP_STOP_CONFIGURATION = "07"
        const val TOPIC_STEP_PEDESTRIAN_CONFIGURATION = "08"
    }
}
