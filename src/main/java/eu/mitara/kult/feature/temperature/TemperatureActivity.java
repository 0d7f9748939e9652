/*
 * Builds a numeric form in code for one thermostat's zone temperatures. The form starts from the
 * shared Common.selectedThermostatMeasurements map. On save it writes the edited text back into
 * that map, then sends a heating or cooling parameters command. onCreate picks the parameter set
 * and adds a label and an EditText for each parameter, keeping each field in fields under its
 * parameter. onSaveClicked validates every field, updates the shared map, then builds the command
 * and sends it on an IO thread, with the outcome shown on the main thread. isHeating is asked
 * again at each step, so the program read in onCreate decides the form, the command and the topic
 * alike.
 */
package eu.mitara.kult.feature.temperature;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashMap;
import java.util.Map;

import eu.mitara.kult.R;
import eu.mitara.kult.element.Program;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.http.model.SendCommandModel;
import eu.mitara.kult.utility.Common;
import eu.mitara.kult.utility.Enums;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The zone temperatures of the program's type (BUNDLE_PROGRAM_KEY): heating or cooling, sent as
 * that type's parameters. Extras: BUNDLE_PLANT_ID_KEY, BUNDLE_RESOURCE_ID_KEY, BUNDLE_PROGRAM_KEY;
 * the values come from Common.selectedThermostatMeasurements.
 */
public class TemperatureActivity extends BaseActivity {

    /** The command topics of the heating and of the cooling parameters. */
    static final String HEATING_TOPIC = "03";
    static final String COOLING_TOPIC = "04";

    String plantId;
    String resId;
    Program program;
    /**
     * Insertion order is kept, so fields are checked and written in the order they appear in the
     * form. Each EditText stays tied to the parameter whose key it writes on save.
     */
    final Map<Enums.ParamsForDetail, EditText> fields = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_thermostat_form);
        initView();
        plantId = getIntent().getStringExtra("BUNDLE_PLANT_ID_KEY");
        resId = getIntent().getStringExtra("BUNDLE_RESOURCE_ID_KEY");
        // May be null when the extra is absent; isHeating then treats the screen as heating.
        program = getIntent().getParcelableExtra("BUNDLE_PROGRAM_KEY");

        // Heating shows six parameters and cooling four. Both sets are labelled from the same
        // array by position i, so R.array.temperature_labels needs at least six entries or
        // labels[i] throws for heating.
        Enums.ParamsForDetail[] parameters = isHeating() ?
                new Enums.ParamsForDetail[]{Enums.ParamsForDetail.heatingtempcomfortplus, Enums.ParamsForDetail.heatingtempcomfort,
                        Enums.ParamsForDetail.heatingtempeconomy, Enums.ParamsForDetail.heatingtempnight,
                        Enums.ParamsForDetail.tempeconomyplus, Enums.ParamsForDetail.tempantifreeze} :
                new Enums.ParamsForDetail[]{Enums.ParamsForDetail.coolingtempcomfortplus, Enums.ParamsForDetail.coolingtempcomfort,
                        Enums.ParamsForDetail.coolingtempeconomy, Enums.ParamsForDetail.coolingtempnight};
        String[] labels = getResources().getStringArray(R.array.temperature_labels);

        LinearLayout form = findViewById(R.id.form);
        TextView title = new TextView(this);
        title.setText(isHeating() ? R.string.lbl_heating : R.string.lbl_cooling);
        form.addView(title);
        for (int i = 0; i < parameters.length; i++) {
            TextView label = new TextView(this);
            label.setText(labels[i]);
            form.addView(label);
            EditText field = new EditText(this);
            // The keyboard allows decimals and a minus sign but does not block empty or malformed
            // text, hence the check on save.
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // A parameter missing from the map starts as "0"; a stored value is shown as it is,
            // unchecked.
            field.setText(Common.selectedThermostatMeasurements.getOrDefault(parameters[i].toString(), "0"));
            form.addView(field);
            fields.put(parameters[i], field);
        }

        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(v -> onSaveClicked());
    }

    private boolean isHeating() {
        // Only an explicit COOLING program selects cooling; a null program or any other type means
        // heating.
        return program == null || program.type != Enums.ProgramType.COOLING;
    }

    private void onSaveClicked() {
        // One unparsable field, for example an empty one or a lone "-", stops the whole save
        // before the shared map is touched, so no partial write happens.
        for (EditText field : fields.values()) {
            try {
                Double.parseDouble(field.getText().toString());
            } catch (NumberFormatException e) {
                showMessage(R.string.kswitch_ble_conf_parameters_invalid, Snackbar.LENGTH_LONG);
                return;
            }
        }
        for (Map.Entry<Enums.ParamsForDetail, EditText> field : fields.entrySet()) {
            // Values are stored as typed, so "21.50" stays "21.50" rather than the parsed double.
            // Other screens reading the shared map see the new values even if the send then fails.
            Common.selectedThermostatMeasurements.put(field.getKey().toString(), field.getValue().getText().toString());
        }
        // The command is built from the whole shared map, not only the shown fields, so its other
        // entries are sent as they stand.
        SendCommandModel command = isHeating() ?
                new SendCommandModel().initHeatingParametersCommand(Common.selectedThermostatMeasurements) :
                new SendCommandModel().initCoolingParametersCommand(Common.selectedThermostatMeasurements);
        // The request runs on the IO scheduler and both outcomes are reported on the main thread.
        // The subscription is handed to addDisposable.
        addDisposable(new ThermostatsHelper().sendCommand(plantId, resId, isHeating() ? HEATING_TOPIC : COOLING_TOPIC, command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> showMessage(R.string.command_sent, Snackbar.LENGTH_LONG),
                        err -> showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG)));
    }
}
