/*
 * Builds the program rows at runtime into the form layout, each with a name and an Edit button.
 * The running program comes from a Thermostat built from the shared
 * Common.selectedThermostatMeasurements map. Its slot reuses that object at full opacity, while
 * every other slot gets a placeholder HEATING program at half opacity. Selecting writes the index
 * into the shared map and sends the whole map, closing on success. Editing passes the ids and the
 * program as extras to ProgramSettingsActivity.
 */
package eu.mitara.kult.feature.program;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import eu.mitara.kult.R;
import eu.mitara.kult.element.Program;
import eu.mitara.kult.element.Thermostat;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.http.model.SendCommandModel;
import eu.mitara.kult.utility.Common;
import eu.mitara.kult.utility.Enums;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The thermostat's programs: a tap on one makes it the running program (the setting command with
 * "program"), its edit button opens ProgramSettingsActivity. Programs 0 and 1 are the fixed ones;
 * only the running program's name and type are known, the others show their default name.
 * Extras: BUNDLE_PLANT_ID_KEY, BUNDLE_RESOURCE_ID_KEY.
 */
public class SelectProgramActivity extends BaseActivity {

    /**
     * Slots 0 through 5; each index is turned into a string to match Program.index.
     */
    static final int PROGRAM_COUNT = 6;

    String plantId;
    String resId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_thermostat_form);
        initView();
        plantId = getIntent().getStringExtra("BUNDLE_PLANT_ID_KEY");
        resId = getIntent().getStringExtra("BUNDLE_RESOURCE_ID_KEY");
        findViewById(R.id.btn_save).setVisibility(View.GONE);

        Program current = new Thermostat(Common.selectedThermostatMeasurements).program;
        LinearLayout form = findViewById(R.id.form);
        for (int i = 0; i < PROGRAM_COUNT; i++) {
            // Compared as strings because Program.index is a String. Example: with a running index
            // of "1", slot 1 reuses current and slot 3 gets a new Program named "Program 2", since
            // the name uses i - 1.
            String index = String.valueOf(i);
            // The default name is the one ProgramEditFragment gives a deleted program.
            Program program = index.equals(current.index) ? current
                    : new Program(index, String.format("Program %s", i - 1), Enums.ProgramType.HEATING);
            LinearLayout row = new LinearLayout(this);
            TextView name = new TextView(this);
            name.setText(program.name);
            // Zero width with weight 1 lets the name fill whatever space the Edit button leaves.
            name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            // An identity comparison: only the slot that reused current is drawn at full opacity.
            name.setAlpha(program == current ? 1.0f : 0.5f);
            name.setOnClickListener(v -> onProgramSelected(program));
            row.addView(name);
            Button edit = new Button(this);
            edit.setText(R.string.lbl_edit);
            edit.setOnClickListener(v -> onEditClicked(program));
            row.addView(edit);
            form.addView(row);
        }
    }

    private void onProgramSelected(Program program) {
        // Writes into the shared map itself, so the new index stays there whether or not the send
        // succeeds.
        Common.selectedThermostatMeasurements.put(Enums.ParamsForDetail.program.toString(), program.index);
        SendCommandModel command = new SendCommandModel().initSettingCommand(Common.selectedThermostatMeasurements);
        // The whole measurements map goes out as the setting command; success closes the activity
        // and an error keeps it open with a snackbar.
        addDisposable(new ThermostatsHelper().sendCommand(plantId, resId, "02", command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finish, err -> showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG)));
    }

    private void onEditClicked(Program program) {
        Bundle extras = new Bundle();
        extras.putString("BUNDLE_PLANT_ID_KEY", plantId);
        extras.putString("BUNDLE_RESOURCE_ID_KEY", resId);
        // Sent under the key ProgramSettingsActivity reads with getParcelableExtra.
        extras.putParcelable("BUNDLE_PROGRAM_KEY", program);
        goTo(ProgramSettingsActivity.class, extras);
    }
}
