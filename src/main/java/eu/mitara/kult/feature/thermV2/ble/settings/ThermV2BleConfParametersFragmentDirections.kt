/*
 * Gives the settings screen the same seven global thermostat BLE actions that the search screen
 * gets. Each one delegates in a single line to NavigationThermv2BleDirections and returns its
 * NavDirections.
 */
package eu.mitara.kult.feature.thermV2.ble.settings

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationThermv2BleDirections
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment

/**
 * The class has no instances; call the companion functions directly.
 */
class ThermV2BleConfParametersFragmentDirections private constructor() {
  companion object {
    /**
     * Needs ThermV2BleSearchFragment.Arguments, the same type that ThermV2BleSearchFragmentArgs
     * reads back from a Bundle.
     */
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

    fun actionGlobalThermV2RegLoadingFragment(deviceName: String): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2RegLoadingFragment(deviceName)

    /**
     * ThermV2BleConfParametersFragment reaches the result screen through
     * ThermV2BleRegResultFragmentDirections instead of this class.
     */
    fun actionGlobalThermV2BleRegResultFragment(arguments: ThermV2BleRegResultFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleRegResultFragment(arguments)
  }
}
