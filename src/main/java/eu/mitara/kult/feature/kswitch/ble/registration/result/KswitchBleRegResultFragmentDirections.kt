/*
 * Offers the BLE graph's global navigation actions under the search screen's own name. Every
 * companion function forwards to the same-named NavigationBleDirections function and returns the
 * NavDirections it builds. Functions for destinations that need data take that screen's Arguments
 * object and pass it through unchanged. The caller then hands the result to the Navigation
 * library, for example through NavController.navigate.
 */
package eu.mitara.kult.feature.kswitch.ble.registration.result

import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment

/**
 * The private constructor means no instance can be created, so the class serves only as a holder
 * for the companion functions, called as KswitchBleRegResultFragmentDirections.actionGlobalX().
 */
class KswitchBleRegResultFragmentDirections private constructor() {
    companion object {
        /**
         * The parameter type is the target screen's own Arguments class, so the compiler rejects
         * arguments built for another destination; this function adds no checks and does not
         * change the object.
         */
        fun actionGlobalKswitchBleSearchFragment(
            arguments: KswitchBleSearchFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchBleSearchFragment(arguments)
        /**
         * Functions with no parameters return the NavigationBleDirections result as it is; any
         * destination settings are defined there, not in this class.
         */
        fun actionGlobalKswitchBleRegActionFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegActionFragment()
        fun actionGlobalBleRegNetworkMainFragment(): NavDirections = NavigationBleDirections.actionGlobalBleRegNetworkMainFragment()
        fun actionGlobalBleDebugFragment(): NavDirections = NavigationBleDirections.actionGlobalBleDebugFragment()
        fun actionGlobalKswitchBleRegLoadingFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegLoadingFragment()
        fun actionGlobalKswitchBleRegNotConfiguredFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegNotConfiguredFragment()
        /**
         * This action leads back to the registration result screen itself, so it can be opened
         * again with a new Arguments object.
         */
        fun actionGlobalKswitchBleRegResultFragment(
            arguments: KswitchBleRegResultFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegResultFragment(arguments)
        fun actionGlobalKswitchBleConfTypeSelectionFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfTypeSelectionFragment()
        fun actionGlobalKswitchConfBleParametersFragment(
            arguments: KswitchConfBleParametersFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchConfBleParametersFragment(arguments)
        fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfUnavailableFragment()
        /**
         * Renaming or removing this function in NavigationBleDirections breaks compilation here,
         * so every delegating line has to change with it.
         */
        fun actionGlobalKswitchBleConfResultFragment(
            arguments: KswitchBleConfResultFragment.Arguments
        ): NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfResultFragment(arguments)
        }
}
