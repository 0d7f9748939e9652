/*
 * Exposes the thermostat BLE graph's global navigation actions under this fragment's name. Each
 * function forwards to the matching NavigationThermv2BleDirections function and returns its
 * NavDirections unchanged. Because the constructor is private, callers use only the companion
 * functions.
 */
package eu.mitara.kult.feature.thermV2.ble.action

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationThermv2BleDirections
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment

class ThermV2BleActionFragmentDirections private constructor() {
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
     * The device name is passed through as is. This is the only action here that takes a plain
     * string argument.
     */
    fun actionGlobalThermV2RegLoadingFragment(deviceName: String): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2RegLoadingFragment(deviceName)

    /**
     * The arguments object picks the result to show. The action fragment passes Result.FAILURE
     * through this same destination.
     */
    fun actionGlobalThermV2BleRegResultFragment(arguments: ThermV2BleRegResultFragment.Arguments):
        NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleRegResultFragment(arguments)
  }
}
