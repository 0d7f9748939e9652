package eu.mitara.kult.feature.kswitch.plants.plant

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationKswitchDirections
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment

class KswitchPlantFragmentDirections private constructor() {
    private data class ActionKswitchPlantFragmentToKswitchDeviceSettingsFragment(
        val arguments: KswitchDeviceSettingsFragment.Arguments
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_kswitchPlantFragment_to_kswitchDeviceSettingsFragment

        override fun getArguments(): Bundle = Bundle().apply { putParcelable("arguments", arguments) }
    }

    companion object {
        fun actionKswitchPlantFragmentToKswitchDeviceSettingsFragment(
            arguments: KswitchDeviceSettingsFragment.Arguments
        ): NavDirections = ActionKswitchPlantFragmentToKswitchDeviceSettingsFragment(arguments)

        fun actionGlobalKswitchPlantsEmptyFragment(): NavDirections = NavigationKswitchDirections.actionGlobalKswitchPlantsEmptyFragment()

        fun actionGlobalKswitchPlantFragment(): NavDirections = NavigationKswitchDirections.actionGlobalKswitchPlantFragment()
    }
}
