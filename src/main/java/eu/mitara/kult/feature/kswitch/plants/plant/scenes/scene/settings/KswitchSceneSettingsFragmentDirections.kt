/*
 * Builds the NavDirections that lead away from the scene settings screen. The timing and command
 * action screens get a parcelable Arguments bundle. The command target screen gets no arguments.
 * Two graph-wide actions delegate to NavigationKswitchDirections. The private constructor leaves
 * the companion's functions as the only entry point. Each argument-carrying direction is a private
 * data class whose getActionId names the action and whose getArguments writes a new Bundle under
 * "arguments", the key the matching Args class reads back.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.mitara.kult.NavigationKswitchDirections
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.action.KswitchSceneSettingsCommandActionFragment
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.timing.KswitchSceneSettingsTimingFragment

/**
 * The actions of kswitchSceneSettingsFragment in R.navigation.navigation_kswitch, plus the graph's globals.
 */
class KswitchSceneSettingsFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with equal arguments compare equal.
   */
  private data class ActionKswitchSceneSettingsFragmentToKswitchSceneSettingsTimingFragment(
    val arguments: KswitchSceneSettingsTimingFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_kswitchSceneSettingsFragment_to_kswitchSceneSettingsTimingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The cast lets putParcelable accept the Arguments type and succeeds only if that type
      // implements Parcelable, as the timing screen's Arguments does.
      result.putParcelable("arguments", this.arguments as Parcelable)
      return result
    }
  }

  private data class ActionKswitchSceneSettingsFragmentToFragmentKswitchSceneSettingsCommandActionFragment(
    val arguments: KswitchSceneSettingsCommandActionFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_kswitchSceneSettingsFragment_to_fragmentKswitchSceneSettingsCommandActionFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Same key as the timing direction, matching what the command action screen's Args reads.
      result.putParcelable("arguments", this.arguments as Parcelable)
      return result
    }
  }

  companion object {
    fun actionKswitchSceneSettingsFragmentToKswitchSceneSettingsTimingFragment(
      arguments: KswitchSceneSettingsTimingFragment.Arguments
    ): NavDirections = ActionKswitchSceneSettingsFragmentToKswitchSceneSettingsTimingFragment(arguments)

    /**
     * No arguments: the target screen returns its choice through the previous back stack entry's
     * saved state instead.
     */
    fun actionKswitchSceneSettingsFragmentToKswitchSceneSettingsCommandTargetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_kswitchSceneSettingsFragment_to_kswitchSceneSettingsCommandTargetFragment)

    fun actionKswitchSceneSettingsFragmentToFragmentKswitchSceneSettingsCommandActionFragment(
      arguments: KswitchSceneSettingsCommandActionFragment.Arguments
    ): NavDirections = ActionKswitchSceneSettingsFragmentToFragmentKswitchSceneSettingsCommandActionFragment(arguments)

    /**
     * Repeated here so callers holding only this class can reach the graph-wide actions.
     */
    fun actionGlobalKswitchPlantsEmptyFragment(): NavDirections =
        NavigationKswitchDirections.actionGlobalKswitchPlantsEmptyFragment()

    fun actionGlobalKswitchPlantFragment(): NavDirections =
        NavigationKswitchDirections.actionGlobalKswitchPlantFragment()
  }
}
