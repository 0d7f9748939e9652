/*
 * Shows and edits the settings of a diverter device as a view that inflates its layout into
 * itself. Values flow in through updateData, which copies a DiverterDeviceData into every widget.
 * Values flow out through listeners, which change fields on the inherited data object and pass it
 * to deviceViewModel.updateData; when data is null, a user edit is dropped. The init block runs
 * inflate, then initUi, then loadData, because initUi reads binding and updateData uses the
 * adapter that initUi creates. The isFirstInit flag links updateData to the delay-switch listener,
 * so a switch state set from the data is not stored as a user toggle.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mitara.android.ktx.setTextIfChanged
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import eu.mitara.kult.R
import eu.mitara.kult.databinding.FragmentKswitchDeviceSettingsDiverterBinding
import eu.mitara.kult.feature.kswitch.base.view_model.devices.BaseDevicesViewModel.CronoProgDay
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.DeviceViewModel
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.KswitchDeviceSettingsFragment
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.adapter.KswitchCronoProgAdapter
import eu.mitara.kult.feature.kswitch.plants.plant.devices.device.settings.data.DiverterDeviceData

class SettingsFormDiverter(
    context: Context,
    parentFragment: KswitchDeviceSettingsFragment,
    fragmentManager: FragmentManager,
    viewLifecycleOwner: LifecycleOwner,
    deviceViewModel: DeviceViewModel,
) : SettingsFormKswitchBase<DiverterDeviceData>(
    context,
    parentFragment,
    fragmentManager,
    viewLifecycleOwner,
    deviceViewModel
) {
    /**
     * Created in initUi; if updateData ran before initUi, reading it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: KswitchCronoProgAdapter
    /**
     * Starts true, so the first delay-switch change that arrives before any updateData call is
     * ignored.
     */
    private var isFirstInit = true

    private lateinit var binding: FragmentKswitchDeviceSettingsDiverterBinding

    init {
        inflate(context)
        initUi()
        loadData()
    }

    /**
     * Passing true as the last argument adds the inflated layout as a child of this form.
     */
    private fun inflate(context: Context) {
        binding = FragmentKswitchDeviceSettingsDiverterBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun initUi() {
        super.initUi()

        // The dialog offers TURN_ON, TURN_OFF and NONE in that order, with nothing preselected
        // (-1).
        binding.textGeoAction.setOnClickListener {
            MaterialDialog.Builder(context)
                .title(R.string.kswitch_settings_geo_action_dialog_title)
                .content(R.string.kswitch_settings_geo_action_dialog_subtitle)
                .items(
                    context.getString(DiverterDeviceData.GeoAction.TURN_ON.stringRes()),
                    context.getString(DiverterDeviceData.GeoAction.TURN_OFF.stringRes()),
                    context.getString(DiverterDeviceData.GeoAction.NONE.stringRes())
                )
                .itemsCallbackSingleChoice(-1) { _: MaterialDialog?, _: View?, which: Int, _: CharSequence? ->
                    val selectedGeoAction = when (which) {
                        // Indexes 0 and 1 follow the item order. Any other index, including 2 for
                        // NONE, maps to NONE.
                        0 -> DiverterDeviceData.GeoAction.TURN_ON
                        1 -> DiverterDeviceData.GeoAction.TURN_OFF
                        else -> DiverterDeviceData.GeoAction.NONE
                    }
                    // The choice is written into the current data object and the whole object is
                    // sent to the view model.
                    data?.let { data ->
                        data.geoActionEnum = selectedGeoAction
                        deviceViewModel.updateData(data)
                    }
                    true
                }
                .negativeText(R.string.kswitch_reg_dialog_klever_kosmos_cancel)
                .show()
        }

        // Only afterTextChanged does any work. It stores the raw text as ritardoSpegnimento
        // without parsing, so clearing the field stores "".
        binding.textDelay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { s ->
                    data?.let { data ->
                        data.ritardoSpegnimento = s.toString()
                        deviceViewModel.updateData(data)
                    }
                }
            }
        })

        binding.switchSunriseSunset.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchSunriseSunsetCheckedChanged(isChecked)
        }

        binding.switchDelay.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchDelayCheckedChanged(isChecked)
        }

        // Only two choices are offered here, so any index other than 0 becomes TURN_OFF.
        binding.textSunriseAction.setOnClickListener {
            MaterialDialog.Builder(context)
                .title(R.string.kswitch_settings_geo_action_dialog_title)
                .content(R.string.kswitch_settings_sunrise_sunrise_action_dialog_subtitle)
                .items(
                    context.getString(DiverterDeviceData.SunriseSunsetAction.TURN_ON.stringRes()),
                    context.getString(DiverterDeviceData.SunriseSunsetAction.TURN_OFF.stringRes())
                )
                .itemsCallbackSingleChoice(-1) { dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence? ->
                    val sunriseSunsetAction = if (which == 0) {
                        DiverterDeviceData.SunriseSunsetAction.TURN_ON
                    } else {
                        DiverterDeviceData.SunriseSunsetAction.TURN_OFF
                    }
                    data?.let { data ->
                        data.sunriseActionEnum = sunriseSunsetAction
                        deviceViewModel.updateData(data)
                    }
                    true
                }
                .negativeText(R.string.kswitch_reg_dialog_klever_kosmos_cancel)
                .show()
        }

        // Same two-choice mapping as the sunrise dialog, but the result is written to
        // sunsetActionEnum.
        binding.textSunsetAction.setOnClickListener {
            MaterialDialog.Builder(context)
                .title(R.string.kswitch_settings_geo_action_dialog_title)
                .content(R.string.kswitch_settings_sunrise_sunset_action_dialog_subtitle)
                .items(
                    context.getString(DiverterDeviceData.SunriseSunsetAction.TURN_ON.stringRes()),
                    context.getString(DiverterDeviceData.SunriseSunsetAction.TURN_OFF.stringRes())
                )
                .itemsCallbackSingleChoice(-1) { dialog: MaterialDialog?, itemView: View?, which: Int, text: CharSequence? ->
                    val sunsetAction = if (which == 0) {
                        DiverterDeviceData.SunriseSunsetAction.TURN_ON
                    } else {
                        DiverterDeviceData.SunriseSunsetAction.TURN_OFF
                    }
                    data?.let { data ->
                        data.sunsetActionEnum = sunsetAction
                        deviceViewModel.updateData(data)
                    }
                    true
                }
                .negativeText(R.string.kswitch_reg_dialog_klever_kosmos_cancel)
                .show()
        }

        // Each callback receives a day index into cronoProgWeek. Both time callbacks share one
        // handler, and the boolean selects start time (true) or end time (false).
        adapter = KswitchCronoProgAdapter(
            onVisibilityChangePressed = { day, isVisible -> onVisibilityChangePressed(day, isVisible) },
            onEnableSwitchChanged = { day, isChecked -> onEnableSwitchChanged(day, isChecked) },
            onStartTimeSelected = { day -> onTimePickerSelected(day, true) },
            onEndTimeSelected = { day -> onTimePickerSelected(day, false) }
        )

        binding.rvCronoProg.layoutManager = LinearLayoutManager(context)
        binding.rvCronoProg.adapter = adapter
    }

    /**
     * The flag is set on the day entry in place, then the whole data object is sent to the view
     * model. Nothing happens while data is null.
     */
    private fun onVisibilityChangePressed(day: Int, isVisible: Boolean) {
        data?.cronoProgWeek?.get(day)?.isVisible = isVisible
        data?.apply {
            deviceViewModel.updateData(this)
        }
    }

    private fun onEnableSwitchChanged(day: Int, isChecked: Boolean) {
        // The enabled flag is stored as the string "1" or "0", not as a Boolean.
        data?.cronoProgWeek?.get(day)?.enabled = if (isChecked) "1" else "0"
        data?.apply {
            deviceViewModel.updateData(this)
        }
    }

    /**
     * Opens a 24-hour time picker filled with the current start or end time of the given day.
     */
    private fun onTimePickerSelected(day: Int, isStart: Boolean) {
        data?.apply {
            // Despite the "start" names, both values hold whichever field is being edited: the
            // start time when isStart is true, otherwise the end time.
            val startHours = if (isStart) {
                val timeMillis = CronoProgDay.getTimeMillis(cronoProgWeek[day].startTime)
                CronoProgDay.getTimeHours(timeMillis)
            } else {
                val timeMillis = CronoProgDay.getTimeMillis(cronoProgWeek[day].endTime)
                CronoProgDay.getTimeHours(timeMillis)
            }
            val startMinutes = if (isStart) {
                val timeMillis = CronoProgDay.getTimeMillis(cronoProgWeek[day].startTime)
                CronoProgDay.getTimeMinutes(timeMillis)
            } else {
                val timeMillis = CronoProgDay.getTimeMillis(cronoProgWeek[day].endTime)
                CronoProgDay.getTimeMinutes(timeMillis)
            }
            val frag = TimePickerDialog.newInstance({ view: TimePickerDialog?, hourOfDay: Int, minute: Int, _: Int ->
                val time = hourOfDay * 60 * 60 + minute * 60
                val timeInMs = time * 1000 //milliseconds
                if (isStart) {
                    cronoProgWeek[day].startTime = CronoProgDay.getTimeText(timeInMs)
                } else {
                    cronoProgWeek[day].endTime = CronoProgDay.getTimeText(timeInMs)
                }
                // `this` is the data object captured when the picker opened, so the change applies
                // to that object even if data has since been replaced.
                deviceViewModel.updateData(this)
            }, startHours, startMinutes, true)
            // The picker is shown on the activity's fragment manager under a fixed tag.
            frag.show((parentFragment.baseActivity)?.fragmentManager, "TIME_PICK_TAG")
        }
    }

    private fun onSwitchSunriseSunsetCheckedChanged(isChecked: Boolean) {
        data?.let { data ->
            data.enSunriseSunset = if (isChecked) "1" else "0"
            deviceViewModel.updateData(data)
        }
    }

    private fun onSwitchDelayCheckedChanged(isChecked: Boolean) {
        data?.apply {
            // A checked-change while isFirstInit is set is ignored: updateData sets it while it sets
            // the switch from the data, so that is not written back as a user toggle.
            if (!isFirstInit) {
                // The value becomes "1" only when the switch is turned on while the stored delay
                // is "0" or missing; every other case stores "0".
                ritardoSpegnimento = if (isChecked && (ritardoSpegnimento ?: "0") == "0") "1" else "0"
                deviceViewModel.updateData(this)
            }
            // The flag is cleared after the check, so only one checked-change is suppressed each
            // time it is set.
            isFirstInit = false
        }
    }

    /**
     * Copies every field of the given data into the widgets and the schedule list.
     */
    override fun updateData(data: DiverterDeviceData) {
        super.updateData(data)

        data.apply {
            adapter.submitList(cronoProgWeek)
            // Forces every row to rebind. The listeners change day entries inside the same list
            // object, so that list may be submitted again with changed items.
            adapter.notifyDataSetChanged()

            binding.textGeoAction.setText(geoActionEnum.stringRes())

            // A null delay shows as empty text.
            binding.textDelay.setTextIfChanged(ritardoSpegnimento ?: "")
            binding.textSunriseAction.setText(sunriseActionEnum.stringRes())
            // Only the exact value "1" enables these rows. Any other value, including null,
            // disables both action rows and draws them at half opacity.
            binding.textSunriseAction.isEnabled = enSunriseSunset == "1"

            binding.textSunsetAction.setText(sunsetActionEnum.stringRes())
            binding.textSunsetAction.isEnabled = enSunriseSunset == "1"

            binding.switchSunriseSunset.isChecked = enSunriseSunset == "1"
            binding.sunriseLayout.alpha = if (enSunriseSunset == "1") 1.0f else .5f
            binding.sunsetLayout.alpha = if (enSunriseSunset == "1") 1.0f else .5f

            // Guards the programmatic isChecked below. That assignment calls the listener only if
            // the state actually changes, so the flag is also reset at the end of this method.
            isFirstInit = true
            // The switch is on, and the label and field are visible, only when the delay is
            // non-null and not "0". For example, "30" shows them; "0" or null hides both with
            // GONE.
            binding.switchDelay.isChecked = (ritardoSpegnimento != "0" && ritardoSpegnimento != null)
            binding.textDelayLabel.visibility =
                if (ritardoSpegnimento == "0" || ritardoSpegnimento == null) View.GONE else View.VISIBLE
            binding.textDelay.visibility =
                if (ritardoSpegnimento == "0" || ritardoSpegnimento == null) View.GONE else View.VISIBLE

            // Cleared here so that later user toggles of the switch are stored.
            isFirstInit = false
        }
    }

    /**
     * These overrides supply this layout's name and LED views to the shared logic in the base
     * class.
     */
    override val editDeviceNameButton: View get() = binding.buttonEditDeviceName

    override val deviceNameView: TextView get() = binding.textDeviceName
    override val editLedSegnalazioneButton: View get() = binding.buttonSignalingLed

    override val ledSegnalazioneTextView: TextView get() = binding.textSignalingLed

    override val editLedPresenzaButton: View get() = binding.buttonPresenceLed

    override val ledPresenzaTextView: TextView get() = binding.textPresenceLed
}
