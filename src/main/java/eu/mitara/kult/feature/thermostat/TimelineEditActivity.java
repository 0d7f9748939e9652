/*
 * Hosts the editable timeline in the form container and, on save, sends the whole week from
 * Common.selectedThermostatMeasurements as one schedule command. The fragment edits the shared map
 * directly, so this activity keeps no schedule state of its own. It reads the map only when save
 * is pressed. The static schedules builds the day sections of that command's text and can be used
 * by other code as well.
 */
package eu.mitara.kult.feature.thermostat;

import android.os.Bundle;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;

import eu.mitara.kult.R;
import eu.mitara.kult.element.Program;
import eu.mitara.kult.element.Thermostat;
import eu.mitara.kult.feature.BaseActivity;
import eu.mitara.kult.http.helper.ThermostatsHelper;
import eu.mitara.kult.http.model.SendCommandModel;
import eu.mitara.kult.utility.Common;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits the week of the current program (TimelineFragment with BUNDLE_EDIT_TIMELINE true) and sends
 * it whole as the program's complete schedule. Extras: BUNDLE_PLANT_ID_KEY, BUNDLE_RESOURCE_ID_KEY.
 */
public class TimelineEditActivity extends BaseActivity {

    /** The command topic of a program's complete schedule. */
    public static final String SCHEDULE_TOPIC = "06";

    String plantId;
    String resId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_thermostat_form);
        initView();
        plantId = getIntent().getStringExtra("BUNDLE_PLANT_ID_KEY");
        resId = getIntent().getStringExtra("BUNDLE_RESOURCE_ID_KEY");

        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and replacing it here would swap in a new instance.
        if (savedInstanceState == null) {
            TimelineFragment timelineFragment = new TimelineFragment();
            Bundle args = new Bundle();
            args.putBoolean("BUNDLE_EDIT_TIMELINE", true);
            timelineFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.form, timelineFragment).commit();
        }
        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(v -> onSaveClicked());
    }

    private void onSaveClicked() {
        // A new Thermostat is built from the shared map on each save and only its program is used,
        // so edits made since the screen opened are included.
        Program program = new Thermostat(Common.selectedThermostatMeasurements).program;
        SendCommandModel command = new SendCommandModel().initCompleteScheduleCommand(program, schedules());
        addDisposable(new ThermostatsHelper().sendCommand(plantId, resId, SCHEDULE_TOPIC, command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> showMessage(R.string.command_sent, Snackbar.LENGTH_LONG),
                        err -> showMessage(R.string.msg_error_generic, Snackbar.LENGTH_LONG)));
    }

    /**
     * The seven days of Common.selectedThermostatMeasurements without their program index, each
     * with its own leading ';': ";0;z0;…;z47;1;…". initCompleteScheduleCommand appends it as is.
     */
    public static String schedules() {
        StringBuilder schedules = new StringBuilder();
        // Days with no ';', including days missing from the map, add nothing, so the result can
        // hold fewer than seven days. For example, "2;0;1;1;…" contributes ";0;1;1;…", dropping
        // the leading program index "2".
        for (int day = 0; day < 7; day++) {
            String value = Common.selectedThermostatMeasurements.getOrDefault("progDay" + day, "");
            int first = value.indexOf(';');
            if (first >= 0) schedules.append(value.substring(first));
        }
        return schedules.toString();
    }
}
