/*
 * Binds ProgramEditFragment's view fields to views in an inflated layout, and clears them again.
 * The constructor looks up each field by id in source and checks its class, throwing if a view is
 * missing or of another type. unbind nulls the same seven fields, so the fragment keeps no
 * references to destroyed views. A second call to unbind throws IllegalStateException.
 */
package eu.mitara.kult.feature.program;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.mitara.kult.R;

public class ProgramEditFragment_ViewBinding implements Unbinder {
  private ProgramEditFragment target;

  public ProgramEditFragment_ViewBinding(ProgramEditFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has another class.
    target.linearLayoutSave = Utils.findRequiredViewAsType(source, R.id.lil_program_save, "field 'linearLayoutSave'", LinearLayout.class);
    target.linearLayoutRotation = Utils.findRequiredViewAsType(source, R.id.rotation, "field 'linearLayoutRotation'", LinearLayout.class);
    target.linearLayoutDelete = Utils.findRequiredViewAsType(source, R.id.lil_program_delete, "field 'linearLayoutDelete'", LinearLayout.class);
    target.imageButtonEdit = Utils.findRequiredViewAsType(source, R.id.ibt_edit, "field 'imageButtonEdit'", ImageButton.class);
    target.imageViewProgram = Utils.findRequiredViewAsType(source, R.id.img_program, "field 'imageViewProgram'", ImageView.class);
    target.textViewProgramType = Utils.findRequiredViewAsType(source, R.id.txt_program_type, "field 'textViewProgramType'", TextView.class);
    target.editTextProgramName = Utils.findRequiredViewAsType(source, R.id.etx_program_name, "field 'editTextProgramName'", EditText.class);
  }

  @Override
  public void unbind() {
    ProgramEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.linearLayoutSave = null;
    target.linearLayoutRotation = null;
    target.linearLayoutDelete = null;
    target.imageButtonEdit = null;
    target.imageViewProgram = null;
    target.textViewProgramType = null;
    target.editTextProgramName = null;
  }
}
