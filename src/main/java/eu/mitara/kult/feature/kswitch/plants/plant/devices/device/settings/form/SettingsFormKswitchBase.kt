/*
 * Adds LED handling for kswitch devices on top of the common name handling. Both LED buttons open
 * the same LED settings destination through the parent fragment's navigation controller, and only
 * the `LedType` argument differs. `updateData` shows each LED's configured color as a string
 * resource. The signalling views are nullable, so devices without that LED return null and have no
 * listener and no label update.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragmentDirections
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.KswitchDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.led.KswitchDeviceSettingsLedFragment

abstract class SettingsFormKswitchBase<T : KswitchDeviceData>(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel,
) : SettingsFormBase<T>(
    context,
    parentFragment,
    fragmentManager,
    viewLifecycleOwner,
    deviceViewModel,
) {

    /**
     * Null means the device has no signalling LED; the matching button is expected to be null as
     * well.
     */
    abstract val ledSegnalazioneTextView: TextView?
    abstract val ledPresenzaTextView: TextView

    abstract val editLedSegnalazioneButton: View?
    abstract val editLedPresenzaButton: View

    override fun initUi() {
        super.initUi()

        editLedSegnalazioneButton?.setOnClickListener {
            // Navigation goes through `parentFragment`, because this form is a View and not the
            // fragment hosting the navigation graph.
            parentFragment
                .findNavController()
                .navigate(
                    KswitchDeviceSettingsFragmentDirections
                        .actionKswitchDeviceSettingsFragmentToKswitchDeviceSettingsLedFragment(
                            KswitchDeviceSettingsLedFragment.Arguments(
                                ledType = KswitchDeviceSettingsLedFragment.Arguments.LedType.SEGNALAZIONE
                            )
                        )
                )
        }

        editLedPresenzaButton.setOnClickListener {
            parentFragment
                .findNavController()
                .navigate(
                    KswitchDeviceSettingsFragmentDirections
                        .actionKswitchDeviceSettingsFragmentToKswitchDeviceSettingsLedFragment(
                            KswitchDeviceSettingsLedFragment.Arguments(
                                ledType = KswitchDeviceSettingsLedFragment.Arguments.LedType.PRESENZA
                            )
                        )
                )
        }
    }

    override fun updateData(data: T) {
        super.updateData(data)
        // `stringRes()` yields a string resource id, so this uses the resource overload of
        // `setText` and not the plain-text one.
        ledSegnalazioneTextView?.setText(data.ledSegnalazioneConfiguration.color.stringRes())
        ledPresenzaTextView.setText(data.ledPresenzaConfiguration.color.stringRes())
    }

}
