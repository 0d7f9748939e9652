/*
 * Gives typed access to the CardView root and fourteen child views of the
 * adapter_kswitch_plant_devices_thermostat layout. Callers get an instance from an inflate
 * overload or from bind; the constructor is private. Both inflate overloads end in bind, which
 * searches for the fourteen ids one after another. It builds the binding only when every search
 * succeeds, so each public field is a found view. The first failed search stops binding with a
 * NullPointerException that carries the resource name of that id.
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

/**
 * Holds the views of adapter_kswitch_plant_devices_thermostat: a thermostat row.
 */
public final class AdapterKswitchPlantDevicesThermostatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnOptions;

  /**
   * Typed only as View, so a widget of any class with id divider_status satisfies the lookup.
   */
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
   * Reached only from bind, after every argument has been found or cast, so none of these fields
   * is ever null.
   */
  private AdapterKswitchPlantDevicesThermostatBinding(@NonNull CardView rootView, @NonNull ImageButton btnOptions, @NonNull View dividerStatus, @NonNull View dividerTitle, @NonNull ImageButton ibtDeviceStatus, @NonNull ImageView imgMode, @NonNull ImageView imgOpenWindowStatus, @NonNull ImageView imgProgram, @NonNull ImageView imgThermostat, @NonNull ImageView imgZone, @NonNull RelativeLayout relZone, @NonNull TextView txtTemperature, @NonNull TextView txtThermostatName, @NonNull TextView txtZone, @NonNull TextView txtZoneTemperature) {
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

  @NonNull
  public static AdapterKswitchPlantDevicesThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout's root layout_ attributes then produce no layout params
    // until some container adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build layout params, with attaching turned off.
    // Attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_thermostat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesThermostatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the child that was
    // not found.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both img_mode and txt_zone were
    // absent, only img_mode would be reported, because the txt_zone lookup is never reached.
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
      // The generic lookup takes its type from this assignment. A view of another class under
      // rel_zone fails with ClassCastException rather than the missing-view error.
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

      // The root is cast to CardView only after all fourteen lookups succeed. A missing child is
      // therefore reported before a wrong root type.
      return new AdapterKswitchPlantDevicesThermostatBinding((CardView) rootView, btnOptions, dividerStatus, dividerTitle, ibtDeviceStatus, imgMode, imgOpenWindowStatus, imgProgram, imgThermostat, imgZone, relZone, txtTemperature, txtThermostatName, txtZone, txtZoneTemperature);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
