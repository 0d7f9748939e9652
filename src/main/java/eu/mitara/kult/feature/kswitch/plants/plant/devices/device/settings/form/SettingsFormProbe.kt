/*
 * Settings form for a temperature probe. Besides the name and LED views passed to the Kswitch
 * base, it edits offset and hysteresis as free text. Each text change is copied into the current
 * data and sent to the DeviceViewModel, and updateData writes the data's values back into the two
 * fields. The unit labels are chosen from isCScale once in initUi, and the values are stored
 * without conversion.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form

import android.text.Editable
import android.text.TextWatcher
import com.mitara.android.ktx.setTextIfChanged
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsProbeBinding
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.ProbeDeviceData

/**
 * A probe: its name, its two LEDs, and its temperature offset and hysteresis in the scale of its
 * thermostat (°C or °F).
 */
class SettingsFormProbe(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel,
    private val isCScale: Boolean,
) : SettingsFormKswitchBase<ProbeDeviceData>(context, parentFragment, fragmentManager, viewLifecycleOwner, deviceViewModel) {

    private val binding = FragmentKswitchDeviceSettingsProbeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Placed after binding so the fields exist when initUi attaches the watchers.
     */
    init {
        initUi()
        loadData()
    }

    override fun initUi() {
        super.initUi()
        // Only the labels depend on the scale; for example, with isCScale false both rows show the
        // unit_f string.
        val unit = context.getString(if (isCScale) R.string.kswitch_settings_probe_unit_c else R.string.kswitch_settings_probe_unit_f)
        binding.textOffsetUnit.text = unit
        binding.textHysteresisUnit.text = unit
        // Every keystroke stores the whole field text unparsed, so a cleared field stores ""
        // rather than null; with no data yet, the edit is dropped.
        binding.textOffset.addTextChangedListener(afterTextChanged { text -> data?.let { it.offset = text; deviceViewModel.updateData(it) } })
        binding.textHysteresis.addTextChangedListener(afterTextChanged { text -> data?.let { it.hysteresis = text; deviceViewModel.updateData(it) } })
    }

    /**
     * Adapts a single callback to TextWatcher and ignores a null Editable.
     */
    private fun afterTextChanged(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            s?.let { onText(it.toString()) }
        }
    }

    override fun updateData(data: ProbeDeviceData) {
        super.updateData(data)
        // A null offset or hysteresis shows as an empty field.
        binding.textOffset.setTextIfChanged(data.offset ?: "")
        binding.textHysteresis.setTextIfChanged(data.hysteresis ?: "")
    }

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
