/*
 * Gives the parameters fragment its navigation targets by forwarding each call to the matching
 * global action in NavigationBleDirections, so it can move to BLE search, registration,
 * configuration and debug screens. The private constructor blocks instances, so callers use only
 * the companion functions. Eleven targets are offered: four take an Arguments object from the
 * target fragment and pass it through unchanged, and the rest take none. Each function builds and
 * returns a NavDirections and does nothing else; the caller hands that value to a NavController.
 * Adding a global action here means adding the same action to NavigationBleDirections.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.parameters

import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationBleDirections
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment

class KswitchConfBleParametersFragmentDirections private constructor() {

    companion object {

        fun actionGlobalKswitchBleSearchFragment(arguments: KswitchBleSearchFragment.Arguments): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleSearchFragment(arguments)
        }

        fun actionGlobalKswitchBleRegActionFragment(): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleRegActionFragment()
        }

        fun actionGlobalBleRegNetworkMainFragment(): NavDirections {
            return NavigationBleDirections.actionGlobalBleRegNetworkMainFragment()
        }

        fun actionGlobalBleDebugFragment(): NavDirections {
            return NavigationBleDirections.actionGlobalBleDebugFragment()
        }

        fun actionGlobalKswitchBleRegLoadingFragment(): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleRegLoadingFragment()
        }

        fun actionGlobalKswitchBleRegNotConfiguredFragment(): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleRegNotConfiguredFragment()
        }

        fun actionGlobalKswitchBleRegResultFragment(arguments: KswitchBleRegResultFragment.Arguments): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleRegResultFragment(arguments)
        }

        fun actionGlobalKswitchBleConfTypeSelectionFragment(): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleConfTypeSelectionFragment()
        }

        /**
         * The parameters fragment can reach itself again, with new arguments, through this global
         * action.
         */
        fun actionGlobalKswitchConfBleParametersFragment(arguments: KswitchConfBleParametersFragment.Arguments): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchConfBleParametersFragment(arguments)
        }

        fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleConfUnavailableFragment()
        }

        fun actionGlobalKswitchBleConfResultFragment(arguments: KswitchBleConfResultFragment.Arguments): NavDirections {
            return NavigationBleDirections.actionGlobalKswitchBleConfResultFragment(arguments)
        }

    }

}
