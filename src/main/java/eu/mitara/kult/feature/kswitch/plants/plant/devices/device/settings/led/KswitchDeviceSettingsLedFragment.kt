/*
 * Edits one LED configuration of a device, either the SEGNALAZIONE or the PRESENZA one, as chosen
 * by the navigation argument. The device and its data come from a DeviceViewModel that is shared
 * across the device-settings navigation graph. initUi wires the listeners, and loadData observes
 * the view model and redraws the screen through onDeviceDataUpdated. Each edit follows the same
 * steps: copy the chosen LedConfiguration, assign the copy back onto the KswitchDeviceData, then
 * pass the whole object to deviceViewModel.updateData. The time-range controls exist only for
 * PRESENZA, and every time handler returns early for the other type.
 */
package eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.led

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.mitara.android.ktx.setCheckedIfChanged
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsLedBinding
import eu.mitara.kult.feature.kswitch.BaseKswitchFragment
import eu.mitara.kult.feature.kswitch.plants.PlantsViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModelFactory
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationHVDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.AutomationSCDeviceData
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.KswitchDeviceData

class KswitchDeviceSettingsLedFragment :
    BaseKswitchFragment<FragmentKswitchDeviceSettingsLedBinding>() {

    private val navArgs by navArgs<KswitchDeviceSettingsLedFragmentArgs>()

    private val plantsViewModel: PlantsViewModel by activityViewModels()

    /**
     * Scoped to the navigation graph, so other fragments in the device-settings graph get this
     * same instance. The factory is built lazily from the activity-scoped PlantsViewModel, so that
     * view model must be available on first access.
     */
    internal val deviceViewModel: DeviceViewModel by navGraphViewModels(R.id.navigation_kswitch_device_settings) {
        DeviceViewModelFactory(plantsViewModel)
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentKswitchDeviceSettingsLedBinding {
        return FragmentKswitchDeviceSettingsLedBinding.inflate(inflater, container, false)
    }

    override fun getBindingRoot(binding: FragmentKswitchDeviceSettingsLedBinding): View = binding.root

    override fun initUi() {
        super.initUi()

        // The when is exhaustive over LedType, so adding an enum value forces this title choice
        // and the other branches to be updated.
        when (navArgs.arguments.ledType) {
            Arguments.LedType.SEGNALAZIONE -> {
                binding.textTitleGeneral.setText(R.string.kswitch_settings_led_signaling_title)
            }
            Arguments.LedType.PRESENZA -> {
                binding.textTitleGeneral.setText(R.string.kswitch_settings_led_presence_title)
            }
        }

        // Hidden for SEGNALAZIONE, so only PRESENZA ever shows the switch and the start and end
        // time rows.
        binding.groupTime.isVisible = hasTimeRangeUi()

        binding.textColorAction.setOnClickListener {
            onColorClicked()
        }
        // A checked switch means a time range is in use, which is stored as alwaysOn = false.
        // Setting isChecked from code, as onDeviceDataUpdated does, also triggers this listener.
        binding.switchTimeAllday.setOnCheckedChangeListener { _, isChecked ->
            onSwitchAllDayCheckedChanged(isChecked)
        }
        binding.textStartTimeAction.setOnClickListener {
            onStartTimeClicked()
        }
        binding.textEndTimeAction.setOnClickListener {
            onEndTimeClicked()
        }
    }

    /**
     * This is the single rule for which LED type has a time range, and the handlers below use it
     * as a guard.
     */
    private fun hasTimeRangeUi(): Boolean {
        return when (navArgs.arguments.ledType) {
            Arguments.LedType.SEGNALAZIONE -> false
            Arguments.LedType.PRESENZA -> true
        }
    }

    private fun onColorClicked() {
        val hub = deviceViewModel.deviceLiveData.value
        val ledType = navArgs.arguments.ledType
        // If the hub is a probe and we are treating a notification led
        // show only the probe status values, otherwise show
        // all available led colors
        val values = if (hub != null && hub.isProbe && ledType == Arguments.LedType.SEGNALAZIONE) {
            KswitchDeviceData.LedColor.valuesProbeStatusSorted()
        } else {
            KswitchDeviceData.LedColor.valuesSorted()
        }
        MaterialDialog.Builder(requireContext())
            .title(R.string.kswitch_settings_led_color_dialog_title)
            .content(
                when (ledType) {
                    Arguments.LedType.SEGNALAZIONE -> R.string.kswitch_settings_led_color_dialog_signaling_subtitle
                    Arguments.LedType.PRESENZA -> R.string.kswitch_settings_led_color_dialog_presence_subtitle
                }
            )
            .items(values.map { it.stringRes() }.map { requireContext().getString(it) })
            .itemsCallbackSingleChoice(-1) { _, _, which, _ ->
                val color = values[which]
                (deviceViewModel.deviceData as? KswitchDeviceData)?.let { deviceData ->
                    val oldConfig = when (navArgs.arguments.ledType) {
                        Arguments.LedType.SEGNALAZIONE -> deviceData.ledSegnalazioneConfiguration
                        Arguments.LedType.PRESENZA -> deviceData.ledPresenzaConfiguration
                    }
                    // Only the colour is passed, so the other fields of the old configuration,
                    // such as the times and alwaysOn, are kept.
                    val newConfig = oldConfig.copy(color)
                    when (navArgs.arguments.ledType) {
                        Arguments.LedType.SEGNALAZIONE -> {
                            deviceData.ledSegnalazioneConfiguration = newConfig
                        }
                        Arguments.LedType.PRESENZA -> {
                            deviceData.ledPresenzaConfiguration = newConfig
                        }
                    }
                    // The same mutated object is passed on, so the view model receives the
                    // instance it already holds, now with the new configuration.
                    deviceViewModel.updateData(deviceData)
                }
                true
            }
            .negativeText(R.string.kswitch_settings_led_color_dialog_cancel)
            .show()
    }

    /**
     * The alpha is applied before the data is written, so the dimming follows the switch even when
     * the data cast fails.
     */
    private fun onSwitchAllDayCheckedChanged(isTimeRangeEnabled: Boolean) {
        // Time range can be treated only for presence led
        if (!hasTimeRangeUi()) {
            return
        }

        // Start and end rows are dimmed to half opacity while the LED is always on.
        binding.textStartTimeAction.alpha = if (isTimeRangeEnabled) 1f else 0.5f
        binding.textEndTimeAction.alpha = if (isTimeRangeEnabled) 1f else 0.5f
        (deviceViewModel.deviceData as? KswitchDeviceData)?.let { deviceData ->
            val ledPresenzaConfiguration = deviceData.ledPresenzaConfiguration
            deviceData.ledPresenzaConfiguration =
                ledPresenzaConfiguration.copyWithAlwaysOn(!isTimeRangeEnabled)
            deviceViewModel.updateData(deviceData)
        }
    }

    private fun onStartTimeClicked() {
        if (!hasTimeRangeUi()) {
            return
        }

        (deviceViewModel.deviceData as? KswitchDeviceData)?.let { deviceData ->
            val config = deviceData.ledPresenzaConfiguration
            // The stored startTime is split into hour and minute to preset the picker. The picked
            // value comes back as milliseconds from midnight.
            pickTime(
                KswitchDeviceData.LedConfiguration.getLedTimeHours(
                    config.startTime
                ), KswitchDeviceData.LedConfiguration.getLedTimeMinutes(config.startTime)
            ) { time ->
                deviceData.ledPresenzaConfiguration =
                    deviceData.ledPresenzaConfiguration.copy(startTime = time)
                // The configuration is re-read from deviceData inside the callback, so a change
                // made while the picker was open is not overwritten except for startTime.
                deviceViewModel.updateData(deviceData)
            }
        }
    }

    private fun onEndTimeClicked() {
        if (!hasTimeRangeUi()) {
            return
        }

        (deviceViewModel.deviceData as? KswitchDeviceData)?.let { deviceData ->
            val config = deviceData.ledPresenzaConfiguration
            // Mirrors onStartTimeClicked but reads and writes endTime.
            pickTime(
                KswitchDeviceData.LedConfiguration.getLedTimeHours(
                    config.endTime
                ),
                KswitchDeviceData.LedConfiguration.getLedTimeMinutes(config.endTime)
            ) { time ->
                deviceData.ledPresenzaConfiguration =
                    deviceData.ledPresenzaConfiguration.copy(endTime = time)
                deviceViewModel.updateData(deviceData)
            }
        }
    }

    private fun pickTime(currentHour: Int, currentMinute: Int, timeSelected: (Int) -> Unit) {
        // 24-hour mode. Example: 07:30 gives 7*3600000 + 30*60000 = 27,000,000 ms, and 23:59 gives
        // 86,340,000, which fits in an Int. The dialog is shown through the activity's platform
        // fragmentManager.
        TimePickerDialog.newInstance(
            { _, hourOfDay, minute, _ ->
                // Calculate milliseconds offset
                val oraMezzanotteMillis = hourOfDay * 60 * 60 * 1000 + minute * 60 * 1000
                timeSelected.invoke(oraMezzanotteMillis)
            },
            currentHour,
            currentMinute,
            true
        ).show(requireActivity().fragmentManager, "TIME_PICK_TAG")
    }

    /**
     * For PRESENZA the screen is drawn once here from the current data. It is drawn again by the
     * deviceDataLiveData observer whenever that emits.
     */
    override fun loadData() {
        super.loadData()

        // Sets the type label and the default image. For automation data the second observer below
        // may replace this image, and whichever emits last wins.
        deviceViewModel.deviceLiveData.observe(viewLifecycleOwner) { hub ->
            binding.textHubType.setText(hub.getTypeDescriptionRes())
            binding.imgHubType.setImageResource(hub.getTypeImageRes(requireContext()))
        }

        // SEGNALAZIONE needs no setup here and is drawn only by the observer.
        when (navArgs.arguments.ledType) {
            Arguments.LedType.SEGNALAZIONE -> {
            }
            Arguments.LedType.PRESENZA -> {
                (deviceViewModel.deviceData as? KswitchDeviceData)?.let { deviceData ->
                    // A presence led without color is set as always on
                    if (deviceData.ledPresenzaConfiguration.color ==
                        KswitchDeviceData.LedColor.NONE
                    ) {
                        // This changes the held data in place without calling updateData, so it
                        // only takes effect once a later edit sends the object.
                        deviceData.ledPresenzaConfiguration =
                            deviceData.ledPresenzaConfiguration.copyWithAlwaysOn(true)
                    }
                    onDeviceDataUpdated(deviceData.ledPresenzaConfiguration)
                }
            }
        }

        // Data that is not a KswitchDeviceData is ignored entirely, including the icon override.
        deviceViewModel.deviceDataLiveData.observe(viewLifecycleOwner) { data ->
            val deviceData = data as? KswitchDeviceData ?: return@observe
            when (navArgs.arguments.ledType) {
                Arguments.LedType.SEGNALAZIONE -> {
                    onDeviceDataUpdated(deviceData.ledSegnalazioneConfiguration)
                }
                Arguments.LedType.PRESENZA -> {
                    onDeviceDataUpdated(deviceData.ledPresenzaConfiguration)
                }
            }
            // Both automation types look up a drawable by name, falling back to a fixed name when
            // iconRef is null. getIdentifier returns 0 when no drawable of that name exists.
            if (data is AutomationSCDeviceData) {
                // Returns if the fragment is no longer attached to a context.
                val resources = context?.resources ?: return@observe
                val desiredIconName = data.iconRef ?: "ic_automation_0770"
                val resourceId = resources.getIdentifier(
                    desiredIconName, "drawable", context?.packageName
                )
                binding.imgHubType.setImageResource(resourceId)
            } else if (data is AutomationHVDeviceData) {
                val resources = context?.resources ?: return@observe
                val desiredIconName = data.iconRef ?: "ic_automation_0770"
                val resourceId = resources.getIdentifier(
                    desiredIconName, "drawable", context?.packageName
                )
                binding.imgHubType.setImageResource(resourceId)
            }
        }
    }

    /**
     * The colour label is always refreshed. The switch, alpha, enabled state and time labels are
     * refreshed only when the time-range UI exists.
     */
    private fun onDeviceDataUpdated(currentLedConfiguration: KswitchDeviceData.LedConfiguration) {
        binding.textColorAction.setText(currentLedConfiguration.color.stringRes())
        if (hasTimeRangeUi()) {
            binding.switchTimeAllday.isChecked = !currentLedConfiguration.alwaysOn
            // Both alpha lines give 1 when a time range is in use and 0.5 when the LED is always
            // on.
            binding.textStartTimeAction.alpha = if (!currentLedConfiguration.alwaysOn) 1f else 0.5f
            binding.textEndTimeAction.alpha = if (currentLedConfiguration.alwaysOn) 0.5f else 1f

            binding.switchTimeAllday.setCheckedIfChanged(!currentLedConfiguration.alwaysOn)
            // Disabling the rows, on top of dimming them, blocks the pickers while alwaysOn is
            // true.
            binding.textStartTimeAction.isEnabled = !currentLedConfiguration.alwaysOn
            binding.textStartTimeAction.setText(currentLedConfiguration.startTimeLabel())
            binding.textEndTimeAction.isEnabled = !currentLedConfiguration.alwaysOn
            binding.textEndTimeAction.setText(currentLedConfiguration.endTimeLabel())
        }
    }

    /**
     * Passed through the navigation args. Only the enum name is parcelled.
     */
    data class Arguments(
        val ledType: LedType
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Written as the enum name, so it must match a LedType constant when read back.
            parcel.writeString(ledType.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                // Throws if the string is null or is not a LedType name.
                return Arguments(LedType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * SEGNALAZIONE gets the signaling title and a colour-only UI. PRESENZA gets the presence
         * title plus the time range.
         */
        enum class LedType {
            SEGNALAZIONE,
            PRESENZA
        }
    }
}
