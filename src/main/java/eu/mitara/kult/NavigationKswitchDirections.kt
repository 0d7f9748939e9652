/*
 * Gives the two global actions of the kswitch graph as NavDirections carrying only an action id
 * and an empty bundle, reached only through the companion functions.
 */
package eu.mitara.kult

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The global actions of R.navigation.navigation_kswitch.
 */
class NavigationKswitchDirections private constructor() {
  companion object {
    fun actionGlobalKswitchPlantsEmptyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kswitchPlantsEmptyFragment)

    fun actionGlobalKswitchPlantFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kswitchPlantFragment)
  }
}
