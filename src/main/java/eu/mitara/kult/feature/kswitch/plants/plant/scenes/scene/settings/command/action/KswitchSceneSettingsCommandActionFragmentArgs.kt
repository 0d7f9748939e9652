/*
 * Stores the command action screen's one navigation argument, that fragment's Arguments
 * parcelable, in a Bundle under "arguments" and reads it back. fromBundle throws
 * IllegalArgumentException if the key is absent or maps to null, so an instance it returns holds a
 * non-null value.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.action

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.mitara.kult.feature.kswitch.plants.plant.scenes.scene.settings.command.action.KswitchSceneSettingsCommandActionFragment.Arguments

data class KswitchSceneSettingsCommandActionFragmentArgs(
    val arguments: Arguments
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("arguments", this.arguments)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): KswitchSceneSettingsCommandActionFragmentArgs {
            // The class loader must be set before reading, so the Parcelable subclasses can be
            // unmarshalled.
            bundle.classLoader = KswitchSceneSettingsCommandActionFragmentArgs::class.java.classLoader
            // An absent key and a present null are checked separately so each failure reports its
            // own cause.
            if (!bundle.containsKey("arguments")) {
                throw IllegalArgumentException("Required argument \"arguments\" is missing and does not have an android:defaultValue")
            }
            // A value of any other class fails this cast with ClassCastException before the null
            // check applies.
            val __arguments = bundle.get("arguments") as Arguments?
                ?: throw IllegalArgumentException("Argument \"arguments\" is marked as non-null but was passed a null value.")
            return KswitchSceneSettingsCommandActionFragmentArgs(__arguments)
        }
    }
}
