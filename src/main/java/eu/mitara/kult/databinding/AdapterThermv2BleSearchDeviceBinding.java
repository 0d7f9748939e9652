/*
 * Gives typed access to the FrameLayout root and its single required text view in the
 * adapter_thermv2_ble_search_device layout. The inflate overloads inflate that layout and call
 * bind. bind either returns a binding with both views set or throws naming txt_device_name.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

/**
 * Instances are built only by bind, because the constructor is private.
 */
public final class AdapterThermv2BleSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtDeviceName;

  private AdapterThermv2BleSearchDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView txtDeviceName) {
    this.rootView = rootView;
    this.txtDeviceName = txtDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThermv2BleSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThermv2BleSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attaching is off here. The addView below
    // attaches it and fails with NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_thermv2_ble_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThermv2BleSearchDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_device_name;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      // Reached only when txt_device_name was found. A root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      return new AdapterThermv2BleSearchDeviceBinding((FrameLayout) rootView, txtDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
