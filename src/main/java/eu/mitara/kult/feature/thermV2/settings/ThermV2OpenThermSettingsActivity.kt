/*
 * Shows the OpenTherm readings and fault status of one thermostat, and lets the user send it a
 * reset command or ask for its parameters again. onCreate reads the plant and resource ids from
 * the launching Intent, then subscribes to stored measurements. Each emission fills the shared
 * Common.selectedThermostatMeasurements store and redraws the screen from it. The reset and
 * refresh actions only send requests. The displayed readings change only when the measurement
 * stream emits again.
 */
package eu.mitara.kult.feature.thermV2.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import eu.mitara.kult.R
import eu.mitara.kult.database.Injection
import eu.mitara.kult.database.entities.MeasurementEntity
import eu.mitara.kult.database.model.MeasurementViewModel
import eu.mitara.kult.database.model.MeasurementViewModelFactory
import eu.mitara.kult.databinding.ActivityThermV2OpenThermSettingsBinding
import eu.mitara.kult.feature.BaseActivity
import eu.mitara.kult.http.helper.ThermostatsHelper
import eu.mitara.kult.http.model.SendCommandModel
import eu.mitara.kult.utility.Common
import eu.mitara.kult.utility.Enums
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ThermV2OpenThermSettingsActivity : BaseActivity() {

    private lateinit var binding: ActivityThermV2OpenThermSettingsBinding
    private lateinit var factory: MeasurementViewModelFactory
    private lateinit var viewModel: MeasurementViewModel
    /**
     * Empty until parseArguments runs. Later used to fill the shared store and to address the
     * reset and refresh requests.
     */
    var plantId: String = ""
    var resId: String = ""
    /**
     * Used only by refreshParameters. The reset path builds its own ThermostatsHelper instance.
     */
    private val helper = ThermostatsHelper()

    companion object {
        // Puts both ids under the same keys that parseArguments requires; leaving either one out
        // makes onCreate throw.
        fun getIntent(
            context: Context,
            plantId: String,
            resId: String
        ): Intent {
            val intent = Intent(context, ThermV2OpenThermSettingsActivity::class.java)
            intent.putExtra("BUNDLE_PLANT_ID_KEY", plantId)
            intent.putExtra("BUNDLE_RESOURCE_ID_KEY", resId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThermV2OpenThermSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the subscription below, because updateView passes plantId and resId to
        // the shared store.
        parseArguments()

        factory = Injection.provideMeasurementsViewModelFactory()

        viewModel = ViewModelProviders.of(this, factory).get(MeasurementViewModel::class.java)

        // Each emission of the stored measurements reaches updateView on the main thread. No error
        // handler is passed to subscribe.
        addDisposable(
            viewModel.getMeasurements(Enums.ParamsForDetail.asArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateView(it) }
        )
    }

    /**
     * The shared store is filled first because initUI reads every value from it. initUI then runs
     * again on every emission, re-setting the toolbar and the click listeners each time.
     */
    private fun updateView(data: List<MeasurementEntity>) {
        Common.selectedThermostatMeasurements.fill(data, plantId, resId)

        initUI()
    }

    private fun parseArguments() {
        // A missing extra throws and ends the activity during creation. The !! also throws if the
        // key is present but holds null.
        if (intent.hasExtra("BUNDLE_PLANT_ID_KEY")) {
            plantId =
                intent.getStringExtra("BUNDLE_PLANT_ID_KEY")!!
        } else {
            throw RuntimeException("You should provide plant id")
        }
        if (intent.hasExtra("BUNDLE_RESOURCE_ID_KEY")) {
            resId =
                intent.getStringExtra("BUNDLE_RESOURCE_ID_KEY")!!
        } else {
            throw RuntimeException("You should provide thermostat id")
        }
    }

    private fun initUI() {
        setSupportActionBar(binding.myToolbar)
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //Celsius
        val isCelsius = Common.selectedThermostatMeasurements.getOrDefault(
            Enums.ParamsForDetail.scale.toString(),
            "0"
        ) == "0"

        // A missing scale counts as Celsius because the default is "0", and any other scale value
        // selects °F. A missing reading shows as its default, so an absent setACS displays "0°C".
        binding.txtSetAcs.text = String.format(
            "%s%s", Common.selectedThermostatMeasurements.getOrDefault(
                Enums.ParamsForDetail.setACS.toString(), "0"
            ), if (isCelsius) "°C" else "°F"
        )
        binding.txtTempAcs.text = String.format(
            "%s%s", Common.selectedThermostatMeasurements.getOrDefault(
                Enums.ParamsForDetail.ACStemp.toString(), "0"
            ), if (isCelsius) "°C" else "°F"
        )
        binding.txtTempDelivery.text = String.format(
            "%s%s", Common.selectedThermostatMeasurements.getOrDefault(
                Enums.ParamsForDetail.DeliveryTemp.toString(), "0"
            ), if (isCelsius) "°C" else "°F"
        )
        binding.txtTempReturn.text = String.format(
            "%s%s", Common.selectedThermostatMeasurements.getOrDefault(
                Enums.ParamsForDetail.ReturnTemp.toString(), "0"
            ), if (isCelsius) "°C" else "°F"
        )
        // The test is written the other way round but picks the same suffix as the lines above.
        binding.txtSetMaxTemp.text = String.format(
            "%s%s",
            Common.selectedThermostatMeasurements.getOrDefault(
                Enums.ParamsForDetail.SetMaxReturnTemp.toString(),
                "0"
            ), if (!isCelsius) "°F" else "°C"
        )

        // A missing status defaults to "0", which is treated as no fault.
        val otStatus = Common.selectedThermostatMeasurements.getOrDefault(
            Enums.ParamsForDetail.OTstatus.toString(),
            "0"
        )
        // Reset can be pressed only when some status is reported, and the button is dimmed to half
        // opacity otherwise.
        binding.btnReset.isEnabled = (otStatus != "0")
        binding.btnReset.alpha = if (binding.btnReset.isEnabled) 1f else 0.5f

        var statusText = ""
        if (otStatus == "0") {
            statusText = "OK"
        } else {
            // Each set bit from 0 to 7 adds one warning line. For example, "5" (binary 101) sets
            // bits 0 and 2, giving the service-request and low-water-pressure lines. Bits above 7
            // are not checked, so a status of "256" enables reset but leaves the status text
            // empty.
            for (bit in 0..7) {
                if (isActiveOn(otStatus, bit)) {
                    when (bit) {
                        0 -> statusText += getString(R.string.open_therm_status_warning_service_request) + "\n"
                        1 -> statusText += getString(R.string.open_therm_status_warning_lockout_reset) + "\n"
                        2 -> statusText += getString(R.string.open_therm_status_warning_low_water_press) + "\n"
                        3 -> statusText += getString(R.string.open_therm_status_warning_gas_flame_fault) + "\n"
                        4 -> statusText += getString(R.string.open_therm_status_warning_low_air_press) + "\n"
                        5 -> statusText += getString(R.string.open_therm_status_warning_water_over_temp) + "\n"
                        6 -> statusText += getString(R.string.open_therm_status_warning_no_communication) + "\n"
                        7 -> statusText += getString(R.string.open_therm_status_warning_bus_error) + "\n"
                        else -> statusText += "Reserved error:" + otStatus + " \n"
                    }
                }
            }
        }

        binding.txtStatus.text = statusText

        binding.btnReset.setOnClickListener { onResetBtnClicked() }
        binding.txtRefresh.setOnClickListener { refreshParameters() }
    }

    /**
     * Parses the status as a decimal integer, so non-numeric text throws NumberFormatException.
     * For example, "6" with bit 1 gives 6 shr 1 = 3, and 3 and 1 = 1, so the result is true.
     */
    private fun isActiveOn(statusCode: String, bitPosition: Int): Boolean {
        return (statusCode.toInt() shr bitPosition and 1) == 1
    }

    /**
     * Only the OK button sends the reset command, using command code "18". Cancel just dismisses
     * the dialog.
     */
    private fun onResetBtnClicked() {
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
        builder
            .setTitle(R.string.dialog_reset_opentherm_title)
            .setMessage(getString(R.string.dialog_reset_opentherm_subtitle))
            .setPositiveButton(R.string.mdtp_ok) { dialog: DialogInterface?, which: Int ->
                val model: SendCommandModel = SendCommandModel().initOpenThermResetCommand()
                // A failure shows an error message instead of the confirmation.
                addDisposable(
                    ThermostatsHelper()
                        .sendCommand(plantId, resId, "18", model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // After the confirmation Snackbar, a fresh parameter request is sent
                            // for this thermostat.
                            commandSent()
                            refreshParameters()
                        }, { showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG) })
                )
            }
            .setNegativeButton(
                R.string.mdtp_cancel
            ) { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
            .create()
            .show()
    }

    /**
     * Asks the thermostat helper for the detail parameters of this plant and resource. The result
     * is discarded, and onErrorComplete swallows failures, so no message appears in either case.
     */
    private fun refreshParameters() {
        addDisposable(
            helper.getParameters(plantId, resId, Enums.ParamsForDetail.asString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Shows a long Snackbar confirming the command was sent. It is called only from the reset
     * path's success handler.
     */
    private fun commandSent() {
        showMessage(R.string.command_sent, Snackbar.LENGTH_LONG)
    }
}
