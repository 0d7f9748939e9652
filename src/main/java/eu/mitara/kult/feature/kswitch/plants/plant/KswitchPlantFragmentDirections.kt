/*
 * Each action is a private data class that pairs an action id from the navigation graph with a
 * bundle built from its arguments. Only the companion's factories create these objects, and they
 * return them typed as NavDirections. Parcelable arguments go under "arguments" and the group room
 * id under "groupRoomId". These keys must match what each destination's args class reads. The two
 * global actions delegate to NavigationKswitchDirections, so their ids are defined once.
 */
package eu.mitara.kult.feature.kswitch.plants.plant

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationKswitchDirections
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.order.KswitchRearrangeFragment
import eu.mitara.kult.feature.kswitch.plants.plant.rooms.group.edit.KswitchRoomGroupEditFragment
import eu.mitara.kult.feature.kswitch.plants.plant.rooms.room.KswitchRoomsRoomFragment
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.KswitchSceneSettingsFragment

/**
 * The actions of kswitchPlantFragment in R.navigation.navigation_kswitch, plus the graph's globals.
 */
class KswitchPlantFragmentDirections private constructor() {
  /**
   * The data class gives equality by argument, so two directions with equal arguments compare
   * equal.
   */
  private data class ActionKswitchPlantFragmentToKswitchRoomsRoomFragment(
    val arguments: KswitchRoomsRoomFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchPlantFragment_to_kswitchRoomsRoomFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The cast requires Arguments to implement Parcelable and throws a ClassCastException
      // otherwise.
      result.putParcelable("arguments", this.arguments as Parcelable)
      return result
    }
  }

  private data class ActionKswitchPlantFragmentToKswitchRoomGroupFragment(
    val groupRoomId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchPlantFragment_to_kswitchRoomGroupFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A plain String argument, stored with putString under its own name rather than under
      // "arguments".
      result.putString("groupRoomId", this.groupRoomId)
      return result
    }
  }

  private data class ActionKswitchPlantFragmentToKswitchRoomGroupEditFragment(
    val arguments: KswitchRoomGroupEditFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchPlantFragment_to_kswitchRoomGroupEditFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("arguments", this.arguments as Parcelable)
      return result
    }
  }

  /**
   * The only optional argument here: it defaults to null.
   */
  private data class ActionKswitchPlantFragmentToKswitchRearrangeFragment(
    val arguments: KswitchRearrangeFragment.Arguments? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchPlantFragment_to_kswitchRearrangeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The nullable cast lets null through, so the bundle holds the "arguments" key with a null
      // value rather than leaving it out.
      result.putParcelable("arguments", this.arguments as Parcelable?)
      return result
    }
  }

  private data class ActionKswitchPlantFragmentToKswitchDeviceSettingsFragment(
    val arguments: KswitchDeviceSettingsFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchPlantFragment_to_kswitchDeviceSettingsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("arguments", this.arguments as Parcelable)
      return result
    }
  }

  private data class ActionKswitchPlantFragmentToKswitchSceneSettingsFragment(
    val arguments: KswitchSceneSettingsFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchPlantFragment_to_kswitchSceneSettingsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("arguments", this.arguments as Parcelable)
      return result
    }
  }

  companion object {
    /**
     * The parameter is typed to the destination's own Arguments class, so the wrong argument type
     * fails at compile time.
     */
    fun actionKswitchPlantFragmentToKswitchRoomsRoomFragment(arguments: KswitchRoomsRoomFragment.Arguments):
        NavDirections = ActionKswitchPlantFragmentToKswitchRoomsRoomFragment(arguments)

    fun actionKswitchPlantFragmentToKswitchRoomGroupFragment(groupRoomId: String): NavDirections =
        ActionKswitchPlantFragmentToKswitchRoomGroupFragment(groupRoomId)

    fun actionKswitchPlantFragmentToKswitchRoomGroupEditFragment(arguments: KswitchRoomGroupEditFragment.Arguments):
        NavDirections = ActionKswitchPlantFragmentToKswitchRoomGroupEditFragment(arguments)

    /**
     * Callers may pass no argument, which produces the null entry described above.
     */
    fun actionKswitchPlantFragmentToKswitchRearrangeFragment(arguments: KswitchRearrangeFragment.Arguments? = null):
        NavDirections = ActionKswitchPlantFragmentToKswitchRearrangeFragment(arguments)

    fun actionKswitchPlantFragmentToKswitchDeviceSettingsFragment(arguments: KswitchDeviceSettingsFragment.Arguments):
        NavDirections = ActionKswitchPlantFragmentToKswitchDeviceSettingsFragment(arguments)

    fun actionKswitchPlantFragmentToKswitchSceneSettingsFragment(arguments: KswitchSceneSettingsFragment.Arguments):
        NavDirections = ActionKswitchPlantFragmentToKswitchSceneSettingsFragment(arguments)

    /**
     * Delegates to the graph-wide directions, so the global action id is not repeated here.
     */
    fun actionGlobalKswitchPlantsEmptyFragment(): NavDirections =
        NavigationKswitchDirections.actionGlobalKswitchPlantsEmptyFragment()

    fun actionGlobalKswitchPlantFragment(): NavDirections =
        NavigationKswitchDirections.actionGlobalKswitchPlantFragment()
  }
}
