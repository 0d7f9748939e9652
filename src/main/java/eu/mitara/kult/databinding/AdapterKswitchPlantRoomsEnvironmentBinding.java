/*
 * Gives typed access to the FrameLayout root and five child views of the
 * adapter_kswitch_plant_rooms_environment layout. The inflate overload without a parent delegates
 * to the one with a parent. That overload inflates the layout, optionally adds the root to the
 * parent, then passes it to bind. bind finds every required child before it calls the private
 * constructor, so a finished binding never holds a null view. A layout lacking any of the five ids
 * makes bind throw a NullPointerException naming that id.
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
 * Binding for adapter_kswitch_plant_rooms_environment: a room or group row, its photo under a gradient, its name, count and options button.
 */
public final class AdapterKswitchPlantRoomsEnvironmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final ImageView ivEnvironmentGradient;

  @NonNull
  public final ImageView ivEnvironmentPhoto;

  @NonNull
  public final TextView txtElementCount;

  @NonNull
  public final TextView txtRoomName;

  private AdapterKswitchPlantRoomsEnvironmentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnOptions, @NonNull ImageView ivEnvironmentGradient, @NonNull ImageView ivEnvironmentPhoto, @NonNull TextView txtElementCount, @NonNull TextView txtRoomName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.ivEnvironmentGradient = ivEnvironmentGradient;
    this.ivEnvironmentPhoto = ivEnvironmentPhoto;
    this.txtElementCount = txtElementCount;
    this.txtRoomName = txtRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantRoomsEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantRoomsEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and attachment happens on the next
    // line. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_rooms_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantRoomsEnvironmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order of lookups decides which id is reported when several are missing. With both
    // btn_options and txt_room_name absent, only btn_options is named.
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.iv_environment_gradient;
      ImageView ivEnvironmentGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivEnvironmentGradient == null) {
        break missingId;
      }

      id = R.id.iv_environment_photo;
      ImageView ivEnvironmentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEnvironmentPhoto == null) {
        break missingId;
      }

      id = R.id.txt_element_count;
      TextView txtElementCount = ViewBindings.findChildViewById(rootView, id);
      if (txtElementCount == null) {
        break missingId;
      }

      id = R.id.txt_room_name;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      // Reached only after all five children are found. The root is cast to FrameLayout here, so a
      // root of another type throws ClassCastException instead of the missing-view error.
      return new AdapterKswitchPlantRoomsEnvironmentBinding((FrameLayout) rootView, btnOptions, ivEnvironmentGradient, ivEnvironmentPhoto, txtElementCount, txtRoomName);
    }
    // The label and this local share a name but live in separate namespaces. id still holds the
    // last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
