/*
 * Builds the settings form for an AutomationSC device by inflating its layout into itself, wiring
 * the impulse field and the icon chooser, and then subscribing to device data. User edits change
 * the held `data` object in place and hand it to `deviceViewModel.updateData`. Incoming data flows
 * back through `updateData`, which refreshes the impulse text on top of the name and LED views
 * handled by the base classes. The order in `init` matters: the binding must exist before `initUi`
 * and the view getters read it, and the subscription is made last.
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
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsAutomationScBinding
import eu.mitara.kult.feature.kswitch.dialogs.edit_icon.AutomationEditIconDialog
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationSCDeviceData

class SettingsFormAutomationSC(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel,
) : SettingsFormKswitchBase<AutomationSCDeviceData>(
    context,
    parentFragment,
    fragmentManager,
    viewLifecycleOwner,
    deviceViewModel
) {

    /**
     * Assigned only in `inflate`; every view getter below reads it, so touching them earlier
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: FragmentKswitchDeviceSettingsAutomationScBinding

    /**
     * Runs after the superclass constructors, so the base fields such as `deviceViewModel` and
     * `fragmentManager` are already set here.
     */
    init {
        inflate(context)
        initUi()
        loadData()
    }

    /**
     * Passing `this` with attach set to true adds the inflated layout as a child of this
     * FrameLayout.
     */
    private fun inflate(context: Context) {
        binding =
            FragmentKswitchDeviceSettingsAutomationScBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
    }

    override fun initUi() {
        super.initUi()
        binding.textImpulse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Until the first data arrives `data` is null, so edits made before then are dropped.
            // After that, each edit stores the raw text, for example "250", as `impulse` and
            // pushes the same object to the view model.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val impulse = s.toString()
                data?.let {
                    it.impulse = impulse
                    deviceViewModel.updateData(it)
                }
            }

        })
        binding.buttonChooseIcon.setOnClickListener {
            // The dialog returns the chosen icon, and only its `iconId` is kept, as `iconRef`.
            AutomationEditIconDialog { iconSelected ->
                data?.let {
                    it.iconRef = iconSelected.iconId
                    deviceViewModel.updateData(it)
                }
            }.show(fragmentManager, null)
        }
    }

    override fun updateData(data: AutomationSCDeviceData) {
        super.updateData(data)
        // A null impulse is shown as "0".
        binding.textImpulse.setTextIfChanged(data.impulse ?: "0")
    }

    /**
     * These overrides feed the base classes' `initUi` and `updateData`, so they are valid only
     * once `inflate` has run.
     */
    override val editDeviceNameButton: View
        get() = binding.buttonEditDeviceName
    override val deviceNameView: TextView
        get() = binding.textDeviceName
    override val editLedPresenzaButton: View
        get() = binding.buttonPresenceLed
    override val ledPresenzaTextView: TextView
        get() = binding.textPresenceLed

    // This device has no signalling LED
    override val editLedSegnalazioneButton: View?
        get() = null
    /**
     * Returning null for both signalling members makes the kswitch base skip that button's
     * listener and that label update.
     */
    override val ledSegnalazioneTextView: TextView?
        get() = null

}
