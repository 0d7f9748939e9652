/*
 * Gives the debug fragment its navigation actions. Each function hands back the matching global
 * action from NavigationThermv2BleDirections, so callers build NavDirections without touching the
 * graph-level class.
 */
package eu.mitara.kult.feature.thermV2.ble.debug

import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationThermv2BleDirections
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment

/**
 * The private constructor stops anyone creating an instance, so only the companion functions are
 * used.
 */
class ThermV2BleDebugFragmentDirections private constructor() {
  companion object {
    fun actionGlobalThermV2BleSearchFragment(arguments: ThermV2BleSearchFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleSearchFragment(arguments)

    fun actionGlobalThermV2BleActionFragment(): NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleActionFragment()

    fun actionGlobalThermV2BleRegNetworkMainFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleRegNetworkMainFragment()

    fun actionGlobalThermV2BleDebugFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleDebugFragment()

    fun actionGlobalThermV2ConfParametersFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2ConfParametersFragment()

    /**
     * The device name is passed as-is to the registration loading screen, which reads it back
     * through its deviceName argument.
     */
    fun actionGlobalThermV2RegLoadingFragment(deviceName: String): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2RegLoadingFragment(deviceName)

    fun actionGlobalThermV2BleRegResultFragment(arguments: ThermV2BleRegResultFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleRegResultFragment(arguments)
  }
}
