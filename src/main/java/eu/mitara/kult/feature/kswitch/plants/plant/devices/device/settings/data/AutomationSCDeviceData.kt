package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data

/**
 * Data representing the parsed data of an Automation S/C device.
 */
class AutomationSCDeviceData(
    name: String?,
    ledPresenzaColore: String?,
    var ledTimeStart: String?,
    var ledTimeStop: String?,
    var impulse: String?,
    var iconRef: String?,
    var startAnimation: Boolean = false
) : KswitchDeviceData(name, null, ledPresenzaColore, ledTimeStart, ledTimeStop, null){
    /**
     * S/C devices use a single configuration topic, unlike the three in AutomationHVDeviceData.
     */
    companion object {
        const val TOPIC_CONFIGURATION = "05"
    }
}
