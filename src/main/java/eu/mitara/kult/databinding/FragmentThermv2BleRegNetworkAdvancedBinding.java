/*
 * Binds the advanced network settings layout: a FrameLayout root with a confirm button, a close
 * image, DHCP and auto-DNS switches, and five text inputs for IP address, subnet mask, gateway and
 * two DNS servers. inflate produces the tree and passes it to bind. bind looks up the nine
 * children in a fixed order and either returns an instance holding all of them or throws, naming
 * the first one missing. The object holds only these view references.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

/**
 * Typed view holder for fragment_thermv2_ble_reg_network_advanced; every public field is non-null
 * once bind returns, because bind throws instead of passing a null.
 */
public final class FragmentThermv2BleRegNetworkAdvancedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SwitchCompat switchAutoDns;

  @NonNull
  public final SwitchCompat switchDhcp;

  @NonNull
  public final TextInputEditText tietDns1;

  @NonNull
  public final TextInputEditText tietDns2;

  @NonNull
  public final TextInputEditText tietGateway;

  @NonNull
  public final TextInputEditText tietIpAddress;

  @NonNull
  public final TextInputEditText tietSubnetMask;

  /**
   * Private: bind is the sole caller and passes views it has already checked.
   */
  private FragmentThermv2BleRegNetworkAdvancedBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView imgClose, @NonNull SwitchCompat switchAutoDns, @NonNull SwitchCompat switchDhcp, @NonNull TextInputEditText tietDns1, @NonNull TextInputEditText tietDns2, @NonNull TextInputEditText tietGateway, @NonNull TextInputEditText tietIpAddress, @NonNull TextInputEditText tietSubnetMask) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgClose = imgClose;
    this.switchAutoDns = switchAutoDns;
    this.switchDhcp = switchDhcp;
    this.tietDns1 = tietDns1;
    this.tietDns2 = tietDns2;
    this.tietGateway = tietGateway;
    this.tietIpAddress = tietIpAddress;
    this.tietSubnetMask = tietSubnetMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), which returns a detached view with no layout
   * params derived from a parent.
   */
  @NonNull
  public static FragmentThermv2BleRegNetworkAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermv2BleRegNetworkAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the call returns the layout root rather than parent;
    // addView attaches it afterwards and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_thermv2_ble_reg_network_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermv2BleRegNetworkAdvancedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still holds that id, which the exception
    // message then names.
    int id;
    // Nine lookups run in field order; if tiet_dns1 and tiet_gateway are both missing, tiet_dns1
    // is reported because it is checked first.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the descendants of rootView, never rootView itself.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.switch_auto_dns;
      SwitchCompat switchAutoDns = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoDns == null) {
        break missingId;
      }

      id = R.id.switch_dhcp;
      SwitchCompat switchDhcp = ViewBindings.findChildViewById(rootView, id);
      if (switchDhcp == null) {
        break missingId;
      }

      id = R.id.tiet_dns1;
      TextInputEditText tietDns1 = ViewBindings.findChildViewById(rootView, id);
      if (tietDns1 == null) {
        break missingId;
      }

      id = R.id.tiet_dns2;
      TextInputEditText tietDns2 = ViewBindings.findChildViewById(rootView, id);
      if (tietDns2 == null) {
        break missingId;
      }

      id = R.id.tiet_gateway;
      TextInputEditText tietGateway = ViewBindings.findChildViewById(rootView, id);
      if (tietGateway == null) {
        break missingId;
      }

      id = R.id.tiet_ip_address;
      TextInputEditText tietIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tietIpAddress == null) {
        break missingId;
      }

      id = R.id.tiet_subnet_mask;
      TextInputEditText tietSubnetMask = ViewBindings.findChildViewById(rootView, id);
      if (tietSubnetMask == null) {
        break missingId;
      }

      return new FragmentThermv2BleRegNetworkAdvancedBinding((FrameLayout) rootView, btnConfirm, imgClose, switchAutoDns, switchDhcp, tietDns1, tietDns2, tietGateway, tietIpAddress, tietSubnetMask);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
