/*
 * Gives the registration-result screen its navigation actions. Every method passes its arguments
 * unchanged to the same-named method of NavigationThermv2BleDirections and returns the
 * NavDirections that method builds.
 */
package eu.mitara.kult.feature.thermV2.ble.result

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationThermv2BleDirections
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment

/**
 * The private constructor means the class is never instantiated, so callers use only the
 * companion's methods.
 */
class ThermV2BleRegResultFragmentDirections private constructor() {
  companion object {
    fun actionGlobalThermV2BleSearchFragment(arguments: ThermV2BleSearchFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleSearchFragment(arguments)

    fun actionGlobalThermV2BleActionFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleActionFragment()

    fun actionGlobalThermV2BleRegNetworkMainFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleRegNetworkMainFragment()

    fun actionGlobalThermV2BleDebugFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleDebugFragment()

    fun actionGlobalThermV2ConfParametersFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2ConfParametersFragment()

    /**
     * deviceName is the only argument the loading screen's action takes, and it is passed through
     * as given.
     */
    fun actionGlobalThermV2RegLoadingFragment(deviceName: String): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2RegLoadingFragment(deviceName)

    fun actionGlobalThermV2BleRegResultFragment(arguments: ThermV2BleRegResultFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleRegResultFragment(arguments)
  }
}
