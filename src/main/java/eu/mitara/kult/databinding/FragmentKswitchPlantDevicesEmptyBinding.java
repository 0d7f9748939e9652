/*
 * Binds the root of fragment_kswitch_plant_devices_empty. FragmentKswitchPlantDevicesBinding
 * reaches it by calling bind on its include_empty view. Only the add-device button is looked up by
 * id. layoutEmpty is the root itself, so the two layout fields point at one object. inflate builds
 * the root unattached and then defers to bind.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of fragment_kswitch_plant_devices_empty: what shows when the plant has no devices.
 */
public final class FragmentKswitchPlantDevicesEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEmptyAddDevice;

  /**
   * Aliases rootView, so any change made through it applies to the whole sub-layout.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  private FragmentKswitchPlantDevicesEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEmptyAddDevice, @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.buttonEmptyAddDevice = buttonEmptyAddDevice;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchPlantDevicesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchPlantDevicesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_plant_devices_empty, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchPlantDevicesEmptyBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so an error here can name only button_empty_add_device.
    missingId: {
      id = R.id.button_empty_add_device;
      Button buttonEmptyAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmptyAddDevice == null) {
        break missingId;
      }

      // No lookup happens here: the root doubles as layoutEmpty. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout layoutEmpty = (LinearLayout) rootView;

      return new FragmentKswitchPlantDevicesEmptyBinding((LinearLayout) rootView, buttonEmptyAddDevice, layoutEmpty);
    }
    // Reached only when the button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
