/*
 * Binds the main network setup layout: a FrameLayout root holding a confirm button,
 * advanced-settings and SSID-list buttons, a close image, and SSID and password text inputs. Calls
 * go through inflate to bind, which requires all six children and throws on the first one it
 * cannot find. Otherwise every field is set and non-null.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

/**
 * Typed references to the fragment_thermv2_ble_reg_network_main views; rootView is reached only
 * through getRoot.
 */
public final class FragmentThermv2BleRegNetworkMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button buttonAdvancedSettings;

  @NonNull
  public final Button buttonSsidList;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextInputEditText tietPassword;

  @NonNull
  public final TextInputEditText tietSsid;

  private FragmentThermv2BleRegNetworkMainBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm, @NonNull Button buttonAdvancedSettings, @NonNull Button buttonSsidList, @NonNull ImageView imgClose, @NonNull TextInputEditText tietPassword, @NonNull TextInputEditText tietSsid) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.buttonAdvancedSettings = buttonAdvancedSettings;
    this.buttonSsidList = buttonSsidList;
    this.imgClose = imgClose;
    this.tietPassword = tietPassword;
    this.tietSsid = tietSsid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThermv2BleRegNetworkMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the view is returned detached, with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermv2BleRegNetworkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root; addView attaches it only on
    // request and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_thermv2_ble_reg_network_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermv2BleRegNetworkMainBinding bind(@NonNull View rootView) {
    // Receives each id just before its lookup, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run btn_confirm, button_advanced_settings, button_ssid_list, img_close,
    // tiet_password, tiet_ssid; a layout lacking both img_close and tiet_ssid reports img_close.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_advanced_settings;
      Button buttonAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.button_ssid_list;
      Button buttonSsidList = ViewBindings.findChildViewById(rootView, id);
      if (buttonSsidList == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tiet_password;
      TextInputEditText tietPassword = ViewBindings.findChildViewById(rootView, id);
      if (tietPassword == null) {
        break missingId;
      }

      id = R.id.tiet_ssid;
      TextInputEditText tietSsid = ViewBindings.findChildViewById(rootView, id);
      if (tietSsid == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // FrameLayout.
      return new FragmentThermv2BleRegNetworkMainBinding((FrameLayout) rootView, btnConfirm, buttonAdvancedSettings, buttonSsidList, imgClose, tietPassword, tietSsid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
