/*
 * Maps the device type strings stored on generic objects to named constants, each value equal to
 * its constant's name.
 */
package eu.mitara.kult.database.entities

enum class DeviceType(
    val value: String
) {
    SHUTTER("SHUTTER"),
    DIVERTER("DIVERTER"),
    HUB_MANAGED("HUB_MANAGED"),
    PROBE("PROBE"),
    SCENE_BUTTON("SCENE_BUTTON"),
    BLIND("BLIND"),
    THERMOSTAT("THERMOSTAT"),
    AUTOMATION_SC("AUTOMATION_SC"),
    AUTOMATION_HV("AUTOMATION_HV"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * The match is case-sensitive; null or unrecognised text, e.g. "probe", yields UNKNOWN.
         */
        fun build(value: String?): DeviceType {
            return values().toList().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
