/*
 * Forwards each navigation action to the global action of the same name on NavigationBleDirections
 * and returns the resulting NavDirections, for code in the registration loading package. It offers
 * the same set of functions as KswitchBleRegActionFragmentDirections. KswitchBleRegLoadingFragment
 * itself navigates through KswitchBleRegResultFragmentDirections instead.
 */
package eu.mitara.kult.feature.kswitch.ble.registration.loading

import androidx.navigation.NavDirections

import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment

/**
 * There is no instance. Only the companion functions are used, and they share no state, so each
 * call is independent.
 */
public class KswitchBleRegLoadingFragmentDirections private constructor() {
  public companion object {
    /**
     * A forwarder with a parameter passes its Arguments object straight to
     * NavigationBleDirections.
     */
    public fun actionGlobalKswitchBleSearchFragment(arguments: KswitchBleSearchFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleSearchFragment(arguments)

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

    /**
     * This builds the same registration result action that the loading fragment reaches through
     * KswitchBleRegResultFragmentDirections, with a FAILURE, SUCCESS or NETWORK_EDIT_SUCCESS
     * result.
     */
    public fun actionGlobalKswitchBleRegResultFragment(arguments: KswitchBleRegResultFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleRegResultFragment(arguments)

    public fun actionGlobalKswitchBleConfTypeSelectionFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleConfTypeSelectionFragment()

    public fun actionGlobalKswitchConfBleParametersFragment(arguments: KswitchConfBleParametersFragment.Arguments):
        NavDirections =
        NavigationBleDirections.actionGlobalKswitchConfBleParametersFragment(arguments)

    /**
     * Forwarders without a parameter just return the global action built with no arguments.
     */
    public fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections =
        NavigationBleDirections.actionGlobalKswitchBleConfUnavailableFragment()

    public fun actionGlobalKswitchBleConfResultFragment(arguments: KswitchBleConfResultFragment.Arguments):
        NavDirections = NavigationBleDirections.actionGlobalKswitchBleConfResultFragment(arguments)
  }
}
