/*
 * Holds typed references to the views of the fragment_thermostat layout so callers can reach them
 * without looking ids up themselves. A caller starts from one of the inflate methods, which
 * inflate the layout and pass its outer view to bind, or calls bind directly on a view already
 * inflated from that layout. bind looks up each required id beneath that view in a fixed order. It
 * then either builds the binding through the private constructor or throws, naming the first id it
 * could not find. Once built, an instance only holds the views it was given and never looks
 * anything up again.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Instances exist only through bind, so every instance holds a non-null view for each of the
 * twenty-eight child fields, and its outer view must be a LinearLayout for the cast in bind to
 * pass.
 */
public final class FragmentThermostatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenTherm;

  @NonNull
  public final ImageView imgButton;

  @NonNull
  public final ImageView imgManual;

  @NonNull
  public final ImageView imgOpenThermAlert;

  @NonNull
  public final ImageView imgProgram;

  @NonNull
  public final ImageView imgRotation;

  @NonNull
  public final ImageView imgThermometer;

  @NonNull
  public final ImageView imgZone;

  @NonNull
  public final LinearLayout lilAutomatic;

  @NonNull
  public final LinearLayout lilBottom;

  @NonNull
  public final LinearLayout lilManual;

  @NonNull
  public final LinearLayout lilTempManual;

  @NonNull
  public final LinearLayout lilZone;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout redLine;

  @NonNull
  public final RelativeLayout relZone;

  /**
   * Child view with the id root, found beneath rootView; it is a different view from the
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout rotation;

  @NonNull
  public final LinearLayout screen;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView txtDegree;

  @NonNull
  public final TextView txtHumidity;

  @NonNull
  public final TextView txtProgram;

  @NonNull
  public final TextView txtRotation;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTemperature;

  @NonNull
  public final TextView txtThermostatName;

  @NonNull
  public final TextView txtZone;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given, in
   * the same order bind passes them.
   */
  private FragmentThermostatBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenTherm,
      @NonNull ImageView imgButton, @NonNull ImageView imgManual,
      @NonNull ImageView imgOpenThermAlert, @NonNull ImageView imgProgram,
      @NonNull ImageView imgRotation, @NonNull ImageView imgThermometer, @NonNull ImageView imgZone,
      @NonNull LinearLayout lilAutomatic, @NonNull LinearLayout lilBottom,
      @NonNull LinearLayout lilManual, @NonNull LinearLayout lilTempManual,
      @NonNull LinearLayout lilZone, @NonNull LinearLayout linearLayout2,
      @NonNull RelativeLayout redLine, @NonNull RelativeLayout relZone,
      @NonNull RelativeLayout root, @NonNull LinearLayout rotation, @NonNull LinearLayout screen,
      @NonNull TextView tvManual, @NonNull TextView txtDegree, @NonNull TextView txtHumidity,
      @NonNull TextView txtProgram, @NonNull TextView txtRotation, @NonNull TextView txtStatus,
      @NonNull TextView txtTemperature, @NonNull TextView txtThermostatName,
      @NonNull TextView txtZone) {
    this.rootView = rootView;
    this.btnOpenTherm = btnOpenTherm;
    this.imgButton = imgButton;
    this.imgManual = imgManual;
    this.imgOpenThermAlert = imgOpenThermAlert;
    this.imgProgram = imgProgram;
    this.imgRotation = imgRotation;
    this.imgThermometer = imgThermometer;
    this.imgZone = imgZone;
    this.lilAutomatic = lilAutomatic;
    this.lilBottom = lilBottom;
    this.lilManual = lilManual;
    this.lilTempManual = lilTempManual;
    this.lilZone = lilZone;
    this.linearLayout2 = linearLayout2;
    this.redLine = redLine;
    this.relZone = relZone;
    this.root = root;
    this.rotation = rotation;
    this.screen = screen;
    this.tvManual = tvManual;
    this.txtDegree = txtDegree;
    this.txtHumidity = txtHumidity;
    this.txtProgram = txtProgram;
    this.txtRotation = txtRotation;
    this.txtStatus = txtStatus;
    this.txtTemperature = txtTemperature;
    this.txtThermostatName = txtThermostatName;
    this.txtZone = txtZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root view rather than
    // the parent, which is the view bind needs; a non-null parent is still used to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_thermostat, parent, false);
    // Attaching is done by hand after inflation, so the same root view goes both into the parent
    // and into bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermostatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss; for example, if every view up
      // to img_zone is found but img_zone is not, the break leaves id set to R.id.img_zone and the
      // lil, text and other later ids are never checked.
      id = R.id.btn_open_therm;
      // findChildViewById searches the views below rootView and skips rootView itself, so the
      // outer view cannot satisfy any of these ids.
      Button btnOpenTherm = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTherm == null) {
        break missingId;
      }

      id = R.id.img_button;
      ImageView imgButton = ViewBindings.findChildViewById(rootView, id);
      if (imgButton == null) {
        break missingId;
      }

      id = R.id.img_manual;
      ImageView imgManual = ViewBindings.findChildViewById(rootView, id);
      if (imgManual == null) {
        break missingId;
      }

      id = R.id.img_open_therm_alert;
      ImageView imgOpenThermAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenThermAlert == null) {
        break missingId;
      }

      id = R.id.img_program;
      ImageView imgProgram = ViewBindings.findChildViewById(rootView, id);
      if (imgProgram == null) {
        break missingId;
      }

      id = R.id.img_rotation;
      ImageView imgRotation = ViewBindings.findChildViewById(rootView, id);
      if (imgRotation == null) {
        break missingId;
      }

      id = R.id.img_thermometer;
      ImageView imgThermometer = ViewBindings.findChildViewById(rootView, id);
      if (imgThermometer == null) {
        break missingId;
      }

      id = R.id.img_zone;
      ImageView imgZone = ViewBindings.findChildViewById(rootView, id);
      if (imgZone == null) {
        break missingId;
      }

      id = R.id.lil_automatic;
      LinearLayout lilAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (lilAutomatic == null) {
        break missingId;
      }

      id = R.id.lil_bottom;
      LinearLayout lilBottom = ViewBindings.findChildViewById(rootView, id);
      if (lilBottom == null) {
        break missingId;
      }

      id = R.id.lil_manual;
      LinearLayout lilManual = ViewBindings.findChildViewById(rootView, id);
      if (lilManual == null) {
        break missingId;
      }

      id = R.id.lil_temp_manual;
      LinearLayout lilTempManual = ViewBindings.findChildViewById(rootView, id);
      if (lilTempManual == null) {
        break missingId;
      }

      id = R.id.lil_zone;
      LinearLayout lilZone = ViewBindings.findChildViewById(rootView, id);
      if (lilZone == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.red_line;
      RelativeLayout redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.rel_zone;
      RelativeLayout relZone = ViewBindings.findChildViewById(rootView, id);
      if (relZone == null) {
        break missingId;
      }

      // The id root names a RelativeLayout inside the layout; it is unrelated to rootView and to
      // the local variable of the same name in inflate.
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rotation;
      LinearLayout rotation = ViewBindings.findChildViewById(rootView, id);
      if (rotation == null) {
        break missingId;
      }

      id = R.id.screen;
      LinearLayout screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.txt_degree;
      TextView txtDegree = ViewBindings.findChildViewById(rootView, id);
      if (txtDegree == null) {
        break missingId;
      }

      id = R.id.txt_humidity;
      TextView txtHumidity = ViewBindings.findChildViewById(rootView, id);
      if (txtHumidity == null) {
        break missingId;
      }

      id = R.id.txt_program;
      TextView txtProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtProgram == null) {
        break missingId;
      }

      id = R.id.txt_rotation;
      TextView txtRotation = ViewBindings.findChildViewById(rootView, id);
      if (txtRotation == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_temperature;
      TextView txtTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperature == null) {
        break missingId;
      }

      id = R.id.txt_thermostat_name;
      TextView txtThermostatName = ViewBindings.findChildViewById(rootView, id);
      if (txtThermostatName == null) {
        break missingId;
      }

      id = R.id.txt_zone;
      TextView txtZone = ViewBindings.findChildViewById(rootView, id);
      if (txtZone == null) {
        break missingId;
      }

      // Only reached when all twenty-eight lookups succeeded; the cast throws ClassCastException
      // if bind was given a view that is not a LinearLayout.
      return new FragmentThermostatBinding((LinearLayout) rootView, btnOpenTherm, imgButton,
          imgManual, imgOpenThermAlert, imgProgram, imgRotation, imgThermometer, imgZone,
          lilAutomatic, lilBottom, lilManual, lilTempManual, lilZone, linearLayout2, redLine,
          relZone, root, rotation, screen, tvManual, txtDegree, txtHumidity, txtProgram, txtRotation,
          txtStatus, txtTemperature, txtThermostatName, txtZone);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into the full package:type/entry name, so in the example above the message ends in
    // id/img_zone.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, rather than by
    // returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
