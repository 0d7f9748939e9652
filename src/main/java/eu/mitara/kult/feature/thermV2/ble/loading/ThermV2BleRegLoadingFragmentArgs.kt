/*
 * Holds the device-name navigation argument for the loading fragment and converts it to and from a
 * Bundle under the device_name key. fromBundle rejects a missing key or a null value, so a built
 * instance never has a null name.
 */
package eu.mitara.kult.feature.thermV2.ble.loading

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThermV2BleRegLoadingFragmentArgs(
  val deviceName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("device_name", this.deviceName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ThermV2BleRegLoadingFragmentArgs {
      // The class loader is set on the bundle before it is read.
      bundle.classLoader = ThermV2BleRegLoadingFragmentArgs::class.java.classLoader
      val __deviceName : String?
      if (bundle.containsKey("device_name")) {
        __deviceName = bundle.getString("device_name")
        // The key can be present but hold null, and that case is rejected separately from a
        // missing key.
        if (__deviceName == null) {
          throw IllegalArgumentException("Argument \"device_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"device_name\" is missing and does not have an android:defaultValue")
      }
      return ThermV2BleRegLoadingFragmentArgs(__deviceName)
    }
  }
}
