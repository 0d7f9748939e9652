/*
 * Holds the shared core of every device settings form: a FrameLayout that keeps the current
 * `DeviceData`, observes the view model's LiveData, and sends edits back by changing that object
 * and passing it to `deviceViewModel.updateData`. Subclasses provide the name views and extend
 * `initUi` and `updateData`, each calling super first. The companion picks the concrete form from
 * the runtime type of the data. The expected order is views ready, then `initUi`, then `loadData`.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.form

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import eu.mitara.kult.R
import eu.mitara.kult.feature.kswitch.dialogs.edit_text.EditTextDialog
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationHVDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationSCDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.BlindDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.DeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.DiverterDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.HubManagedDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.ProbeDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.SceneDeviceData

abstract class SettingsFormBase<T : DeviceData>(
    context: Context,
    val parentFragment: KswitchDeviceSettingsFragment,
    val fragmentManager: FragmentManager,
    val viewLifecycleOwner: LifecycleOwner,
    val deviceViewModel: DeviceViewModel,
) : FrameLayout(context) {

    /**
     * Stays null until the first LiveData emission, and every edit handler does nothing while it
     * is null.
     */
    var data: T? = null

    abstract val editDeviceNameButton: View
    abstract val deviceNameView: TextView

    open fun initUi() {
        // The dialog starts with the current name, or an empty string if no data has arrived yet.
        editDeviceNameButton.setOnClickListener {
            EditTextDialog(
                R.string.kswitch_device_settings_edit_name_popup_title,
                data?.name.orEmpty(),
                onValue = { newName: String ->
                    data?.let {
                        // This changes the same instance held in `data` and sends it to the view
                        // model as it is.
                        it.name = newName
                        deviceViewModel.updateData(it)
                    }
                }
            ).show(fragmentManager, null)
        }
    }

    open fun loadData() {
        // The cast to `T` is unchecked. It depends on `buildSettingsForm` having built the form
        // for this data's own subtype.
        deviceViewModel.deviceDataLiveData.observe(viewLifecycleOwner) { data ->
            updateData(data as T)
        }
    }

    /**
     * Sets `data` before the subclasses run their own view updates, which is why each override
     * calls super first.
     */
    open fun updateData(data: T) {
        this.data = data
        deviceNameView.text = data.name
    }

    companion object {

        /**
         * The `when` is used as a value and has no `else`, so it compiles only if the seven
         * branches cover every subtype of `DeviceData`. For example, an `AutomationSCDeviceData`
         * yields a `SettingsFormAutomationSC`. `isCScale` is passed only to the probe form.
         */
        fun buildSettingsForm(
            context: Context,
            parentFragment: KswitchDeviceSettingsFragment,
            fragmentManager: FragmentManager,
            viewLifecycleOwner: LifecycleOwner,
            deviceViewModel: DeviceViewModel,
            deviceData: DeviceData, isCScale: Boolean
        ): SettingsFormBase<out DeviceData> =
            when (deviceData) {
                is HubManagedDeviceData -> SettingsFormHubManaged(
                    context = context,
                    parentFragment = parentFragment,
                    fragmentManager = fragmentManager,
                    viewLifecycleOwner = viewLifecycleOwner,
                    deviceViewModel = deviceViewModel,
                )

                is ProbeDeviceData -> SettingsFormProbe(
                    context = context,
                    parentFragment = parentFragment,
                    fragmentManager = fragmentManager,
                    viewLifecycleOwner = viewLifecycleOwner,
                    deviceViewModel = deviceViewModel,
                    isCScale = isCScale
                )

                is DiverterDeviceData -> SettingsFormDiverter(
                    context = context,
                    parentFragment = parentFragment,
                    fragmentManager = fragmentManager,
                    viewLifecycleOwner = viewLifecycleOwner,
                    deviceViewModel = deviceViewModel
                )

                is BlindDeviceData -> SettingsFormBlind(
                    context = context,
                    parentFragment = parentFragment,
                    fragmentManager = fragmentManager,
                    viewLifecycleOwner = viewLifecycleOwner,
                    deviceViewModel = deviceViewModel
                )

                is SceneDeviceData -> SettingsFormScene(
                    context = context,
                    parentFragment = parentFragment,
                    fragmentManager = fragmentManager,
                    viewLifecycleOwner = viewLifecycleOwner,
                    deviceViewModel = deviceViewModel
                )

                is AutomationSCDeviceData -> SettingsFormAutomationSC(
                    context = context,
                    parentFragment = parentFragment,
                    fragmentManager = fragmentManager,
                    viewLifecycleOwner = viewLifecycleOwner,
                    deviceViewModel = deviceViewModel
                )

                is AutomationHVDeviceData -> SettingsFormAutomationHV(
                    context = context,
                    parentFragment = parentFragment,
                    fragmentManager = fragmentManager,
                    viewLifecycleOwner = viewLifecycleOwner,
                    deviceViewModel = deviceViewModel
                )
            }

    }

}
