/*
 * Settings form for a scene button. It inflates its layout into itself and supplies the name and
 * both LED views to SettingsFormKswitchBase, which does all the reading and editing; nothing here
 * overrides initUi or updateData.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsSceneBinding
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.SceneDeviceData

/**
 * A scene button: its name and its two LEDs.
 */
class SettingsFormScene(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel,
) : SettingsFormKswitchBase<SceneDeviceData>(context, parentFragment, fragmentManager, viewLifecycleOwner, deviceViewModel) {

    private val binding = FragmentKswitchDeviceSettingsSceneBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Follows the binding property so the layout is inflated before initUi and loadData run;
     * moving it above binding would reach the views before they exist.
     */
    init {
        initUi()
        loadData()
    }

    /**
     * These getters read through binding on each access, so they must not be used before binding
     * is set.
     */
    override val editDeviceNameButton: View
        get() = binding.buttonEditDeviceName
    override val deviceNameView: TextView
        get() = binding.textDeviceName
    override val editLedSegnalazioneButton: View
        get() = binding.buttonSignalingLed
    override val ledSegnalazioneTextView: TextView
        get() = binding.textSignalingLed
    override val editLedPresenzaButton: View
        get() = binding.buttonPresenceLed
    override val ledPresenzaTextView: TextView
        get() = binding.textPresenceLed
}
