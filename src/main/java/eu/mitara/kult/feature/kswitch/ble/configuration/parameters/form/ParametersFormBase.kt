/*
 * Defines the common base for the per-type parameter forms. Each form is a FrameLayout that turns
 * its inputs into DeviceSettingsPayload.Data, with null meaning the input is incomplete.
 * buildParametersForm picks the subclass for an ItemType, and the base supplies the name check and
 * the timezone data that all subclasses share.
 */
package eu.mitara.kult.feature.kswitch.ble.configuration.parameters.form

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import com.mitara.kult.ble.communication.ConfigurationPayload.Data.ItemType
import com.mitara.kult.ble.communication.DeviceSettingsPayload

abstract class ParametersFormBase(context: Context) : FrameLayout(context) {

    abstract fun getFormContent(): DeviceSettingsPayload.Data?

    fun getName(nameEditText: EditText): String? {
        // Blank or whitespace-only text gives null. Any other text is returned as typed, without
        // trimming.
        return nameEditText.text
            ?.takeUnless { it.isBlank() }
            ?.toString()
    }

    /**
     * Loaded on first access and then reused by every later getFormContent call on this form.
     */
    val timezoneData: DeviceSettingsPayload.TimezoneData by lazy { loadTimezoneData(context) }

    companion object {

        fun buildParametersForm(context: Context, type: ItemType): ParametersFormBase {
            // With no else branch, this when must cover every ItemType. AUTOMATION and SUNSCREEN
            // share one form, and the external-input form receives the type.
            return when (type) {
                ItemType.SCENEBUTTON -> ParametersFormScene(context)
                ItemType.KSWITCH, ItemType.DIVERTER, ItemType.PROBE -> ParametersFormExtInput(context, type)
                ItemType.AUTOMATION, ItemType.SUNSCREEN -> ParametersFormAutomation(context)
                ItemType.AUTOMATION_SC -> ParametersFormAutomationSC(context)
                ItemType.AUTOMATION_HV -> ParametersFormAutomationHV(context)
            }
        }

    }

}
