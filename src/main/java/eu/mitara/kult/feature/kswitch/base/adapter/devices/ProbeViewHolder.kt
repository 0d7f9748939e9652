/*
 * Binds a probe's name and temperature into its row. It relies on BaseSettingsViewHolder for the
 * options view and the settings, network, delete and row-click callbacks. The base receives a
 * no-op for its fourth callback and null for its last argument. The thermostat status listener is
 * accepted and ignored.
 */
package eu.mitara.kult.feature.kswitch.base.adapter.devices

import android.annotation.SuppressLint
import android.view.View
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesProbeBinding
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import java.util.Locale

/**
 * A probe row: its name and measured temperature. A tap opens it like a thermostat.
 */
class ProbeViewHolder(
    val binding: AdapterKswitchPlantDevicesProbeBinding,
    settingsClickListener: (BaseDevicesViewModel.BaseDeviceItem?) -> Unit,
    changeNetworkClickListener: (BaseDevicesViewModel.BaseDeviceItem?) -> Unit,
    deleteClickListener: (BaseDevicesViewModel.BaseDeviceItem?) -> Unit,
    listener: ClickableViewHolderV2.ClickViewHolderInterface<BaseDevicesViewModel.ThermostatDeviceItem>,
    @Suppress("UNUSED_PARAMETER") thermostatChangeStatusClickListener: ((BaseDevicesViewModel.ThermostatDeviceItem, KswitchDevicesAdapter.ThermostatStatusChanged) -> Unit)?,
    plantsViewModel: PlantsViewModel,
) : KswitchDevicesAdapter.BaseSettingsViewHolder<BaseDevicesViewModel.ThermostatDeviceItem>(
    binding.root,
    settingsClickListener,
    changeNetworkClickListener,
    deleteClickListener,
    { _, _, _, _ -> },
    listener,
    plantsViewModel,
    null,
) {

    // Hands the base class this layout's options view.
    override val btnOptions: View get() = binding.btnOptions

    @SuppressLint("SetTextI18n")
    override fun bind(data: BaseDevicesViewModel.ThermostatDeviceItem?) {
        super.bind(data)
        // An item without a device object keeps whatever the base bind set.
        data?.deviceObject ?: return

        val thermostat = data.getThermostat()
        // The name comes from the item, unlike the thermostat row, which prefers the thermostat's
        // own name.
        binding.txtThermostatName.text = data.currentName
        // Exactly 0.0 shows "-°" with no scale; for example, 21.456 in Celsius shows "21.5°C".
        // Locale.US keeps the decimal point whatever the device language.
        binding.txtTemperature.text = if (thermostat.temperature == 0.0) "-°"
        else "${String.format(Locale.US, "%.1f", thermostat.temperature)}°${if (thermostat.isCScale) "C" else "F"}"
    }
}
