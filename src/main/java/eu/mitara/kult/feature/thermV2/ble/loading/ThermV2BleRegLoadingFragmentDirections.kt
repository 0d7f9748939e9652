/*
 * Supplies the loading screen with the thermostat BLE graph's global navigation actions. Each
 * function passes its arguments unchanged to the function of the same name on
 * NavigationThermv2BleDirections. It returns the resulting NavDirections, which a caller hands to
 * NavController.navigate.
 */
package eu.mitara.kult.feature.thermV2.ble.loading

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationThermv2BleDirections
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment

/**
 * The private constructor blocks instances, so these functions are reached only through the
 * companion object.
 */
class ThermV2BleRegLoadingFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalThermV2BleSearchFragment(arguments: ThermV2BleSearchFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleSearchFragment(arguments)

    public fun actionGlobalThermV2BleActionFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleActionFragment()

    public fun actionGlobalThermV2BleRegNetworkMainFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleRegNetworkMainFragment()

    public fun actionGlobalThermV2BleDebugFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2BleDebugFragment()

    public fun actionGlobalThermV2ConfParametersFragment(): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2ConfParametersFragment()

    /**
     * deviceName is forwarded as is, with no check made here.
     */
    public fun actionGlobalThermV2RegLoadingFragment(deviceName: String): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2RegLoadingFragment(deviceName)

    public fun actionGlobalThermV2BleRegResultFragment(arguments: ThermV2BleRegResultFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleRegResultFragment(arguments)
  }
}
