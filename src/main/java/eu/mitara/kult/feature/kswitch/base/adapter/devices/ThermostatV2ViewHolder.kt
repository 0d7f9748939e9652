/*
 * Binds one thermostat device row. After the base settings holder binds the item, it fills in the
 * current temperature, name, mode and program icons, the active zone with its set point and
 * colour, the status button and an open-window badge. Mode 1 is handled specially: only then is
 * the zone drawn at full opacity and the zone's own temperature shown, while any other mode shows
 * the thermostat's current set point. The status button hands off to an optional listener and
 * passes a callback that swaps the icon once a new status is reported.
 */
package eu.mitara.kult.feature.kswitch.base.adapter.devices

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.omnys.recyclerview.utils.ClickableViewHolderV2
import eu.mitara.kult.databinding.AdapterKswitchPlantDevicesThermostatV2Binding
import eu.mitara.kult.element.Thermostat
import eu.mitara.kult.element.ThermostatUtility
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.utility.Enums
import eu.mitara.kult.utility.Utility
import java.util.Locale

class ThermostatV2ViewHolder(
    val binding: AdapterKswitchPlantDevicesThermostatV2Binding,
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

        // Nothing to bind without a device object.
        data?.deviceObject ?: return

        val thermostat = data.getThermostat()

        // A reading of exactly 0.0 shows a placeholder. Any other reading gets one decimal in US
        // locale, so the separator is a dot: for example, 21.456 on the Celsius scale becomes
        // 21.5°C.
        binding.txtTemperature.text = when (thermostat.temperature == 0.0) {
            true -> "-°"
            false -> "${String.format(Locale.US, "%.1f", thermostat.temperature)}°" +
                    "${if (thermostat.isCScale) "C" else "F"}"
        }

        binding.txtThermostatName.text = thermostat.name
        binding.imgMode.setImageResource(thermostat.modeImageId)
        binding.imgProgram.setImageResource(thermostat.program.image)

        // Alpha is reset to full first because a recycled holder may still carry the dimmed value
        // from an earlier item.
        binding.relZone.alpha = 1F
        binding.txtZone.alpha = 1F

        if (thermostat.mode != 1) {
            binding.relZone.alpha = 0.33F
            binding.txtZone.alpha = 0.33F
        }

        // Without a current zone, the zone views and the thermometer image are left untouched.
        val zone = thermostat.currentZone()
        if (zone != null) {
            binding.imgZone.setImageResource(zone.imageId)
            binding.txtZone.text = zone.name

            if (thermostat.mode == 1) {
                // A zone named Stop shows no set point, only the placeholder with the scale unit.
                if (zone.name == "Stop") {
                    binding.txtZoneTemperature.text =
                        "-°${if (thermostat.isCScale) "C" else "F"}"
                } else {
                    val temp =
                        if (thermostat.mode != 1) thermostat.currentSetPoint else zone.temperature
                    val latestTemp = "${String.format(Locale.US, "%.1f", temp)}°"
                    binding.txtZoneTemperature.text = "${latestTemp}${if (thermostat.isCScale) "C" else "F"}"
                }
            } else {
                val latestTemp = "${String.format(Locale.US, "%.1f", thermostat.currentSetPoint)}°"
                binding.txtZoneTemperature.text =
                    "${latestTemp}${if (thermostat.isCScale) "C" else "F"}"
            }

            (binding.relZone.background as GradientDrawable).setColor(Color.parseColor(zone.color))

            ThermostatUtility().getThermometerV2Image(thermostat).let {
                binding.imgThermostat.setImageResource(it)
            }
        }

        binding.ibtDeviceStatus.setImageResource(thermostat.statusImageId)
        // The click listener is replaced on every bind. If no status listener was given, the click
        // does nothing.
        binding.ibtDeviceStatus.setOnClickListener {
            thermostatChangeStatusClickListener?.invoke(data,
                object : KswitchDevicesAdapter.ThermostatStatusChanged {
                    override fun onThermostatStatusChanged(thermostat: Thermostat, status: Int) {
                        binding.ibtDeviceStatus.setImageResource(Utility.getStatusImageId(status))
                    }
                })
        }

        // The badge is visible only when the openWindow measurement is the string 1. A missing key
        // counts as 0.
        binding.imgOpenWindowStatus.visibility =
            if (data.measurements.getOrDefault(Enums.ParamsForList.openWindow.toString(),
                    "0") == "1"
            ) View.VISIBLE else View.GONE
    }
}
