/*
 * Lists the device kinds and maps each one to its display string resource through stringRes. The
 * when has no else branch, so any new constant needs its own branch there. THERMOSTAT and
 * THERMOSTATV2 show the same label.
 */
package eu.mitara.kult.database.entities

import androidx.annotation.StringRes

import eu.mitara.kult.R

enum class UniqueType {
    THERMOSTAT,
    THERMOSTATV2,
    SCENE_BUTTON,
    AUTOMATION,
    DIMMER,
    DIVERTER,
    AUTOMATION_SC,
    AUTOMATION_HV,
    UNKNOWN;

    @StringRes fun stringRes() = when (this) {
        THERMOSTAT -> R.string.kswitch_devices_uniquetype_thermostat
        THERMOSTATV2 -> R.string.kswitch_devices_uniquetype_thermostat
        SCENE_BUTTON -> R.string.kswitch_devices_uniquetype_scene_button
        AUTOMATION -> R.string.kswitch_devices_uniquetype_automation
        DIMMER -> R.string.kswitch_devices_uniquetype_dimmer
        DIVERTER -> R.string.kswitch_devices_uniquetype_diverter
        AUTOMATION_SC -> R.string.kswitch_devices_uniquetype_automation_sc
        AUTOMATION_HV -> R.string.kswitch_devices_uniquetype_automation_hv
        UNKNOWN -> R.string.kswitch_devices_uniquetype_unknown
    }
}
