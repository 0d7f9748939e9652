/*
 * Gives the configuration result screen its navigation actions by forwarding each call to the
 * function of the same name on NavigationBleDirections and returning the NavDirections built
 * there. Nothing is stored and no call depends on another, so the functions may be used in any
 * order. The four that take an Arguments object pass it through unchanged, and the caller hands
 * the returned value to the navigation controller.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.result

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment

/**
 * The private constructor means the class is never instantiated; all access goes through the
 * companion functions, written as KswitchBleConfResultFragmentDirections.actionGlobal… at the call
 * site.
 */
class KswitchBleConfResultFragmentDirections private constructor() {
  companion object {
    /**
     * The search Arguments are forwarded as given, and this wrapper adds no checks, so the caller
     * must build valid values.
     */
    fun actionGlobalKswitchBleSearchFragment(arguments: KswitchBleSearchFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleSearchFragment(arguments)

    fun actionGlobalKswitchBleRegActionFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleRegActionFragment()

    fun actionGlobalBleRegNetworkMainFragment(): NavDirections =
        NavigationBleDirections.actionGlobalBleRegNetworkMainFragment()

    fun actionGlobalBleDebugFragment(): NavDirections =
        NavigationBleDirections.actionGlobalBleDebugFragment()

    fun actionGlobalKswitchBleRegLoadingFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleRegLoadingFragment()

    fun actionGlobalKswitchBleRegNotConfiguredFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleRegNotConfiguredFragment()

    fun actionGlobalKswitchBleRegResultFragment(arguments: KswitchBleRegResultFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegResultFragment(arguments)

    fun actionGlobalKswitchBleConfTypeSelectionFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleConfTypeSelectionFragment()

    fun actionGlobalKswitchConfBleParametersFragment(arguments:
        KswitchConfBleParametersFragment.Arguments): NavDirections =
        NavigationBleDirections.actionGlobalKswitchConfBleParametersFragment(arguments)

    fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleConfUnavailableFragment()

    /**
     * The parameter type is the result fragment's own Arguments class, so any change to that class
     * changes this signature and each caller of it.
     */
    fun actionGlobalKswitchBleConfResultFragment(arguments: KswitchBleConfResultFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfResultFragment(arguments)
  }
}
