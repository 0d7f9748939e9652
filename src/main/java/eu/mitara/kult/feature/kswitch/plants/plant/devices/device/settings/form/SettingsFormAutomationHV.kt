/*
 * Edits the settings of an automation device whose two impulse-length text fields map to different
 * data fields, depending on the device's configuration value "1", "2" or "3". The init block
 * inflates the view binding. initUi then wires a LiveData observer that relabels the fields, two
 * text watchers that copy edits into the matching field of the current data and push it to
 * deviceViewModel.updateData, and an icon picker that does the same for iconRef. The updateData
 * override works the other way, writing the stored lengths back into the fields. Any configuration
 * outside the three values leaves labels, fields and data untouched.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.mitara.android.ktx.setTextIfChanged

import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsAutomationHvBinding
import eu.mitara.kult.feature.kswitch.dialogs.edit_icon.AutomationEditIconDialog
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationHVDeviceData

class SettingsFormAutomationHV(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel
) : SettingsFormKswitchBase<AutomationHVDeviceData>(context,
    parentFragment,
    fragmentManager,
    viewLifecycleOwner,
    deviceViewModel
) {

    /**
     * Assigned once by inflate; every other member reads it, so it must be set before initUi runs.
     */
    private lateinit var binding : FragmentKswitchDeviceSettingsAutomationHvBinding

    init {
        // inflate has to come first: initUi and the view getters read the lateinit binding, and
        // reading it unassigned would throw.
        inflate(context)
        initUi()
        loadData()
    }

    private fun inflate(context: Context) {
        // Passing true attaches the inflated layout to this view, so its views become children of
        // the form.
        binding = FragmentKswitchDeviceSettingsAutomationHvBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initUi() {
        super.initUi()
        // Relabels both fields on each emission while viewLifecycleOwner is active, and ignores
        // emissions of any other data type. Labels change only here, not in updateData.
        deviceViewModel.deviceDataLiveData.observe(viewLifecycleOwner) {
            if (it is AutomationHVDeviceData) {
                when (it.configuration) {
                    "1" -> {
                        binding.textImpulse1Label.text = context.resources.getString(R.string.kswitch_device_settings_automation_hv_open_impulse_hint)
                        binding.textImpulse2Label.text = context.resources.getString(R.string.kswitch_device_settings_automation_hv_close_impulse_hint)
                    }
                    "2" -> {
                        binding.textImpulse1Label.text = context.resources.getString(R.string.kswitch_device_settings_automation_hv_step_impulse_hint)
                        binding.textImpulse2Label.text = context.resources.getString(R.string.kswitch_device_settings_automation_hv_stop_impulse_hint)
                    }
                    "3" -> {
                        binding.textImpulse1Label.text = context.resources.getString(R.string.kswitch_device_settings_automation_hv_step_impulse_hint)
                        binding.textImpulse2Label.text = context.resources.getString(R.string.kswitch_device_settings_automation_hv_pedestrian_impulse_hint)
                    }
                }
            }
        }

        binding.textImpulse1.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Stores the raw text, even when empty, into the field that textImpulse1 stands for
            // under the current configuration, then pushes the whole object to the view model. For
            // example, with configuration "3", typing 1.2 sets hvPassoPasso2ImpulseLength to
            // "1.2". Nothing happens when data is null or the configuration is not one of the
            // three values.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: return
                data?.let { data ->
                    when (data.configuration) {
                        "1" -> {
                            data.hvOpenImpulseLenght = text
                            deviceViewModel.updateData(data)
                        }
                        "2" -> {
                            data.hvPassoPassoImpulseLength = text
                            deviceViewModel.updateData(data)
                        }
                        "3" -> {
                            data.hvPassoPasso2ImpulseLength = text
                            deviceViewModel.updateData(data)
                        }
                    }
                }
            }
        })

        binding.textImpulse2.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same pattern for textImpulse2: "1" writes hvCloseImpulseLength, "2" writes
            // hvStopImpulseLength and "3" writes hvPedonaleImpulseLength.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: return
                data?.let { data ->
                    when (data.configuration) {
                        "1" -> {
                            data.hvCloseImpulseLength = text
                            deviceViewModel.updateData(data)
                        }
                        "2" -> {
                            data.hvStopImpulseLength = text
                            deviceViewModel.updateData(data)
                        }
                        "3" -> {
                            data.hvPedonaleImpulseLength = text
                            deviceViewModel.updateData(data)
                        }
                    }
                }
            }
        })

        binding.buttonChooseIcon.setOnClickListener {
            // The chosen icon is applied only if data is non-null when the callback runs. The
            // dialog is shown with no tag.
            AutomationEditIconDialog { selectedIcon ->
                data?.let {
                    it.iconRef = selectedIcon.iconId
                    deviceViewModel.updateData(it)
                }
            }.show(fragmentManager, null)
        }
    }

    override fun updateData(data: AutomationHVDeviceData) {
        super.updateData(data)
        // Fills each field from the value that the configuration selects, showing "0.5" when that
        // value is null. For example, configuration "2" with a null hvStopImpulseLength puts "0.5"
        // in textImpulse2.
        when (data.configuration) {
            "1" -> {
                binding.textImpulse1.setTextIfChanged(data.hvOpenImpulseLenght ?: "0.5")
                binding.textImpulse2.setTextIfChanged(data.hvCloseImpulseLength ?: "0.5")
            }
            "2" -> {
                binding.textImpulse1.setTextIfChanged(data.hvPassoPassoImpulseLength ?: "0.5")
                binding.textImpulse2.setTextIfChanged(data.hvStopImpulseLength ?: "0.5")
            }
            "3" -> {
                binding.textImpulse1.setTextIfChanged(data.hvPassoPasso2ImpulseLength ?: "0.5")
                binding.textImpulse2.setTextIfChanged(data.hvPedonaleImpulseLength ?: "0.5")
            }
        }
    }

    /**
     * These getters give the base class the views it needs from this layout's binding.
     */
    override val editDeviceNameButton: View
        get() = binding.buttonEditDeviceName

    override val deviceNameView: TextView
        get() = binding.textDeviceName

    override val editLedPresenzaButton: View
        get() = binding.buttonPresenceLed

    override val ledPresenzaTextView: TextView
        get() = binding.textPresenceLed

    /**
     * This layout has no controls for the ledSegnalazione pair, so both getters return null.
     */
    override val editLedSegnalazioneButton: View?
        get() = null

    override val ledSegnalazioneTextView: TextView?
        get() = null
}
