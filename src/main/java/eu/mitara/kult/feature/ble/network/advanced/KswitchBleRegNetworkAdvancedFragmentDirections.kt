/*
 * Gives this fragment its navigation directions by passing each call to NavigationBleDirections.
 * Every method returns that class's NavDirections unchanged. None of them adds logic or an action
 * of its own.
 */
package eu.mitara.kult.feature.ble.network.advanced

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment

/**
 * The private constructor blocks instances, so callers reach every method through the companion
 * object.
 */
class KswitchBleRegNetworkAdvancedFragmentDirections private constructor() {
  public companion object {
    /**
     * This is one of four methods that take an Arguments object, here for the search fragment.
     * Each of the four passes the object through untouched, so the target fragment gets exactly
     * what the caller built.
     */
    public fun actionGlobalKswitchBleSearchFragment(arguments: KswitchBleSearchFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleSearchFragment(arguments)

    /**
     * Each method without arguments, this one included, returns a global action with no payload.
     */
    public fun actionGlobalKswitchBleRegActionFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleRegActionFragment()

    public fun actionGlobalBleRegNetworkMainFragment(): NavDirections =
        NavigationBleDirections.actionGlobalBleRegNetworkMainFragment()

    public fun actionGlobalBleDebugFragment(): NavDirections =
        NavigationBleDirections.actionGlobalBleDebugFragment()

    public fun actionGlobalKswitchBleRegLoadingFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleRegLoadingFragment()

    public fun actionGlobalKswitchBleRegNotConfiguredFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleRegNotConfiguredFragment()

    public fun actionGlobalKswitchBleRegResultFragment(arguments: KswitchBleRegResultFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegResultFragment(arguments)

    public fun actionGlobalKswitchBleConfTypeSelectionFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleConfTypeSelectionFragment()

    public fun actionGlobalKswitchConfBleParametersFragment(arguments: KswitchConfBleParametersFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchConfBleParametersFragment(arguments)

    public fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleConfUnavailableFragment()

    public fun actionGlobalKswitchBleConfResultFragment(arguments: KswitchBleConfResultFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfResultFragment(arguments)
  }
}
