/*
 * Its state is held in package-visible fields filled in onCreate. The plant id, resource id and
 * program come from the intent extras. The thermostat is rebuilt from the shared
 * Common.selectedThermostatMeasurements map. Both send paths build a SendCommandModel and send it
 * with ThermostatsHelper on the io scheduler. The result is handled on the main thread, where a
 * failure shows a generic error snackbar.
 */
package eu.mitara.kult.feature.program;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import eu.mitara.kult.R;
import eu.mitara.kult.element.Program;
import eu.mitara.kult.element.Thermostat;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.feature.thermostat.TimelineEditActivity;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.http.model.SendCommandModel;
import eu.mitara.kult.utility.Common;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hosts ProgramEditFragment for one program (BUNDLE_PROGRAM_KEY). sendCommand sends the program's
 * configuration (index, name, type); onSaveClicked sends its complete schedule and closes. Extras:
 * BUNDLE_PLANT_ID_KEY, BUNDLE_RESOURCE_ID_KEY, BUNDLE_PROGRAM_KEY.
 */
public class ProgramSettingsActivity extends BaseActivity {

    /** The command topic of a program's configuration. */
    static final String PROGRAM_CONFIGURATION_TOPIC = "05";

    /**
     * Package-visible and set once in onCreate from the intent.
     */
    String plantId;
    String resId;
    Thermostat thermostat;
    Program program;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_thermostat_form);
        initView();
        plantId = getIntent().getStringExtra("BUNDLE_PLANT_ID_KEY");
        resId = getIntent().getStringExtra("BUNDLE_RESOURCE_ID_KEY");
        // Built from the shared measurements map, so it reflects whatever was last stored there.
        thermostat = new Thermostat(Common.selectedThermostatMeasurements);
        // SelectProgramActivity puts the program under this key as a Parcelable.
        program = getIntent().getParcelableExtra("BUNDLE_PROGRAM_KEY");

        // The fragment has its own save and delete rows.
        findViewById(R.id.btn_save).setVisibility(View.GONE);
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.form, new ProgramEditFragment()).commit();
        }
    }

    void sendCommand() {
        SendCommandModel command = new SendCommandModel().initProgramConfigurationCommand(program);
        // On success only a confirmation is shown and the screen stays open; onSaveClicked closes
        // it instead.
        addDisposable(new ThermostatsHelper().sendCommand(plantId, resId, PROGRAM_CONFIGURATION_TOPIC, command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> showMessage(R.string.command_sent, Snackbar.LENGTH_LONG),
                        err -> showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG)));
    }

    void onSaveClicked() {
        // The schedules come from TimelineEditActivity's static schedules() and are sent under its
        // SCHEDULE_TOPIC, not PROGRAM_CONFIGURATION_TOPIC.
        SendCommandModel command = new SendCommandModel().initCompleteScheduleCommand(program, TimelineEditActivity.schedules());
        addDisposable(new ThermostatsHelper().sendCommand(plantId, resId, TimelineEditActivity.SCHEDULE_TOPIC, command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finish, err -> showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG)));
    }
}
