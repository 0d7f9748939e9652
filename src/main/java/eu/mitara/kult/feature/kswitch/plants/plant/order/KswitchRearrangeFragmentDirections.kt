/*
 * Offers this screen's two global navigation actions by passing both calls to
 * NavigationKswitchDirections; the private constructor leaves only the companion functions.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationKswitchDirections

class KswitchRearrangeFragmentDirections private constructor() {
    companion object {
        fun actionGlobalKswitchPlantsEmptyFragment(): NavDirections = NavigationKswitchDirections.actionGlobalKswitchPlantsEmptyFragment()

        fun actionGlobalKswitchPlantFragment(): NavDirections = NavigationKswitchDirections.actionGlobalKswitchPlantFragment()
    }
}
