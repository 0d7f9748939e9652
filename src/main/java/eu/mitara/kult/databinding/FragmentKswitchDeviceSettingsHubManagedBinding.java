/*
 * Binds the hub-managed settings form to its linear root and three required children: an image
 * button and the device name value and label text views. inflate creates the tree from the layout
 * and passes it to bind, which resolves the three ids in order and throws a NullPointerException
 * naming the first one absent.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of fragment_kswitch_device_settings_hub_managed: the settings form of a hub-managed device.
 */
public final class FragmentKswitchDeviceSettingsHubManagedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same R.id.button_edit_device_name constant is used by the blind, probe and scene settings
   * bindings; each looks it up only below its own root, so the shared id does not mix views across
   * screens.
   */
  @NonNull
  public final ImageButton buttonEditDeviceName;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceNameLabel;

  private FragmentKswitchDeviceSettingsHubManagedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonEditDeviceName, @NonNull TextView textDeviceName, @NonNull TextView textDeviceNameLabel) {
    this.rootView = rootView;
    this.buttonEditDeviceName = buttonEditDeviceName;
    this.textDeviceName = textDeviceName;
    this.textDeviceNameLabel = textDeviceNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsHubManagedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflating, so parent must be
   * non-null in that case; with false, parent only supplies layout params.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsHubManagedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings_hub_managed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsHubManagedBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only text_device_name_label is missing, the first two lookups succeed and id
    // holds R.id.text_device_name_label at the throw.
    missingId: {
      id = R.id.button_edit_device_name;
      ImageButton buttonEditDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditDeviceName == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_device_name_label;
      TextView textDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceNameLabel == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a LinearLayout.
      return new FragmentKswitchDeviceSettingsHubManagedBinding((LinearLayout) rootView, buttonEditDeviceName, textDeviceName, textDeviceNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
