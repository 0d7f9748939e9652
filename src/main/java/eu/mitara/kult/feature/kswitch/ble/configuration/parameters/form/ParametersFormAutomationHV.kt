/*
 * Builds the settings form for the AUTOMATION_HV item type: a name field plus a spinner of the
 * three operating types. The constructor fills the spinner. getFormContent then packs the name and
 * the chosen type's code into a DeviceSettingsPayload.Data, or returns null when either is
 * missing.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.parameters.form

import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.mitara.kult.ble.communication.DeviceSettingsPayload
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchBleConfParametersAutomationHvBinding

class ParametersFormAutomationHV(context: Context) : ParametersFormBase(context) {

    private lateinit var binding: FragmentKswitchBleConfParametersAutomationHvBinding

    private lateinit var hvTypeSpinnerAdapter: ArrayAdapter<AutomationHvTypeSpinnerItem>

    /**
     * The order matters: initUi reads binding, which inflate sets, and loadData fills the adapter
     * that initUi creates. Both fields are lateinit, so any other order throws on first use.
     */
    init {
        inflate(context)
        initUi()
        loadData()
    }

    private fun inflate(context: Context) {
        binding = FragmentKswitchBleConfParametersAutomationHvBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    private fun initUi() {
        hvTypeSpinnerAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item)
        hvTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerHvType.adapter = hvTypeSpinnerAdapter
    }

    private fun loadData() {
        hvTypeSpinnerAdapter.addAll(AutomationHvType.values().map { AutomationHvTypeSpinnerItem(context, it) })
    }

    /**
     * Selecting STEP_STOP, for example, sends the code "2" as the type. The two zero fields are
     * fixed for this form, and the timezone comes from the base class.
     */
    override fun getFormContent(): DeviceSettingsPayload.Data? {
        val name = getName(binding.tietName) ?: return null
        // The spinner adapter holds only AutomationHvTypeSpinnerItem entries, so the cast holds. A
        // null selection makes the whole result null.
        val type = binding.spinnerHvType.selectedItem
            ?.let { it as AutomationHvTypeSpinnerItem }?.value
            ?.value
            ?: return null
        return DeviceSettingsPayload.Data(
            name,
            type,
            0,
            0,
            timezoneData
        )
    }

    private abstract class ArrayAdapterItem<T>(val context: Context, val value: T) {

        abstract fun getDescription(value: T): String?

        override fun toString(): String {
            // ArrayAdapter shows each item's toString() as its label, so this returns the
            // localized description, or "" when it is null.
            return value?.let { getDescription(it) } ?: ""
        }

    }

    private class AutomationHvTypeSpinnerItem(context: Context, value: AutomationHvType) : ArrayAdapterItem<AutomationHvType>(context, value) {

        override fun getDescription(value: AutomationHvType): String? {
            return context.getString(value.stringRes())
        }

    }

    /**
     * Each constant's value is the code sent to the device.
     */
    enum class AutomationHvType(val value: String) {

        OPEN_CLOSE("1"),
        STEP_STOP("2"),
        STEP_PEDESTRIAN("3");

        fun stringRes(): Int {
            return when (this) {
                OPEN_CLOSE -> R.string.kswitch_conf_paramenter_hv_type_open_close
                STEP_STOP -> R.string.kswitch_conf_paramenter_hv_type_step_stop
                STEP_PEDESTRIAN -> R.string.kswitch_conf_paramenter_hv_type_step_pedestrian
            }
        }

        companion object {

            /**
             * Returns the constants in this fixed order, which is also the spinner's order.
             */
            fun values(): Array<AutomationHvType> {
                return arrayOf(OPEN_CLOSE, STEP_STOP, STEP_PEDESTRIAN)
            }

        }

    }

}
