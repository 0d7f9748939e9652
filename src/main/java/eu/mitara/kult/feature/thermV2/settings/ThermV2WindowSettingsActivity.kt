/*
 * Shows and edits the open-window settings of one thermostat, identified by a plant id and a
 * resource id passed in the launching intent. onCreate reads both ids, then subscribes to the
 * measurement stream from MeasurementViewModel. Each emission copies the entities into the shared
 * Common.selectedThermostatMeasurements map and rebuilds the screen from it. The spinners and
 * dialogs write the user's choices into the five openWin* string fields. Save sends those fields
 * as one command, and only a successful send copies them back into the shared map.
 */
package eu.mitara.kult.feature.thermV2.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.R
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.database.model.MeasurementViewModel
import eu.mitara.kult.database.model.MeasurementViewModelFactory
import eu.mitara.kult.databinding.ActivityThermV2WindowSettingsBinding
import eu.mitara.kult.feature.BaseActivity
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.http.model.SendCommandModel
import eu.mitara.kult.utility.Common
import eu.mitara.kult.utility.Enums
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

class ThermV2WindowSettingsActivity : BaseActivity() {
    private lateinit var binding: ActivityThermV2WindowSettingsBinding
    var plantId: String = ""
    var resId: String = ""

    private lateinit var timeSpinnerAdapter: ArrayAdapter<String>
    private lateinit var deltaSpinnerAdapter: ArrayAdapter<String>
    private lateinit var endTimeSpinnerAdapter: ArrayAdapter<String>

    /**
     * Parallel to the delta adapter's entries in the same order, so a spinner position indexes
     * straight into it to get the chosen delta string.
     */
    private var temperatures: MutableList<String> = mutableListOf()

