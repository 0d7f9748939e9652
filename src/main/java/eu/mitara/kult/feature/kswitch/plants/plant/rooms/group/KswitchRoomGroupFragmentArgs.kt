/*
 * Converts the room group screen's navigation argument to and from a Bundle.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.rooms.group

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds the one required entry, the group's room id, stored under the key "groupRoomId".
 */
data class KswitchRoomGroupFragmentArgs(
  val groupRoomId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("groupRoomId", this.groupRoomId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): KswitchRoomGroupFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = KswitchRoomGroupFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("groupRoomId")) {
        // A bundle without the key is rejected, since there is no default value.
        throw IllegalArgumentException("Required argument \"groupRoomId\" is missing and does not have an android:defaultValue")
      }
      // A key that is present but holds null is rejected as well, so groupRoomId is never null.
      val __groupRoomId = bundle.getString("groupRoomId")
          ?: throw IllegalArgumentException("Argument \"groupRoomId\" is marked as non-null but was passed a null value.")
      return KswitchRoomGroupFragmentArgs(__groupRoomId)
    }
  }
}
