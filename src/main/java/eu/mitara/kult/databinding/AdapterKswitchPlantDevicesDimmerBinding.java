/*
 * Wraps one inflated dimmer row and exposes its options button, intensity seek bar, two bulb
 * images and texts as typed fields. Both inflate overloads end in bind. bind looks up each child
 * in a fixed order and treats the root itself as totalLayout. Only a tree with every child present
 * produces a binding; otherwise bind throws NullPointerException naming the first missing id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of adapter_kswitch_plant_devices_dimmer: a hub dimmer row.
 */
public final class AdapterKswitchPlantDevicesDimmerBinding implements ViewBinding {
  /**
   * The root FrameLayout, the same object bind stores as totalLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final SeekBar dimmerIntensity;

  @NonNull
  public final ImageView imgLightbulbOff;

  @NonNull
  public final ImageView imgLightbulbOn;

  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView txtDimmerValue;

  @NonNull
  public final TextView txtHubName;

  private AdapterKswitchPlantDevicesDimmerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnOptions, @NonNull SeekBar dimmerIntensity, @NonNull ImageView imgLightbulbOff, @NonNull ImageView imgLightbulbOn, @NonNull FrameLayout totalLayout, @NonNull TextView txtDimmerValue, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.dimmerIntensity = dimmerIntensity;
    this.imgLightbulbOff = imgLightbulbOff;
    this.imgLightbulbOn = imgLightbulbOn;
    this.totalLayout = totalLayout;
    this.txtDimmerValue = txtDimmerValue;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantDevicesDimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesDimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the root is the row itself; attaching then needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_dimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesDimmerBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      // If dimmer_intensity is missing while btn_options exists, the block breaks here with id
      // equal to R.id.dimmer_intensity and the message names it.
      id = R.id.dimmer_intensity;
      SeekBar dimmerIntensity = ViewBindings.findChildViewById(rootView, id);
      if (dimmerIntensity == null) {
        break missingId;
      }

      id = R.id.img_lightbulb_off;
      ImageView imgLightbulbOff = ViewBindings.findChildViewById(rootView, id);
      if (imgLightbulbOff == null) {
        break missingId;
      }

      id = R.id.img_lightbulb_on;
      ImageView imgLightbulbOn = ViewBindings.findChildViewById(rootView, id);
      if (imgLightbulbOn == null) {
        break missingId;
      }

      // The root cast, not a child lookup, so totalLayout and getRoot() return the same view.
      FrameLayout totalLayout = (FrameLayout) rootView;

      id = R.id.txt_dimmer_value;
      TextView txtDimmerValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDimmerValue == null) {
        break missingId;
      }

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      // Runs only after every lookup has passed, so each constructor argument is non-null.
      return new AdapterKswitchPlantDevicesDimmerBinding((FrameLayout) rootView, btnOptions, dimmerIntensity, imgLightbulbOff, imgLightbulbOn, totalLayout, txtDimmerValue, txtHubName);
    }
    // Gives the full resource name of the id that failed, which is used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
