/*
 * Collects a thermostat serial and name in two fields added at runtime to the form layout. On save
 * it runs three network steps in order on the IO scheduler: it adds the thermostat to the plant,
 * sends the registration command with the plant's id and name, then reloads the plant tree. A
 * failure at any step stops the chain and shows a message, and success closes the screen.
 */
package eu.mitara.kult.feature.add_therm;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import eu.mitara.kult.R;
import eu.mitara.kult.database.entities.PlantEntity;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.http.helper.PlantsHelper;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.http.model.ThermostatAddReqModel;
import eu.mitara.kult.http.repo.PlantsRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds a Wi-Fi (V1) thermostat to the plant by its serial and name, then tells it its plant with
 * the plant registration command and reloads the plant's tree. Extras: BUNDLE_PLANT_ID_KEY,
 * BUNDLE_RESOURCE_ID_KEY (the serial, when known), BUNDLE_PLANTS_KEY.
 */
public class AddThermActivity extends BaseActivity {

    String plantId;
    String plantName = "";
    EditText editTextSerial;
    EditText editTextName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_thermostat_form);
        initView();
        Bundle extras = getIntent().getExtras();
        // Extras are required, because getExtras returns null without them and this line throws. A
        // missing plant id throws in the loop below whenever plants are passed.
        plantId = extras.getString("BUNDLE_PLANT_ID_KEY");
        List<PlantEntity> plantEntities = extras.getParcelableArrayList("BUNDLE_PLANTS_KEY");
        if (plantEntities != null) {
            for (PlantEntity plantEntity : plantEntities) {
                // With no matching plant the name stays empty, and with duplicates the last match
                // wins.
                if (plantId.equals(plantEntity.id)) plantName = plantEntity.name;
            }
        }

        LinearLayout form = findViewById(R.id.form);
        editTextSerial = new EditText(this);
        editTextSerial.setHint(R.string.lbl_serial);
        editTextSerial.setText(extras.getString("BUNDLE_RESOURCE_ID_KEY", ""));
        form.addView(editTextSerial);
        editTextName = new EditText(this);
        editTextName.setHint(R.string.lbl_name);
        form.addView(editTextName);

        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(v -> onSaveClicked());
    }

    private void onSaveClicked() {
        String serial = editTextSerial.getText().toString();
        ThermostatAddReqModel model = new ThermostatAddReqModel(serial, editTextName.getText().toString(), null, "V1");
        loadingStart();
        // ignoreElement drops the add response so that andThen can chain the completable steps.
        // Each step starts only after the previous one completes.
        addDisposable(new PlantsRepository().addThermostat(plantId, model).ignoreElement()
                .andThen(new ThermostatsHelper().sendPlantRegistrationCommand(serial, false, plantId, plantName))
                .andThen(new PlantsHelper().getPlantTree(plantId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The dialog is dismissed on both outcomes. After a failure the fields keep
                    // their text, so save can be pressed again.
                    loadingStop();
                    finish();
                }, err -> {
                    loadingStop();
                    showMessage(R.string.msg_add_thermostat_failed, Snackbar.LENGTH_LONG);
                }));
    }
}
