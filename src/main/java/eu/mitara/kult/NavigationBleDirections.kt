/*
 * Builds the NavDirections a caller passes to a NavController to take a global action of the BLE
 * graph. A destination that needs input gets a private data class holding that fragment's
 * Arguments, which becomes a one-entry bundle only when the navigator asks for it. A destination
 * that needs none gets a plain ActionOnlyNavDirections with just the action id. Callers reach all
 * of it through the companion functions, since the private constructor allows no instance.
 */
package eu.mitara.kult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.mitara.kult.feature.kswitch.ble.search.KswitchBleSearchFragment
import eu.mitara.kult.feature.kswitch.ble.registration.result.KswitchBleRegResultFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.parameters.KswitchConfBleParametersFragment
import eu.mitara.kult.feature.kswitch.ble.configuration.result.KswitchBleConfResultFragment

/**
 * The global actions of R.navigation.navigation_kswitch_ble (graph id navigation_ble). The Arguments
 * classes are Parcelable and go in the bundle under "arguments".
 */
class NavigationBleDirections private constructor() {
  /**
   * As a data class, two of these holding equal arguments are equal, and each call to getArguments
   * builds a new Bundle from the held value.
   */
  private data class ActionGlobalKswitchBleSearchFragment(
    val fragmentArguments: KswitchBleSearchFragment.Arguments
  ) : NavDirections {
    /**
     * The id must name an action the current NavController's graph can resolve, or navigating with
     * it throws.
     */
    override fun getActionId(): Int = R.id.action_global_kswitchBleSearchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The cast throws ClassCastException here, when the bundle is built, if the Arguments type
      // isn't Parcelable.
      result.putParcelable("arguments", this.fragmentArguments as Parcelable)
      return result
    }
  }

  private data class ActionGlobalKswitchBleRegResultFragment(
    val fragmentArguments: KswitchBleRegResultFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_kswitchBleRegResultFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Same shape as the search action: one Parcelable under the single key, built on demand.
      result.putParcelable("arguments", this.fragmentArguments as Parcelable)
      return result
    }
  }

  private data class ActionGlobalKswitchConfBleParametersFragment(
    val fragmentArguments: KswitchConfBleParametersFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_kswitchConfBleParametersFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("arguments", this.fragmentArguments as Parcelable)
      return result
    }
  }

  private data class ActionGlobalKswitchBleConfResultFragment(
    val fragmentArguments: KswitchBleConfResultFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_kswitchBleConfResultFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("arguments", this.fragmentArguments as Parcelable)
      return result
    }
  }

  /**
   * Functions with an Arguments parameter wrap it in the matching data class. The parameterless
   * ones send an empty bundle, so their destinations get no arguments from this call.
   */
  companion object {
    fun actionGlobalKswitchBleSearchFragment(arguments: KswitchBleSearchFragment.Arguments): NavDirections =
        ActionGlobalKswitchBleSearchFragment(arguments)

    fun actionGlobalKswitchBleRegActionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kswitchBleRegActionFragment)

    fun actionGlobalBleRegNetworkMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_bleRegNetworkMainFragment)

    fun actionGlobalBleDebugFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_bleDebugFragment)

    fun actionGlobalKswitchBleRegLoadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kswitchBleRegLoadingFragment)

    fun actionGlobalKswitchBleRegNotConfiguredFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kswitchBleRegNotConfiguredFragment)

    fun actionGlobalKswitchBleRegResultFragment(arguments: KswitchBleRegResultFragment.Arguments): NavDirections =
        ActionGlobalKswitchBleRegResultFragment(arguments)

    fun actionGlobalKswitchBleConfTypeSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kswitchBleConfTypeSelectionFragment)

    fun actionGlobalKswitchConfBleParametersFragment(arguments: KswitchConfBleParametersFragment.Arguments): NavDirections =
        ActionGlobalKswitchConfBleParametersFragment(arguments)

    fun actionGlobalKswitchBleConfUnavailableFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_kswitchBleConfUnavailableFragment)

    /**
     * Each call makes a new direction object, so nothing is shared between two navigations.
     */
    fun actionGlobalKswitchBleConfResultFragment(arguments: KswitchBleConfResultFragment.Arguments): NavDirections =
        ActionGlobalKswitchBleConfResultFragment(arguments)
  }
}
