/*
 * Gives typed access to the views of the adapter_kswitch_plant_devices_scene layout. Either
 * inflate overload builds the view tree from that layout and hands the root to bind. bind looks up
 * each required child by id, and only then calls the private constructor. A binding is therefore
 * never built with a missing child. The first absent id ends binding with a NullPointerException
 * that names that id's resource name.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of adapter_kswitch_plant_devices_scene: a scene button row.
 */
public final class AdapterKswitchPlantDevicesSceneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final Button btnScene1;

  @NonNull
  public final Button btnScene2;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView txtHubName;

  private AdapterKswitchPlantDevicesSceneBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnOptions, @NonNull Button btnScene1, @NonNull Button btnScene2, @NonNull FrameLayout totalLayout, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.btnScene1 = btnScene1;
    this.btnScene2 = btnScene2;
    this.totalLayout = totalLayout;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantDevicesSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_scene_1;
      Button btnScene1 = ViewBindings.findChildViewById(rootView, id);
      if (btnScene1 == null) {
        break missingId;
      }

      id = R.id.btn_scene_2;
      Button btnScene2 = ViewBindings.findChildViewById(rootView, id);
      if (btnScene2 == null) {
        break missingId;
      }

      // This cast runs before the txt_hub_name lookup. A root that is not a FrameLayout therefore
      // throws ClassCastException even when that child is also missing.
      FrameLayout totalLayout = (FrameLayout) rootView;

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      return new AdapterKswitchPlantDevicesSceneBinding((FrameLayout) rootView, btnOptions, btnScene1, btnScene2, totalLayout, txtHubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
