/*
 * Lets the user rename a program, switch it between heating and cooling, save it, or reset it,
 * working on the program and thermostat objects held by the hosting ProgramSettingsActivity.
 * onCreateView binds the views, collapses the rotation row unless the timeline is both active and
 * configured, and makes programs with index below 2 read-only by never attaching click listeners.
 * onClick handles save, type change and delete. Save and delete both push the program through the
 * activity's sendCommand. Delete also writes empty day schedules into the shared measurements and
 * calls onSaveClicked five seconds later.
 */
package eu.mitara.kult.feature.program;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.mitara.kult.R;
import eu.mitara.kult.element.Schedule;
import eu.mitara.kult.feature.BaseFragment;
import eu.mitara.kult.utility.Common;
import eu.mitara.kult.utility.Enums;
import eu.mitara.kult.utility.SelectCustomDialog;

public class ProgramEditFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.lil_program_save)
    LinearLayout linearLayoutSave;
    @BindView(R.id.rotation)
    LinearLayout linearLayoutRotation;
    @BindView(R.id.lil_program_delete)
    LinearLayout linearLayoutDelete;
    @BindView(R.id.ibt_edit)
    ImageButton imageButtonEdit;
    @BindView(R.id.img_program)
    ImageView imageViewProgram;
    @BindView(R.id.txt_program_type)
    TextView textViewProgramType;
    @BindView(R.id.etx_program_name)
    EditText editTextProgramName;

    ProgramSettingsActivity programSettingsActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_program_edit, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host activity to be a ProgramSettingsActivity; any other host
        // throws ClassCastException here.
        programSettingsActivity = (ProgramSettingsActivity) getActivity();

        boolean timelineAvailable = programSettingsActivity.thermostat.deviceconfig.timelineActive
                && programSettingsActivity.thermostat.deviceconfig.timelineConfigured;
        if (!timelineAvailable) {
            // Setting the height to zero collapses the rotation row, so it takes no space when the
            // timeline is unavailable.
            ViewGroup.LayoutParams layoutParams = linearLayoutRotation.getLayoutParams();
            layoutParams.height = 0;
            linearLayoutRotation.setLayoutParams(layoutParams);
        }

        editTextProgramName.setText(programSettingsActivity.program.name);
        showProgramType();

        // The index is a numeric string, and a non-numeric value throws NumberFormatException.
        // Programs 0 and 1 get a disabled name field and dimmed save and delete children, and no
        // listeners are set, so taps on them do nothing.
        if (Integer.parseInt(programSettingsActivity.program.index) < 2) {
            editTextProgramName.setEnabled(false);
            linearLayoutDelete.setAlpha(0.5f);
            for (int i = 0; i < linearLayoutDelete.getChildCount(); i++) {
                linearLayoutDelete.getChildAt(i).setAlpha(0.5f);
            }
            for (int i = 0; i < linearLayoutSave.getChildCount(); i++) {
                linearLayoutSave.getChildAt(i).setAlpha(0.5f);
            }
            imageButtonEdit.setImageResource(R.drawable.edit_notallowed_ico);
        } else {
            linearLayoutSave.setOnClickListener(this);
            linearLayoutDelete.setOnClickListener(this);
            imageButtonEdit.setImageResource(R.drawable.edit_allowed_ico);
            imageButtonEdit.setOnClickListener(this);
        }

        return view;
    }

    private void showProgramType() {

        imageViewProgram.setImageResource(programSettingsActivity.program.getImage());
        // Any type other than HEATING is shown with the cooling label.
        textViewProgramType.setText(programSettingsActivity.program.type == Enums.ProgramType.HEATING ? R.string.lbl_heating : R.string.lbl_cooling);

    }

    @Override
    public void onClick(View v) {

        // Ids are compared in separate ifs, and only one of the three views is expected to be the
        // clicked one.
        if(v.getId() == linearLayoutSave.getId()) {

            // The edited name is copied into the shared program before sendCommand so that the
            // command carries it. A type picked through typeSelected likewise reaches the device
            // only on save.
            programSettingsActivity.program.name = editTextProgramName.getText().toString();
            programSettingsActivity.sendCommand();
        }
        if(v.getId() == imageButtonEdit.getId())
        {
            String[] items = {
                    programSettingsActivity.getString(R.string.lbl_heating),
                    programSettingsActivity.getString(R.string.lbl_cooling)};

            // The item order must match typeSelected, where position 0 is heating and position 1
            // is cooling.
            new SelectCustomDialog(programSettingsActivity, items, R.string.lbl_change_prog_title, R.string.lbl_change_prog_subt, this::typeSelected).show();
        }
        if(v.getId() == linearLayoutDelete.getId()) {

            askConfirm( R.string.thermostat_program_deletealert_title
                        ,R.string.thermostat_program_deletealert_subtitle
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The reset name is built from the index minus one, so index
                                    // "3" becomes "Program 2". The type returns to heating.
                                    programSettingsActivity.program.name = String.format("Program %s",Integer.parseInt(programSettingsActivity.program.index) - 1);
                                    editTextProgramName.setText(programSettingsActivity.program.name);
                                    programSettingsActivity.program.type = Enums.ProgramType.HEATING;
                                    showProgramType();

                                    // The reset program is sent first, and then the thermostat is
                                    // pointed at the same program object.
                                    programSettingsActivity.sendCommand();
                                    programSettingsActivity.thermostat.program = programSettingsActivity.program;
                                    // Each of the seven days, 0 to 6, is stored under "progDay"
                                    // plus the day. The value starts with "index;day", for example
                                    // "3;0", followed by every formatted empty schedule detail.
                                    for (int i=0;i < 7;i++) {

                                        StringBuilder IntervalString = new StringBuilder(String.format("%s;%s",programSettingsActivity.thermostat.program.index,i));

                                        Schedule.ScheduleDetail[] sd = Schedule.ScheduleDetail.buildEmptyScheduleDetailsArray();
                                        for (Schedule.ScheduleDetail h : sd) {
                                            IntervalString.append(h.format());
                                        }
                                        Common.selectedThermostatMeasurements.put("progDay" + i, IntervalString.toString());
                                    }

                                    final Handler handler = new Handler();
                                    // The handler posts to the thread that runs this callback, so
                                    // onSaveClicked runs there after 5000 ms.
                                    handler.postDelayed(() -> programSettingsActivity.onSaveClicked(), 5000);
                                }
                            },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Cancel only closes the dialog and leaves the program unchanged.
                            dialog.dismiss();
                        }
                    },
                    R.string.kswitch_generic_confirm,
                    R.string.kswitch_generic_cancel);
        }
    }

    /**
     * Position 0 maps to heating and any other position maps to cooling. Only the in-memory
     * program and the displayed type change.
     */
    private void typeSelected(int which) {
        programSettingsActivity.program.type = which == 0 ? Enums.ProgramType.HEATING : Enums.ProgramType.COOLING;
        showProgramType();
    }



}
