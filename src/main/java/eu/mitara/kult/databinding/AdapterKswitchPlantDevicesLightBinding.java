/*
 * Wraps one inflated light row and exposes its options button, bulb image, on and off backgrounds,
 * consumption texts, description and hub name as typed fields. inflate creates the view tree and
 * passes its root to bind. bind checks the children in a fixed order and uses the root as
 * totalLayout. It returns a binding only if none is missing; otherwise it throws and names the
 * first id that failed.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of adapter_kswitch_plant_devices_light: a light or diverter row.
 */
public final class AdapterKswitchPlantDevicesLightBinding implements ViewBinding {
  /**
   * Same object as totalLayout; getRoot hands it out for the adapter to display.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final ImageView imgLightbulb;

  @NonNull
  public final TextView lightOffBckg;

  @NonNull
  public final TextView lightOnBckg;

  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView txtConsumptionTitle;

  @NonNull
  public final TextView txtConsumptionValue;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHubName;

  private AdapterKswitchPlantDevicesLightBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnOptions, @NonNull ImageView imgLightbulb, @NonNull TextView lightOffBckg, @NonNull TextView lightOnBckg, @NonNull FrameLayout totalLayout, @NonNull TextView txtConsumptionTitle, @NonNull TextView txtConsumptionValue, @NonNull TextView txtDescription, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.imgLightbulb = imgLightbulb;
    this.lightOffBckg = lightOffBckg;
    this.lightOnBckg = lightOnBckg;
    this.totalLayout = totalLayout;
    this.txtConsumptionTitle = txtConsumptionTitle;
    this.txtConsumptionValue = txtConsumptionValue;
    this.txtDescription = txtDescription;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantDevicesLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row without a parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so the returned view is the row root that bind casts; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesLightBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failing id is still here when the block is left early.
    int id;
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.img_lightbulb;
      ImageView imgLightbulb = ViewBindings.findChildViewById(rootView, id);
      if (imgLightbulb == null) {
        break missingId;
      }

      id = R.id.light_off_bckg;
      TextView lightOffBckg = ViewBindings.findChildViewById(rootView, id);
      if (lightOffBckg == null) {
        break missingId;
      }

      id = R.id.light_on_bckg;
      TextView lightOnBckg = ViewBindings.findChildViewById(rootView, id);
      if (lightOnBckg == null) {
        break missingId;
      }

      // Not looked up: the root is cast, so it is the same view as getRoot(), and a
      // non-FrameLayout root throws ClassCastException.
      FrameLayout totalLayout = (FrameLayout) rootView;

      id = R.id.txt_consumption_title;
      TextView txtConsumptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConsumptionTitle == null) {
        break missingId;
      }

      id = R.id.txt_consumption_value;
      TextView txtConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (txtConsumptionValue == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // Last check; if only txt_hub_name is missing, every earlier lookup succeeds and the
      // exception still names txt_hub_name.
      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, so every field of the binding is set.
      return new AdapterKswitchPlantDevicesLightBinding((FrameLayout) rootView, btnOptions, imgLightbulb, lightOffBckg, lightOnBckg, totalLayout, txtConsumptionTitle, txtConsumptionValue, txtDescription, txtHubName);
    }
    // Converts the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
