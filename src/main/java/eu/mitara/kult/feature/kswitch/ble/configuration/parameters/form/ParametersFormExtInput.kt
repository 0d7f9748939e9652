package eu.mitara.kult.feature.kswitch.ble.configuration.parameters.form

import android.content.Context
import android.view.LayoutInflater
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ItemType
import com.mitara.kult.ble.communication.DeviceSettingsPayload
import eu.mitara.kult.databinding.FragmentKswitchBleConfParametersAutomationBinding

/**
 * The form of the K-switch, diverter and probe types: only the name, with no kinds ("0") and no
 * numbers. The type itself goes to the device with its configuration.
 */
class ParametersFormExtInput(context: Context, type: ItemType) : ParametersFormBase(context) {

    private val binding = FragmentKswitchBleConfParametersAutomationBinding
        .inflate(LayoutInflater.from(context), this, true)

    override fun getFormContent(): DeviceSettingsPayload.Data? {
        val name = getName(binding.tietName) ?: return null
        return DeviceSettingsPayload.Data(name, "0", 0, 0, timezoneData)
    }

}
