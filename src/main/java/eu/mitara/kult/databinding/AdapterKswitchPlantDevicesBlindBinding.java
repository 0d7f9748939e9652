/*
 * Wraps one inflated blind row and exposes its stop background, options button, target seek bar
 * and status texts as typed fields. inflate creates the view tree and always hands its root to
 * bind. bind checks the children in a fixed order, uses the root itself as totalLayout, and
 * returns a binding only when all are present. Otherwise it throws with the name of the first
 * missing id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of adapter_kswitch_plant_devices_blind: a blind row.
 */
public final class AdapterKswitchPlantDevicesBlindBinding implements ViewBinding {
  /**
   * Same object as totalLayout, since bind takes both from the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView autStopBckg;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final SeekBar seekbarTargetValue;

  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView txtHubName;

  @NonNull
  public final TextView txtStatusValue;

  @NonNull
  public final TextView txtTargetValue;

  private AdapterKswitchPlantDevicesBlindBinding(@NonNull FrameLayout rootView, @NonNull TextView autStopBckg, @NonNull ImageButton btnOptions, @NonNull SeekBar seekbarTargetValue, @NonNull FrameLayout totalLayout, @NonNull TextView txtHubName, @NonNull TextView txtStatusValue, @NonNull TextView txtTargetValue) {
    this.rootView = rootView;
    this.autStopBckg = autStopBckg;
    this.btnOptions = btnOptions;
    this.seekbarTargetValue = seekbarTargetValue;
    this.totalLayout = totalLayout;
    this.txtHubName = txtHubName;
    this.txtStatusValue = txtStatusValue;
    this.txtTargetValue = txtTargetValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantDevicesBlindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the row root rather than the parent; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_blind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesBlindBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.aut_stop_bckg;
      TextView autStopBckg = ViewBindings.findChildViewById(rootView, id);
      if (autStopBckg == null) {
        break missingId;
      }

      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      // If seekbar_target_value is missing, the block breaks here with id still equal to
      // R.id.seekbar_target_value, and the thrown message names that view.
      id = R.id.seekbar_target_value;
      SeekBar seekbarTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTargetValue == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout totalLayout = (FrameLayout) rootView;

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      id = R.id.txt_status_value;
      TextView txtStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusValue == null) {
        break missingId;
      }

      id = R.id.txt_target_value;
      TextView txtTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what keeps the @NonNull fields
      // true.
      return new AdapterKswitchPlantDevicesBlindBinding((FrameLayout) rootView, autStopBckg, btnOptions, seekbarTargetValue, totalLayout, txtHubName, txtStatusValue, txtTargetValue);
    }
    // Turns the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
