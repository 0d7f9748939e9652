/*
 * Lists the navigation actions available from the network settings screen. It repeats the
 * thermostat BLE graph's global actions, which are forwarded unchanged to
 * NavigationThermv2BleDirections, and adds two local actions to the SSID list and advanced
 * settings screens. Each function returns a NavDirections for NavController.navigate.
 */
package eu.mitara.kult.feature.thermV2.ble.network

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationThermv2BleDirections
import eu.mitara.kult.R
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment

/**
 * The private constructor prevents instances, so only the companion functions are used.
 */
class ThermV2BleRegNetworkMainFragmentDirections private constructor() {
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

    public fun actionGlobalThermV2RegLoadingFragment(deviceName: String): NavDirections =
        NavigationThermv2BleDirections.actionGlobalThermV2RegLoadingFragment(deviceName)

    public fun actionGlobalThermV2BleRegResultFragment(arguments: ThermV2BleRegResultFragment.Arguments):
        NavDirections = NavigationThermv2BleDirections.actionGlobalThermV2BleRegResultFragment(arguments)

    /**
     * ActionOnlyNavDirections carries just the action id with no arguments. The ids are the same
     * ones ThermV2BleRegNetworkMainFragment passes straight to navigate.
     */
    public fun actionBleRegNetworkMainFragmentToThermV2BleRegNetworkSsidListFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_bleRegNetworkMainFragment_to_thermV2BleRegNetworkSsidListFragment)

    public fun actionBleRegNetworkMainFragmentToThermV2BleRegNetworkAdvancedFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_bleRegNetworkMainFragment_to_thermV2BleRegNetworkAdvancedFragment)
  }
}
