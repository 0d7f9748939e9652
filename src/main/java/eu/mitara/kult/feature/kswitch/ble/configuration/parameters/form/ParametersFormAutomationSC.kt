/*
 * Builds the settings form for the AUTOMATION_SC item type. The form has only a name field, and it
 * always sends the type code "0", two zeros and the shared timezone data. getFormContent returns
 * null when the name is blank.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.parameters.form

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import com.mitara.kult.ble.communication.DeviceSettingsPayload
import eu.mitara.kult.databinding.FragmentKswitchBleConfParametersAutomationBinding

class ParametersFormAutomationSC(context: Context) : ParametersFormBase(context) {

    private lateinit var binding: FragmentKswitchBleConfParametersAutomationBinding

    /**
     * inflate must run first because binding is lateinit.
     */
    init {
        inflate(context)
        initUi()
        loadData()
    }

    private fun inflate(context: Context) {
        binding = FragmentKswitchBleConfParametersAutomationBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    private fun initUi() {

    }

    private fun loadData() {

    }

    override fun getFormContent(): DeviceSettingsPayload.Data? {
        val name = getName(binding.tietName) ?: return null
        return DeviceSettingsPayload.Data(
            name,
            "0",
            0,
            0,
            timezoneData
        )
    }

    /**
     * Parses the text as an Int and keeps it only inside range. For example, "12" with 1..10 gives
     * null, and so does text that is not a number.
     */
    private fun Editable?.intInRangeOrNull(range: IntRange): Int? {
        return this
            ?.let { it.toString().toIntOrNull() }
            ?.takeIf { it in range }
    }

}
