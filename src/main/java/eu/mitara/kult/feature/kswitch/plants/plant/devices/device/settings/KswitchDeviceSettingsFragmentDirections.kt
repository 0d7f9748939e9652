/*
 * Builds the NavDirections that leave the device settings screen: one to the LED settings screen
 * carrying its Arguments, and two global actions delegated to NavigationKswitchDirections. The
 * private constructor leaves only the companion factories.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationKswitchDirections
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.led.KswitchDeviceSettingsLedFragment

class KswitchDeviceSettingsFragmentDirections private constructor() {
    private data class ActionKswitchDeviceSettingsFragmentToKswitchDeviceSettingsLedFragment(
        val ledArguments: KswitchDeviceSettingsLedFragment.Arguments
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_kswitchDeviceSettingsFragment_to_kswitchDeviceSettingsLedFragment

        /**
         * The key "arguments" is the one KswitchDeviceSettingsLedFragmentArgs.fromBundle reads;
         * renaming either side makes that screen throw for a missing argument.
         */
        override fun getArguments(): Bundle = Bundle().apply { putParcelable("arguments", ledArguments) }
    }

    companion object {
        fun actionKswitchDeviceSettingsFragmentToKswitchDeviceSettingsLedFragment(
            arguments: KswitchDeviceSettingsLedFragment.Arguments
        ): NavDirections = ActionKswitchDeviceSettingsFragmentToKswitchDeviceSettingsLedFragment(arguments)

        fun actionGlobalKswitchPlantsEmptyFragment(): NavDirections = NavigationKswitchDirections.actionGlobalKswitchPlantsEmptyFragment()

        fun actionGlobalKswitchPlantFragment(): NavDirections = NavigationKswitchDirections.actionGlobalKswitchPlantFragment()
    }
}
