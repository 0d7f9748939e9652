/*
 * Fills a thermostat row from the item's Thermostat: temperature, name, mode and program icons,
 * thermometer image, current zone box, status icon and open-window icon. The status button passes
 * the item and a callback to the adapter's listener. That callback only swaps the status icon, so
 * the row shows a new status without a rebind.
 */
package eu.mitara.kult.feature.kswitch.base.adapter.devices

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesThermostatBinding
import eu.mitara.kult.element.Thermostat
import eu.mitara.kult.element.ThermostatUtility
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.utility.Enums
import eu.mitara.kult.utility.Utility
import java.util.Locale

/**
 * A first-generation thermostat row: the same fields as ThermostatV2ViewHolder, with the
 * thermometer image of the detail screen.
 */
class ThermostatViewHolder(
    val binding: AdapterKswitchPlantDevicesThermostatBinding,
    settingsClickListener: (BaseDevicesViewModel.BaseDeviceItem?) -> Unit,
    changeNetworkClickListener: (BaseDevicesViewModel.BaseDeviceItem?) -> Unit,
    deleteClickListener: (BaseDevicesViewModel.BaseDeviceItem?) -> Unit,
    listener: ClickableViewHolderV2.ClickViewHolderInterface<BaseDevicesViewModel.ThermostatDeviceItem>,
    private val thermostatChangeStatusClickListener: ((BaseDevicesViewModel.ThermostatDeviceItem, KswitchDevicesAdapter.ThermostatStatusChanged) -> Unit)?,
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

    override val btnOptions: View get() = binding.btnOptions

    @SuppressLint("SetTextI18n")
    override fun bind(data: BaseDevicesViewModel.ThermostatDeviceItem?) {
        super.bind(data)
        // An item without a device object keeps whatever the base bind set.
        data?.deviceObject ?: return

        val thermostat = data.getThermostat()
        val scale = if (thermostat.isCScale) "C" else "F"

        // Uses the same rule as the probe row: 0.0 reads as no value.
        binding.txtTemperature.text = if (thermostat.temperature == 0.0) "-°"
        else "${String.format(Locale.US, "%.1f", thermostat.temperature)}°$scale"
        // A null thermostat name falls back to the item's currentName.
        binding.txtThermostatName.text = thermostat.name ?: data.currentName
        binding.imgMode.setImageResource(thermostat.modeImageId)
        binding.imgProgram.setImageResource(thermostat.program.image)
        binding.imgThermostat.setImageResource(ThermostatUtility().getDetailThermometerImage(thermostat))

        // Only mode 1 shows the zone box at full opacity; every other mode dims it to a third.
        val zoneAlpha = if (thermostat.mode != 1) 0.33F else 1F
        binding.relZone.alpha = zoneAlpha
        binding.txtZone.alpha = zoneAlpha

        // With no current zone, none of the zone views are set here. The background is mutated
        // before it is recoloured, so the new colour does not spread to other views that share the
        // same drawable state.
        thermostat.currentZone()?.let { zone ->
            binding.imgZone.setImageResource(zone.imageId)
            binding.txtZone.text = zone.name
            binding.txtZoneTemperature.text = when {
                // Outside mode 1 the box shows the thermostat's set point instead of the zone's
                // temperature. In mode 1 a zone named "Stop" shows no value; otherwise, for
                // example, a 19.0 zone in Celsius shows "19.0°C".
                thermostat.mode != 1 -> "${String.format(Locale.US, "%.1f", thermostat.currentSetPoint)}°$scale"
                zone.name == "Stop" -> "-°$scale"
                else -> "${String.format(Locale.US, "%.1f", zone.temperature)}°$scale"
            }
            (binding.relZone.background.mutate() as GradientDrawable).setColor(Color.parseColor(zone.color))
        }

        binding.ibtDeviceStatus.setImageResource(thermostat.statusImageId)
        binding.ibtDeviceStatus.setOnClickListener {
            // With no listener set, the tap does nothing.
            thermostatChangeStatusClickListener?.invoke(data,
                object : KswitchDevicesAdapter.ThermostatStatusChanged {
                    override fun onThermostatStatusChanged(thermostat: Thermostat, status: Int) {
                        // Only the icon changes here; the item's data is left as it was.
                        binding.ibtDeviceStatus.setImageResource(Utility.getStatusImageId(status))
                    }
                })
        }

        // The icon is visible only when the openWindow measurement equals "1"; a missing key
        // counts as "0".
        binding.imgOpenWindowStatus.visibility =
            if (data.measurements.getOrDefault(Enums.ParamsForList.openWindow.toString(), "0") == "1") View.VISIBLE else View.GONE
    }
}
