/*
 * Settings form for a blind. It inflates its layout into itself and hands the name and both LED
 * views to the Kswitch base through the overridden view properties. The geo action row opens a
 * single-choice dialog, and the pick is written into the current data and pushed to the
 * DeviceViewModel. updateData refreshes the geo action label and the read-only up and down times.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsBlindBinding
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.BlindDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.DiverterDeviceData

/**
 * A blind: its name, its two LEDs and its geo action; its up and down times are shown.
 */
class SettingsFormBlind(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel,
) : SettingsFormKswitchBase<BlindDeviceData>(context, parentFragment, fragmentManager, viewLifecycleOwner, deviceViewModel) {

    private val binding = FragmentKswitchDeviceSettingsBlindBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Declared after binding, so the layout is inflated before initUi and loadData touch its
     * views; property initializers and init blocks run in source order.
     */
    init {
        initUi()
        loadData()
    }

    override fun initUi() {
        super.initUi()
        binding.textGeoAction.setOnClickListener {
            // This list's order differs from the enum's, and the dialog's index is looked up here;
            // for example, the third row maps to NONE and stores geoAction "0".
            val actions = listOf(DiverterDeviceData.GeoAction.TURN_ON, DiverterDeviceData.GeoAction.TURN_OFF, DiverterDeviceData.GeoAction.NONE)
            MaterialDialog.Builder(context)
                .title(R.string.kswitch_settings_geo_action_dialog_title)
                .content(R.string.kswitch_settings_geo_action_dialog_subtitle)
                .items(actions.map { context.getString(it.stringRes()) })
                .itemsCallbackSingleChoice(-1) { _, _, which, _ ->
                    data?.let { data ->
                        data.geoActionEnum = actions[which]
                        // With no data yet, the choice is dropped; otherwise the edit goes to the
                        // view model rather than straight to the label.
                        deviceViewModel.updateData(data)
                    }
                    // Returning true accepts the chosen item.
                    true
                }
                .negativeText(R.string.kswitch_reg_dialog_klever_kosmos_cancel)
                .show()
        }
    }

    override fun updateData(data: BlindDeviceData) {
        super.updateData(data)
        binding.textGeoAction.setText(data.geoActionEnum.stringRes())
        // The times are shown as reported, through a seconds placeholder string, with "-" when
        // missing; this form never edits them.
        binding.textUpTime.text = context.getString(R.string.kswitch_settings_blind_seconds_placeholder, data.tempoSalita ?: "-")
        binding.textDownTime.text = context.getString(R.string.kswitch_settings_blind_seconds_placeholder, data.tempoDiscesa ?: "-")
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
