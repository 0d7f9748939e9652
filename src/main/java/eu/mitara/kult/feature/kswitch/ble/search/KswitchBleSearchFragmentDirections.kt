/*
 * Exposes the BLE graph's global navigation actions under the search screen's name. Each function
 * in the companion returns the NavDirections built by the matching NavigationBleDirections
 * function. Arguments, where a destination has them, are passed along unchanged. No state is kept,
 * so the functions can be called in any order.
 */
package eu.mitara.kult.feature.kswitch.ble.search

import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment

/**
 * Making the constructor private means this class cannot be created. Callers use only its
 * static-style companion functions, for example
 * KswitchBleSearchFragmentDirections.actionGlobalBleDebugFragment().
 */
class KswitchBleSearchFragmentDirections private constructor() {
    companion object {
        /**
         * A global action to the search screen itself, so a search can be started again with a
         * fresh KswitchBleSearchFragment.Arguments.
         */
        fun actionGlobalKswitchBleSearchFragment(
            arguments: KswitchBleSearchFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchBleSearchFragment(arguments)
        /**
         * Each function without parameters is a plain pass-through, so what the returned
         * NavDirections carries is decided entirely by NavigationBleDirections.
         */
        fun actionGlobalKswitchBleRegActionFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegActionFragment()
        fun actionGlobalBleRegNetworkMainFragment(): NavDirections = NavigationBleDirections.actionGlobalBleRegNetworkMainFragment()
        fun actionGlobalBleDebugFragment(): NavDirections = NavigationBleDirections.actionGlobalBleDebugFragment()
        fun actionGlobalKswitchBleRegLoadingFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegLoadingFragment()
        fun actionGlobalKswitchBleRegNotConfiguredFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegNotConfiguredFragment()
        fun actionGlobalKswitchBleRegResultFragment(
            arguments: KswitchBleRegResultFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegResultFragment(arguments)
        fun actionGlobalKswitchBleConfTypeSelectionFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfTypeSelectionFragment()
        /**
         * Like every other function here that takes arguments, this one accepts only the target
         * fragment's Arguments type and adds nothing before delegating.
         */
        fun actionGlobalKswitchConfBleParametersFragment(
            arguments: KswitchConfBleParametersFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchConfBleParametersFragment(arguments)
        fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfUnavailableFragment()
        /**
         * The function names match NavigationBleDirections one to one. If an action is added
         * there, it is reachable through this class only after a matching function is added here.
         */
        fun actionGlobalKswitchBleConfResultFragment(
            arguments: KswitchBleConfResultFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfResultFragment(arguments)
        }
}
