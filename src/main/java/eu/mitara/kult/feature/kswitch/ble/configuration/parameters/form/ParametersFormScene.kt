/*
 * Shows a single name field and builds the device settings from the entered name alone, with the
 * kind and number fields fixed.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.parameters.form

import android.content.Context
import android.view.LayoutInflater
import com.mitara.kult.ble.communication.DeviceSettingsPayload
import eu.mitara.kult.databinding.FragmentKswitchBleConfParametersAutomationBinding

/**
 * Asks only the name: the type has no kinds ("0") and no numbers.
 */
class ParametersFormScene(context: Context) : ParametersFormBase(context) {

    /**
     * Inflated straight into this view, which is added to the parameters screen's form layout.
     */
    private val binding = FragmentKswitchBleConfParametersAutomationBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns null without a valid name, which blocks the confirm. timezoneData comes from
     * ParametersFormBase.
     */
    override fun getFormContent(): DeviceSettingsPayload.Data? {
        val name = getName(binding.tietName) ?: return null
        return DeviceSettingsPayload.Data(name, "0", 0, 0, timezoneData)
    }

}
