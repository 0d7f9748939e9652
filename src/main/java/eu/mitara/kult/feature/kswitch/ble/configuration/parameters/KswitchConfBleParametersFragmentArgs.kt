/*
 * Moves the one required value of KswitchConfBleParametersFragment, its Arguments object, into and
 * out of a navigation Bundle under the key "arguments". A value written by toBundle reads back
 * equal through fromBundle. fromBundle refuses any Bundle that lacks the key or holds null under
 * it.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.parameters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class KswitchConfBleParametersFragmentArgs(
  val arguments: KswitchConfBleParametersFragment.Arguments
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so an Arguments that implements both is stored as
    // Parcelable; one that implements neither throws on every call.
    if (Parcelable::class.java.isAssignableFrom(KswitchConfBleParametersFragment.Arguments::class.java)) {
      result.putParcelable("arguments", this.arguments as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(KswitchConfBleParametersFragment.Arguments::class.java)) {
      result.putSerializable("arguments", this.arguments as Serializable)
    } else {
      throw UnsupportedOperationException(KswitchConfBleParametersFragment.Arguments::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KswitchConfBleParametersFragmentArgs {
      // The Bundle rebuilds stored values with this class loader, which can find the app's
      // Arguments class.
      bundle.classLoader = KswitchConfBleParametersFragmentArgs::class.java.classLoader
      val __arguments : KswitchConfBleParametersFragment.Arguments?
      if (bundle.containsKey("arguments")) {
        if (Parcelable::class.java.isAssignableFrom(KswitchConfBleParametersFragment.Arguments::class.java)
            || Serializable::class.java.isAssignableFrom(KswitchConfBleParametersFragment.Arguments::class.java)) {
          __arguments = bundle.get("arguments") as KswitchConfBleParametersFragment.Arguments?
        } else {
          throw UnsupportedOperationException(KswitchConfBleParametersFragment.Arguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is refused just like a missing key, with
        // IllegalArgumentException.
        if (__arguments == null) {
          throw IllegalArgumentException("Argument \"arguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"arguments\" is missing and does not have an android:defaultValue")
      }
      return KswitchConfBleParametersFragmentArgs(__arguments)
    }
  }
}
