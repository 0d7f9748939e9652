/*
 * Builds the NavDirections used to leave the room group screen. Its one local action puts the edit
 * screen's Arguments into a Bundle under the key "arguments". The two global actions are only
 * forwarded to NavigationKswitchDirections, so they behave exactly as they do from any other
 * screen of that graph.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.group

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationKswitchDirections
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.plants.plant.rooms.group.edit.KswitchRoomGroupEditFragment

/**
 * The action of kswitchRoomGroupFragment in R.navigation.navigation_kswitch, plus the graph's globals.
 */
class KswitchRoomGroupFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal arguments compare equal.
   */
  private data class ActionKswitchRoomGroupFragmentToKswitchRoomGroupEditFragment(
    val arguments: KswitchRoomGroupEditFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchRoomGroupFragment_to_kswitchRoomGroupEditFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "arguments" is the one KswitchRoomGroupEditFragmentArgs.fromBundle reads back; the
      // cast works because Arguments is @Parcelize.
      result.putParcelable("arguments", this.arguments as Parcelable)
      return result
    }
  }

  companion object {
    fun actionKswitchRoomGroupFragmentToKswitchRoomGroupEditFragment(arguments: KswitchRoomGroupEditFragment.Arguments):
        NavDirections = ActionKswitchRoomGroupFragmentToKswitchRoomGroupEditFragment(arguments)

    fun actionGlobalKswitchPlantsEmptyFragment(): NavDirections =
        NavigationKswitchDirections.actionGlobalKswitchPlantsEmptyFragment()

    fun actionGlobalKswitchPlantFragment(): NavDirections =
        NavigationKswitchDirections.actionGlobalKswitchPlantFragment()
  }
}