    /**
     * These five fields hold each setting in the string form sent to the device. initUI seeds them
     * from the shared map, the controls overwrite them, and onSaveBtnClicked reads them; a setting
     * never loaded and never touched stays "".
     */
    var openWinOn = ""
    var openWinDelta = ""
    var openWinTime = ""
    var openWinEndTime = ""
    var openWinTemp = ""
    /**
     * Read once when the activity object is built, before updateView has filled the shared map for
     * this thermostat; initAdapters reads the scale again on each rebuild.
     */
    val scale: String = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.scale.toString(), "")

    private val helper = ThermostatsHelper()
    private lateinit var factory: MeasurementViewModelFactory
    private lateinit var viewModel: MeasurementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThermV2WindowSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        parseArguments()
        factory = Injection.provideMeasurementsViewModelFactory()
        viewModel = ViewModelProviders.of(this, factory).get(MeasurementViewModel::class.java)
        // Loading runs on the IO scheduler and results arrive on the main thread because
        // updateView touches views. The subscription is handed to addDisposable, and each emission
        // rebuilds the whole UI.
        addDisposable(
            viewModel.getMeasurements(Enums.ParamsForDetail.asArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { entities ->
                    updateView(entities)
                })
    }

    private fun initUI() {
        // initAdapters must run before the setSelection calls below, since a selection needs a
        // populated adapter; it also rebuilds the adapters and listeners on every emission.
        initAdapters()
        setSupportActionBar(binding.myToolbar)
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // An empty value leaves the status text as the layout set it. "0" means closed and any
        // other value means open.
        val openWinieldValueStr = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.openWindow.toString(), "")
        if(openWinieldValueStr.isNotEmpty())
            binding.txtStatusWindow.text = if(openWinieldValueStr == "0") getString(R.string.open_window_settings_closed) else  getString(R.string.open_window_settings_open)

        openWinOn = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.openWinOn.toString(), "")
        // A missing value shows Off, but openWinOn stays "" until the user picks a function.
        if(openWinOn.isNotEmpty())
            binding.txtOpenWindow.text = if(openWinOn == "0") getString(R.string.lbl_off) else  getString(R.string.lbl_on)
        else
            binding.txtOpenWindow.text = getString(R.string.lbl_off)

        binding.ibtOpenWindow.setOnClickListener { selectFunction() }

        openWinDelta = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.openWinDelta.toString(), "")
        if(openWinDelta.isNotEmpty())
            binding.spinnerOpenWindowDelta.setSelection(deltaSpinnerAdapter.getPosition(openWinDelta.toDouble().toString()))

        openWinTime = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.openWinTime.toString(), "")
        if(openWinTime.isNotEmpty())
            // Minutes 1 to 10 sit at positions 0 to 9, so a stored "3" selects position 2; the
            // spinner listener reverses this with position + 1.
            binding.spinnerOpenWindowTime.setSelection(openWinTime.toInt() - 1)

        openWinEndTime = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.openWinEndTime.toString(), "")
        if(openWinEndTime.isNotEmpty())
            // The same offset as the time spinner, over 1 to 60 minutes.
            binding.spinnerOpenWindowEndTime.setSelection(openWinEndTime.toInt() - 1)

        openWinTemp = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.openWinTemp.toString(), "")
        if(openWinTemp.isNotEmpty())
            // "0" shows antifreeze and every other value shows Economy, matching the "0"/"3" pair
            // written by selectTempSetting.
            binding.txtOpenWindowTemp.text = if(openWinTemp == "0") getString(R.string.lbl_antifreeze) else "Economy"

        binding.ibtOpenWindowTemp.setOnClickListener { selectTempSetting() }

        binding.btnSave.setOnClickListener{ onSaveBtnClicked() }
        binding.txtRefresh.setOnClickListener { onRefreshBtnClicked() }
    }

    private fun updateView(entities: List<MeasurementEntity>) {
        // Fills the shared map with this plant's and thermostat's entities first, because initUI
        // reads every value from that map.
        Common.selectedThermostatMeasurements.fill(entities, plantId, resId)
        initUI()
    }

    private fun parseArguments() {
        // Both extras are mandatory, and either one missing throws before any loading starts;
        // getIntent always supplies both.
        if (!intent.hasExtra(BUNDLE_PLANT_ID_KEY))
            throw RuntimeException("You should provide plant id")
        plantId = intent.getStringExtra(BUNDLE_PLANT_ID_KEY)!!

        if (!intent.hasExtra(BUNDLE_RESOURCE_ID_KEY))
            throw RuntimeException("You should provide thermostat id")
        resId = intent.getStringExtra(BUNDLE_RESOURCE_ID_KEY)!!
    }

    private fun initAdapters(){
        deltaSpinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        deltaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // initAdapters runs again on every emission, so the list is cleared to keep it the same
        // length and order as the freshly built adapter.
        temperatures.clear()

        val currentScale = Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.scale.toString(), "")
        // Only "0" counts as Celsius. An empty or any other scale value falls through to the
        // Fahrenheit list.
        val scaleIsCelsius = currentScale == "0"

        if (scaleIsCelsius) {
            var i = 0.0
            while (i <= 20.0) {
                // Steps of 0.5 from 0.0 to 20.0 give 41 entries. Rounding to one decimal keeps
                // each string in the "1.5" form: 1.5 * 10 = 15, then 15 / 10.0 = 1.5.
                temperatures.add(((i * 10).roundToInt() / 10.0).toString())
                deltaSpinnerAdapter.add(((i * 10).roundToInt() / 10.0).toString())
                i += 0.5
            }
        } else {
            // The Fahrenheit range is 0.0 to 36.0 (the same differences as 0 to 20 °C) in steps of
            // 1, giving 37 entries in the form "1.0".
            var i = 0.0
            while (i <= 36.0) {
                temperatures.add(i.toString())
                deltaSpinnerAdapter.add(i.toString())
                i++
            }
        }

        binding.spinnerOpenWindowDelta.adapter = deltaSpinnerAdapter
        binding.spinnerOpenWindowDelta.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position comes from deltaSpinnerAdapter, and temperatures was filled in the
                // same loop, so both hold the same string at that index.
                openWinDelta = temperatures[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        timeSpinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        timeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Ten entries for 1 to 10 minutes, worded through the plural resource so each count gets
        // the right grammatical form.
        for (i in 1..10) {
            timeSpinnerAdapter.add(
                    resources.getQuantityString(
                            R.plurals.kswitch_scene_action_delay_minutes,
                            i,
                            i
                    )
            )
        }

        binding.spinnerOpenWindowTime.adapter = timeSpinnerAdapter
        binding.spinnerOpenWindowTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                openWinTime = (position + 1).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        endTimeSpinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        endTimeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Sixty entries for 1 to 60 minutes, in the same minutes-to-position mapping as the time
        // spinner.
        for (i in 1..60) {
            endTimeSpinnerAdapter.add(
                resources.getQuantityString(
                    R.plurals.kswitch_scene_action_delay_minutes,
                    i,
                    i
                )
            )
        }

        binding.spinnerOpenWindowEndTime.adapter = endTimeSpinnerAdapter
        binding.spinnerOpenWindowEndTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                openWinEndTime = (position + 1).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Lets the user turn the function on or off; the choice is only held locally until Save.
     */
    private fun selectFunction(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.open_window_settings_select_function_status_dialog_title))
            .setItems(R.array.thermostat_state_cooler,) { _, which ->
                binding.txtOpenWindow.text =
                        getText(when(which) {
                            0 -> R.string.lbl_off
                            1 -> R.string.lbl_on
                            else -> R.string.lbl_on
                        })
                // The dialog index is stored as the value, so position 0 gives "0" for off and
                // position 1 gives "1" for on.
                openWinOn = which.toString()
            }
        builder.show()
    }

    /**
     * Offers the temperature mode to apply while the window is open; like the function choice, it
     * waits for Save.
     */
    private fun selectTempSetting(){
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.open_window_settings_select_temperature_dialog_title))
            .setItems(R.array.thermv2_temp_settings,) { _, which ->
                binding.txtOpenWindowTemp.text =
                        if (which == 0) getText(R.string.lbl_antifreeze) else "Economy"
                // Position 0 maps to "0", which means antifreeze; every other position maps to
                // "3", which initUI shows as Economy.
                openWinTemp = if (which == 0) "0" else "3"
            }
        builder.show()
    }

    private fun onRefreshBtnClicked() {
        // Asks the device for every detail parameter. Errors are swallowed by onErrorComplete, and
        // nothing here updates the views directly.
        addDisposable(
            helper.getParameters(plantId, resId, Enums.ParamsForDetail.asString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe()
        )
    }

    private fun onSaveBtnClicked() {
        // The fields go into the command as they stand, so a setting never loaded or chosen is
        // sent as "".
        val command = SendCommandModel().initWindowSettingsCommand(openWinOn, openWinDelta, openWinTime, openWinEndTime, openWinTemp)
        // On success commandSent updates the shared map and confirms. On failure only a generic
        // error message appears, and the shared map keeps its old values.
        addDisposable(
                ThermostatsHelper()
                        .sendCommand(plantId, resId, "17", command)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ commandSent() }, { showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG) }))
    }

    private fun commandSent(){
        // The shared map takes the new values only once the thermostat has them.
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.openWinOn.toString(), openWinOn)
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.openWinDelta.toString(), openWinDelta)
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.openWinTime.toString(), openWinTime)
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.openWinEndTime.toString(), openWinEndTime)
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.openWinTemp.toString(), openWinTemp)
        showMessage(R.string.command_sent, Snackbar.LENGTH_LONG)
    }

    companion object {
        private const val BUNDLE_PLANT_ID_KEY = "BUNDLE_PLANT_ID_KEY"
        private const val BUNDLE_RESOURCE_ID_KEY = "BUNDLE_RESOURCE_ID_KEY"

        /**
         * Builds the intent with the two extras that parseArguments requires, so callers should
         * start this activity through it.
         */
        fun getIntent(context: Context, plantId: String, resId: String): Intent {
            val intent = Intent(context, ThermV2WindowSettingsActivity::class.java)
            intent.putExtra(BUNDLE_PLANT_ID_KEY, plantId)
            intent.putExtra(BUNDLE_RESOURCE_ID_KEY, resId)
            return intent
        }
    }
}
