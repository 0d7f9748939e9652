/*
 * Shows a name field and a scale spinner for one thermostat, filled from the shared
 * Common.selectedThermostatMeasurements map. On save it writes both back to that map, then sends a
 * configuration command built from the whole map. The views are created in code and added to the
 * form layout. The plant and resource ids from the intent address the command. The send runs on an
 * IO thread, and its outcome is shown on the main thread.
 */
package eu.mitara.kult.feature.thermostat;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.snackbar.Snackbar;

import eu.mitara.kult.R;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.http.model.SendCommandModel;
import eu.mitara.kult.utility.Common;
import eu.mitara.kult.utility.Enums;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The thermostat's name and scale (°C, °F), sent as its configuration. Extras: BUNDLE_PLANT_ID_KEY,
 * BUNDLE_RESOURCE_ID_KEY; the values come from Common.selectedThermostatMeasurements.
 */
public class ThermostatSettingsActivity extends BaseActivity {

    /** The command topic of the thermostat configuration. */
    static final String CONFIGURATION_TOPIC = "01";

    /**
     * Either id may be null if its extra is missing; both are passed to sendCommand as they are.
     */
    String plantId;
    String resId;
    EditText editTextName;
    Spinner spinnerScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_thermostat_form);
        initView();
        plantId = getIntent().getStringExtra("BUNDLE_PLANT_ID_KEY");
        resId = getIntent().getStringExtra("BUNDLE_RESOURCE_ID_KEY");

        LinearLayout form = findViewById(R.id.form);
        editTextName = new EditText(this);
        // A thermostat with no stored name starts with an empty field.
        editTextName.setText(Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.name.toString(), ""));
        form.addView(editTextName);
        spinnerScale = new Spinner(this);
        // Spinner positions double as scale codes, so R.array.thermostat_scale must list Celsius
        // first and Fahrenheit second.
        spinnerScale.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.thermostat_scale)));
        // "scale": 0 Celsius, 1 Fahrenheit.
        spinnerScale.setSelection("1".equals(Common.selectedThermostatMeasurements.getOrDefault(Enums.ParamsForDetail.scale.toString(), "0")) ? 1 : 0);
        form.addView(spinnerScale);

        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(v -> onSaveClicked());
    }

    private void onSaveClicked() {
        // The name is not checked, so an empty name is stored and sent as is.
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.name.toString(), editTextName.getText().toString());
        // The position is stored as the code, so position 1 becomes "1".
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.scale.toString(), String.valueOf(spinnerScale.getSelectedItemPosition()));
        // Built from the whole map, so the other stored measurements are sent along with the new
        // name and scale.
        SendCommandModel command = new SendCommandModel().initThermostatConfigurationCommand(Common.selectedThermostatMeasurements);
        addDisposable(new ThermostatsHelper().sendCommand(plantId, resId, CONFIGURATION_TOPIC, command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> showMessage(R.string.command_sent, Snackbar.LENGTH_LONG),
                        err -> showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG)));
    }
}
