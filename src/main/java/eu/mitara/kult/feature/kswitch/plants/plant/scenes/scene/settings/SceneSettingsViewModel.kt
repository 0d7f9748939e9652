package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings

import android.content.Context
import eu.mitara.kult.R
import eu.mitara.kult.database.entities.UniqueType

/**
 * Converts the stored string with integer division by 10, so "550" and "559" both give 55.
 * Non-numeric text gives null.
 */
fun SceneSettingsViewModel.SceneCommand.valueForDimmers(): Int? {
    return this.value?.toIntOrNull()
        ?.let { it / 10 }
}

fun SceneSettingsViewModel.SceneCommand.targetValueForAutomationDimmers(): Int? {
    return this.targetValue?.toIntOrNull()
}

fun SceneSettingsViewModel.SceneCommand.actionValueString(context: Context): String? {
    return when (this.resource.uniqueTypeEnum()) {
        UniqueType.DIVERTER -> {
            // Only "0" and "1" produce a label. Any other value gives null.
            if (value == "0") {
                context.getString(R.string.kswitch_scene_action_diverter_off)
            } else if (value == "1") {
                context.getString(R.string.kswitch_scene_action_diverter_on)
            } else {
                null
            }
        }

        UniqueType.AUTOMATION -> {
            // A KSwitch automation shows targetValue as a percentage, so "40" gives "40%". Other
            // automations show value, where "1" means open and "2" means close.
            if (this.resource.isKSwitch) {
                this.targetValue
                    ?.toIntOrNull()
                    ?.let { "$it%" }
            } else {
                if (value == "2") {
                    context.getString(R.string.kswitch_scene_action_automation_close)
                } else if (value == "1") {
                    context.getString(R.string.kswitch_scene_action_automation_open)
                } else {
                    null
                }
            }
        }

        // Uses the same division by 10 as valueForDimmers, so "550" shows as 55.
        UniqueType.DIMMER -> {
            this.value
                ?.toIntOrNull()
                ?.let { it / 10 }
                ?.let {
                    context.getString(
                        R.string.kswitch_scene_action_dimmer_intensity_placeholder,
                        it
                    )
                }
        }
        UniqueType.AUTOMATION_HV -> {
            // An unknown configuration gives an empty string, not null.
            when(this.automationHVConfiguration){
                "1" -> if(this.startAuto1 == "1"){
                    context.getString(R.string.kswitch_scene_settings_command_hv_close)
                } else {
                    context.getString(R.string.kswitch_scene_settings_command_hv_open)
                }
                "2" -> if(this.startAuto1 == "1"){
                    context.getString(R.string.kswitch_scene_settings_command_hv_stop)
                } else {
                    context.getString(R.string.kswitch_scene_settings_command_hv_step)
                }
                "3" -> if(this.startAuto1 == "1"){
                    context.getString(R.string.kswitch_scene_settings_command_hv_pedestrian)
                } else {
                    context.getString(R.string.kswitch_scene_settings_command_hv_step)
                }
                else -> ""
            }
        }
        UniqueType.AUTOMATION_SC -> {
            context.getString(R.string.kswitch_scene_settings_command_sc_command)
        }
        UniqueType.THERMOSTAT -> {
            when(this.isThermostatOn){
                // A thermostat that is on but has no setpoint shows "-".
                true -> this.currentsetpoint?.let { "$it°" }?:"-"
                false -> context.getString(R.string.kswitch_settings_diverter_geo_action_turn_off)
            }

        }
        else -> null
    }
}

fun SceneSettingsViewModel.SceneCommand.actionTimeString(context: Context): String? {
    return this.delayMillis.actionTimeString(context)
}

fun Int?.actionTimeString(context: Context): String? {
    return this.positiveOrNull()
        ?.let { SceneSettingsViewModel.SceneCommand.actionTimeString(context, it) }
}

/**
 * Zero and negative values become null. This means a zero delay produces no time text.
 */
private fun Int?.positiveOrNull(): Int? {
    return when {
        this == null -> null
        this > 0 -> this
        else -> null
    }
}
