/*
 * Wraps one inflated probe row whose root is a CardView and exposes its options button, status
 * button and two texts as typed fields. Both inflate overloads end in bind. bind looks up the four
 * children in order and returns a binding only if all are found; otherwise it throws with the name
 * of the first missing id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of adapter_kswitch_plant_devices_probe: a probe row.
 */
public final class AdapterKswitchPlantDevicesProbeBinding implements ViewBinding {
  /**
   * A CardView here, unlike the FrameLayout rows, so bind casts to CardView and a layout with
   * another root type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final ImageButton ibtDeviceStatus;

  @NonNull
  public final TextView txtTemperature;

  @NonNull
  public final TextView txtThermostatName;

  private AdapterKswitchPlantDevicesProbeBinding(@NonNull CardView rootView, @NonNull ImageButton btnOptions, @NonNull ImageButton ibtDeviceStatus, @NonNull TextView txtTemperature, @NonNull TextView txtThermostatName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.ibtDeviceStatus = ibtDeviceStatus;
    this.txtTemperature = txtTemperature;
    this.txtThermostatName = txtThermostatName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantDevicesProbeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesProbeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the returned view is the card itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_probe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesProbeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view's id.
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.ibt_device_status;
      ImageButton ibtDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ibtDeviceStatus == null) {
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

      // Only reached once all four lookups are non-null; unlike the FrameLayout rows, this binding
      // has no field for the root other than getRoot().
      return new AdapterKswitchPlantDevicesProbeBinding((CardView) rootView, btnOptions, ibtDeviceStatus, txtTemperature, txtThermostatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
