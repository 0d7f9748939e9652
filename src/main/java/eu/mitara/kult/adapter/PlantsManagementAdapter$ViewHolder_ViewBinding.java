/*
 * Binds the views of one plant row onto the fields of a PlantsManagementAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by id inside source and fails with an
 * error naming the field when a view is missing or of the wrong type; unbind then nulls the same
 * seven fields.
 */
package eu.mitara.kult.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.mitara.kult.R;

public class PlantsManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlantsManagementAdapter.ViewHolder target;

  public PlantsManagementAdapter$ViewHolder_ViewBinding(PlantsManagementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.imageViewShared = Utils.findRequiredViewAsType(source, R.id.img_shared, "field 'imageViewShared'", ImageView.class);
    target.textViewPlant = Utils.findRequiredViewAsType(source, R.id.txt_plant, "field 'textViewPlant'", TextView.class);
    target.textViewPlantName = Utils.findRequiredViewAsType(source, R.id.txt_plant_name, "field 'textViewPlantName'", TextView.class);
    target.textViewElementCount = Utils.findRequiredViewAsType(source, R.id.txt_element_count, "field 'textViewElementCount'", TextView.class);
    target.imageButtonDelete = Utils.findRequiredViewAsType(source, R.id.ibt_delete, "field 'imageButtonDelete'", ImageButton.class);
    target.imageButtonDetail = Utils.findRequiredViewAsType(source, R.id.ibt_detail, "field 'imageButtonDetail'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PlantsManagementAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.imageViewShared = null;
    target.textViewPlant = null;
    target.textViewPlantName = null;
    target.textViewElementCount = null;
    target.imageButtonDelete = null;
    target.imageButtonDetail = null;
  }
}
