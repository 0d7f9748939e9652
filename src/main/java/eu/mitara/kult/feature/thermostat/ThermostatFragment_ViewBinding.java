/*
 * Links the views of a ThermostatFragment layout to the fragment's fields and later clears them.
 * The constructor looks up each view by id inside source and assigns it with its expected type.
 * findRequiredViewAsType throws when an id is absent or holds another view type, naming the field
 * in its message. unbind may run only once. Afterwards every field set here is null, so the
 * fragment must not touch them after unbinding.
 */
package eu.mitara.kult.feature.thermostat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.mitara.kult.R;

/**
 * As an Unbinder, it is kept by the caller so the bindings can be cleared later.
 */
public class ThermostatFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private ThermostatFragment target;

  /**
   * source must contain every id looked up below. The fragment's fields are assigned from this
   * class, so they cannot be private.
   */
  public ThermostatFragment_ViewBinding(ThermostatFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails.
    target.linearLayoutScreen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'linearLayoutScreen'", LinearLayout.class);
    target.linearLayoutModeAutomatic = Utils.findRequiredViewAsType(source, R.id.lil_automatic, "field 'linearLayoutModeAutomatic'", LinearLayout.class);
    target.linearLayoutModeTempMan = Utils.findRequiredViewAsType(source, R.id.lil_temp_manual, "field 'linearLayoutModeTempMan'", LinearLayout.class);
    target.linearLayoutModeManual = Utils.findRequiredViewAsType(source, R.id.lil_manual, "field 'linearLayoutModeManual'", LinearLayout.class);
    target.linearLayoutZone = Utils.findRequiredViewAsType(source, R.id.lil_zone, "field 'linearLayoutZone'", LinearLayout.class);
    target.linearLayoutRotation = Utils.findRequiredViewAsType(source, R.id.rotation, "field 'linearLayoutRotation'", LinearLayout.class);
    target.relativeLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'relativeLayoutRoot'", RelativeLayout.class);
    target.btnOpenTherm = Utils.findRequiredViewAsType(source, R.id.btn_open_therm, "field 'btnOpenTherm'", Button.class);
    target.imageViewButton = Utils.findRequiredViewAsType(source, R.id.img_button, "field 'imageViewButton'", ImageView.class);
    target.relativeLayoutZone = Utils.findRequiredViewAsType(source, R.id.rel_zone, "field 'relativeLayoutZone'", RelativeLayout.class);
    target.imageViewThermometer = Utils.findRequiredViewAsType(source, R.id.img_thermometer, "field 'imageViewThermometer'", ImageView.class);
    target.textViewDegree = Utils.findRequiredViewAsType(source, R.id.txt_degree, "field 'textViewDegree'", TextView.class);
    target.textViewTemperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'textViewTemperature'", TextView.class);
    target.textViewHumidity = Utils.findRequiredViewAsType(source, R.id.txt_humidity, "field 'textViewHumidity'", TextView.class);
    target.imageViewZone = Utils.findRequiredViewAsType(source, R.id.img_zone, "field 'imageViewZone'", ImageView.class);
    target.textViewZone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'textViewZone'", TextView.class);
    target.imageViewRotation = Utils.findRequiredViewAsType(source, R.id.img_rotation, "field 'imageViewRotation'", ImageView.class);
    target.textViewRotation = Utils.findRequiredViewAsType(source, R.id.txt_rotation, "field 'textViewRotation'", TextView.class);
    target.imageViewProgram = Utils.findRequiredViewAsType(source, R.id.img_program, "field 'imageViewProgram'", ImageView.class);
    target.imageViewManual = Utils.findRequiredViewAsType(source, R.id.img_manual, "field 'imageViewManual'", ImageView.class);
    target.textViewProgram = Utils.findRequiredViewAsType(source, R.id.txt_program, "field 'textViewProgram'", TextView.class);
    target.textViewThermostatName = Utils.findRequiredViewAsType(source, R.id.txt_thermostat_name, "field 'textViewThermostatName'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'textViewStatus'", TextView.class);
    target.textViewManual = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'textViewManual'", TextView.class);
    target.imgOpenThermAlert = Utils.findRequiredViewAsType(source, R.id.img_open_therm_alert, "field 'imgOpenThermAlert'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThermostatFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the fragment even while its fields are being
    // reset.
    this.target = null;

    // Nulling each view lets the old view hierarchy be collected while the fragment instance lives
    // on, for example on the back stack.
    target.linearLayoutScreen = null;
    target.linearLayoutModeAutomatic = null;
    target.linearLayoutModeTempMan = null;
    target.linearLayoutModeManual = null;
    target.linearLayoutZone = null;
    target.linearLayoutRotation = null;
    target.relativeLayoutRoot = null;
    target.btnOpenTherm = null;
    target.imageViewButton = null;
    target.relativeLayoutZone = null;
    target.imageViewThermometer = null;
    target.textViewDegree = null;
    target.textViewTemperature = null;
    target.textViewHumidity = null;
    target.imageViewZone = null;
    target.textViewZone = null;
    target.imageViewRotation = null;
    target.textViewRotation = null;
    target.imageViewProgram = null;
    target.imageViewManual = null;
    target.textViewProgram = null;
    target.textViewThermostatName = null;
    target.textViewStatus = null;
    target.textViewManual = null;
    target.imgOpenThermAlert = null;
  }
}
