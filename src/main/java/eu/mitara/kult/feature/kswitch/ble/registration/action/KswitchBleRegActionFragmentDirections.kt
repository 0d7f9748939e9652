/*
 * Forwards each navigation action to the global action of the same name on
 * NavigationBleDirections, so code in the registration action package can build its NavDirections
 * from this class. Each function returns whatever the NavigationBleDirections call returns, and a
 * caller then hands that value to a NavController. The class keeps no state, so the functions can
 * be called in any order.
 */
package eu.mitara.kult.feature.kswitch.ble.registration.action

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment

/**
 * The private constructor stops anyone from creating an instance, so the functions are only
 * reachable through the companion, as in
 * KswitchBleRegActionFragmentDirections.actionGlobalKswitchBleRegActionFragment().
 */
public class KswitchBleRegActionFragmentDirections private constructor() {
  public companion object {
    /**
     * Four forwarders take a parameter: search, registration result, configuration parameters and
     * configuration result. Each one passes its Arguments object straight to the matching global
     * action without reading it.
     */
    public fun actionGlobalKswitchBleSearchFragment(arguments: KswitchBleSearchFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleSearchFragment(arguments)

    /**
     * The parameterless forwarders call their global action with no arguments at all.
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

    /**
     * The expression body wraps over two lines here, but it is still a single forwarding call like
     * the others.
     */
    public fun actionGlobalKswitchConfBleParametersFragment(arguments: KswitchConfBleParametersFragment.Arguments):
        NavDirections =
        NavigationBleDirections.actionGlobalKswitchConfBleParametersFragment(arguments)

    public fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleConfUnavailableFragment()

    public fun actionGlobalKswitchBleConfResultFragment(arguments: KswitchBleConfResultFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfResultFragment(arguments)
  }
}
