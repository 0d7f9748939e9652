/*
 * Builds the NavDirections for global actions of the thermostat BLE graph. Search and registration
 * result carry their fragment's Parcelable Arguments, the loading action carries a device name
 * string, and the remaining four are bare action ids through ActionOnlyNavDirections. Each
 * direction that carries arguments is a private data class that builds its bundle only when asked.
 * The private constructor leaves the companion functions as the only entry point.
 */
package eu.mitara.kult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.mitara.kult.feature.thermV2.ble.result.ThermV2BleRegResultFragment
import eu.mitara.kult.feature.thermV2.ble.search.ThermV2BleSearchFragment

/**
 * The global actions of R.navigation.navigation_thermv2_ble. The Arguments classes are Parcelable
 * and go in the bundle under "arguments"; the device name goes under "device_name".
 */
class NavigationThermv2BleDirections private constructor() {
  private data class ActionGlobalThermV2BleSearchFragment(
    val searchArguments: ThermV2BleSearchFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_thermV2BleSearchFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The cast throws ClassCastException when the bundle is built if the Arguments type isn't
      // Parcelable.
      result.putParcelable("arguments", this.searchArguments as Parcelable)
      return result
    }
  }

  /**
   * Unlike the other two, this one passes a plain String, so the destination reads it with
   * getString rather than as a Parcelable.
   */
  private data class ActionGlobalThermV2RegLoadingFragment(
    val deviceName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_thermV2RegLoadingFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The Kotlin type is non-null String, so this path never puts null under the key.
      result.putString("device_name", this.deviceName)
      return result
    }
  }

  private data class ActionGlobalThermV2BleRegResultFragment(
    val resultArguments: ThermV2BleRegResultFragment.Arguments
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_thermV2BleRegResultFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("arguments", this.resultArguments as Parcelable)
      return result
    }
  }

  companion object {
    fun actionGlobalThermV2BleSearchFragment(arguments: ThermV2BleSearchFragment.Arguments):
        NavDirections = ActionGlobalThermV2BleSearchFragment(arguments)

    fun actionGlobalThermV2BleActionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_thermV2BleActionFragment)

    fun actionGlobalThermV2BleRegNetworkMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_thermV2BleRegNetworkMainFragment)

    fun actionGlobalThermV2BleDebugFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_thermV2BleDebugFragment)

    fun actionGlobalThermV2ConfParametersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_thermV2ConfParametersFragment)

    fun actionGlobalThermV2RegLoadingFragment(deviceName: String): NavDirections =
        ActionGlobalThermV2RegLoadingFragment(deviceName)

    fun actionGlobalThermV2BleRegResultFragment(arguments: ThermV2BleRegResultFragment.Arguments):
        NavDirections = ActionGlobalThermV2BleRegResultFragment(arguments)
  }
}
