/*
 * Converts the rearrange screen's optional Arguments to and from a Bundle under the key
 * "arguments". toBundle writes the value as Parcelable or Serializable, depending on what
 * Arguments implements. fromBundle reads it back and returns null when the key is absent.
 * Arguments extends Parcelable, so the Parcelable path is the one taken.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import eu.mitara.kult.feature.kswitch.plants.plant.order.KswitchRearrangeFragment.Arguments
import java.io.Serializable

data class KswitchRearrangeFragmentArgs(
    val arguments: Arguments? = null
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // This check is always true, so the Serializable branch is not reached; a null arguments
        // is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Arguments::class.java)) {
            result.putParcelable("arguments", this.arguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Arguments::class.java)) {
            result.putSerializable("arguments", this.arguments as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): KswitchRearrangeFragmentArgs {
            // The class loader lets the bundle rebuild the app's Parcelable subclasses when it
            // unparcels them.
            bundle.classLoader = KswitchRearrangeFragmentArgs::class.java.classLoader
            val __arguments : Arguments?
            if (bundle.containsKey("arguments")) {
                if (Parcelable::class.java.isAssignableFrom(Arguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(Arguments::class.java)) {
                    // The cast accepts any Arguments subclass; a value of another type throws
                    // ClassCastException.
                    __arguments = bundle.get("arguments") as Arguments?
                } else {
                    throw UnsupportedOperationException(Arguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, which the fragment's !! later turns into an exception.
                __arguments = null
            }
            return KswitchRearrangeFragmentArgs(__arguments)
        }
    }
}
