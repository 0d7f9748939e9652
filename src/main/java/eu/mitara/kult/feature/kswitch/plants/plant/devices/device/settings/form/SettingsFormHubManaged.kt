/*
 * Settings form for a hub-managed device that offers only the name. It inflates its layout into
 * itself and hands the edit button and name view to SettingsFormBase, adding no behaviour of its
 * own.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsHubManagedBinding
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.HubManagedDeviceData

/**
 * A device managed by a hub: only its name can be changed.
 */
class SettingsFormHubManaged(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel,
) : SettingsFormBase<HubManagedDeviceData>(context, parentFragment, fragmentManager, viewLifecycleOwner, deviceViewModel) {

    private val binding = FragmentKswitchDeviceSettingsHubManagedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs after binding is initialised, because initializers run in source order, so the views
     * exist when initUi and loadData run.
     */
    init {
        initUi()
        loadData()
    }

    override val editDeviceNameButton: View
        get() = binding.buttonEditDeviceName
    override val deviceNameView: TextView
        get() = binding.textDeviceName
}
