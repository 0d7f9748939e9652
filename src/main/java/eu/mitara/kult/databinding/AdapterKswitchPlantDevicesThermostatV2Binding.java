/*
 * Holds typed references to the fourteen child views of a thermostat card layout, plus its
 * CardView root, so callers do not repeat findViewById calls. Both inflate overloads end in bind.
 * bind looks up each id in a fixed order. It then either builds the object through the private
 * constructor or throws, naming the first id it could not find. Every reference is a final field
 * set once at construction, and the class keeps no other state.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class AdapterKswitchPlantDevicesThermostatV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a CardView rather than the
   * plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final View dividerStatus;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ImageButton ibtDeviceStatus;

  @NonNull
  public final ImageView imgMode;

  @NonNull
  public final ImageView imgOpenWindowStatus;

  @NonNull
  public final ImageView imgProgram;

  @NonNull
  public final ImageView imgThermostat;

  @NonNull
  public final ImageView imgZone;

  @NonNull
  public final RelativeLayout relZone;

  @NonNull
  public final TextView txtTemperature;

  @NonNull
  public final TextView txtThermostatName;

  @NonNull
  public final TextView txtZone;

  @NonNull
  public final TextView txtZoneTemperature;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself does no checking.
   */
  private AdapterKswitchPlantDevicesThermostatV2Binding(@NonNull CardView rootView,
      @NonNull ImageButton btnOptions, @NonNull View dividerStatus, @NonNull View dividerTitle,
      @NonNull ImageButton ibtDeviceStatus, @NonNull ImageView imgMode,
      @NonNull ImageView imgOpenWindowStatus, @NonNull ImageView imgProgram,
      @NonNull ImageView imgThermostat, @NonNull ImageView imgZone,
      @NonNull RelativeLayout relZone, @NonNull TextView txtTemperature,
      @NonNull TextView txtThermostatName, @NonNull TextView txtZone,
      @NonNull TextView txtZoneTemperature) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.dividerStatus = dividerStatus;
    this.dividerTitle = dividerTitle;
    this.ibtDeviceStatus = ibtDeviceStatus;
    this.imgMode = imgMode;
    this.imgOpenWindowStatus = imgOpenWindowStatus;
    this.imgProgram = imgProgram;
    this.imgThermostat = imgThermostat;
    this.imgZone = imgZone;
    this.relZone = relZone;
    this.txtTemperature = txtTemperature;
    this.txtThermostatName = txtThermostatName;
    this.txtZone = txtZone;
    this.txtZoneTemperature = txtZoneTemperature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static AdapterKswitchPlantDevicesThermostatV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesThermostatV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true LayoutInflater returns the parent
    // instead of the new layout, and bind needs the layout's own root. A non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_thermostat_v2, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesThermostatV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in field order and stop at the first miss. If several views are absent, only the
    // earliest in this sequence is reported, and the views after it are never searched.
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.divider_status;
      View dividerStatus = ViewBindings.findChildViewById(rootView, id);
      if (dividerStatus == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.ibt_device_status;
      ImageButton ibtDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ibtDeviceStatus == null) {
        break missingId;
      }

      id = R.id.img_mode;
      ImageView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.img_open_window_status;
      ImageView imgOpenWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenWindowStatus == null) {
        break missingId;
      }

      id = R.id.img_program;
      ImageView imgProgram = ViewBindings.findChildViewById(rootView, id);
      if (imgProgram == null) {
        break missingId;
      }

      id = R.id.img_thermostat;
      ImageView imgThermostat = ViewBindings.findChildViewById(rootView, id);
      if (imgThermostat == null) {
        break missingId;
      }

      id = R.id.img_zone;
      ImageView imgZone = ViewBindings.findChildViewById(rootView, id);
      if (imgZone == null) {
        break missingId;
      }

      id = R.id.rel_zone;
      RelativeLayout relZone = ViewBindings.findChildViewById(rootView, id);
      if (relZone == null) {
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

      id = R.id.txt_zone_temperature;
      TextView txtZoneTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtZoneTemperature == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout's top
      // element is a CardView; any other root type fails here with ClassCastException rather than
      // with the missing-view message.
      return new AdapterKswitchPlantDevicesThermostatV2Binding((CardView) rootView, btnOptions,
          dividerStatus, dividerTitle, ibtDeviceStatus, imgMode, imgOpenWindowStatus, imgProgram,
          imgThermostat, imgZone, relZone, txtTemperature, txtThermostatName, txtZone,
          txtZoneTemperature);
    }
    // Example: if img_zone is absent, the first eight checks pass and the ninth breaks with id
    // equal to R.id.img_zone. getResourceName turns that into a name of the form
    // package:id/img_zone, which is appended to the fixed prefix. The exception is unchecked, so
    // callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
