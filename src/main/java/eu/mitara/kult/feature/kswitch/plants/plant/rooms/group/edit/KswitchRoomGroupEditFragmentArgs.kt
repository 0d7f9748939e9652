/*
 * Carries the group edit screen's Parcelable Arguments through navigation inside a Bundle.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.group.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

/**
 * Holds the one required entry, stored under the key "arguments".
 */
data class KswitchRoomGroupEditFragmentArgs(
  val arguments: KswitchRoomGroupEditFragment.Arguments
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("arguments", this.arguments as Parcelable)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): KswitchRoomGroupEditFragmentArgs {
      // Sets the class loader first so that the app's own Parcelable class can be read back from
      // the bundle.
      bundle.classLoader = KswitchRoomGroupEditFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("arguments")) {
        // A bundle without the key is rejected, since there is no default value.
        throw IllegalArgumentException("Required argument \"arguments\" is missing and does not have an android:defaultValue")
      }
      // Bundle.get is deprecated, hence the suppression above. An entry of another type fails the
      // cast, and a null entry is rejected.
      val __arguments = bundle.get("arguments") as KswitchRoomGroupEditFragment.Arguments?
          ?: throw IllegalArgumentException("Argument \"arguments\" is marked as non-null but was passed a null value.")
      return KswitchRoomGroupEditFragmentArgs(__arguments)
    }
  }
}
