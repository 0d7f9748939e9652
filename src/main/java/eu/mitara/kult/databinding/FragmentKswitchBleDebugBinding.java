/*
 * Gives typed access to the FrameLayout root and five child views of the
 * fragment_kswitch_ble_debug layout. Both inflate overloads inflate that layout and hand the root
 * to bind. bind checks the five ids in a fixed order and builds the binding through the private
 * constructor only if every one is found. When a child is missing, it throws a
 * NullPointerException naming the first absent id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

public final class FragmentKswitchBleDebugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNextMessage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtWifiLevel;

  private FragmentKswitchBleDebugBinding(@NonNull FrameLayout rootView, @NonNull Button btnNextMessage, @NonNull Button btnRefresh, @NonNull ImageView imgClose, @NonNull TextView txtMsg, @NonNull TextView txtWifiLevel) {
    this.rootView = rootView;
    this.btnNextMessage = btnNextMessage;
    this.btnRefresh = btnRefresh;
    this.imgClose = imgClose;
    this.txtMsg = txtMsg;
    this.txtWifiLevel = txtWifiLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no layout params until a container adds
   * it.
   */
  @NonNull
  public static FragmentKswitchBleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView below attaches the root
    // and fails with NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleDebugBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving its id in id. If btn_refresh and txt_msg were both
    // missing, btn_refresh alone would be named, because txt_msg is never searched.
    missingId: {
      id = R.id.btn_next_message;
      Button btnNextMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMessage == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_wifi_level;
      TextView txtWifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiLevel == null) {
        break missingId;
      }

      // Reached only when all five children exist. A root of another class then throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentKswitchBleDebugBinding((FrameLayout) rootView, btnNextMessage, btnRefresh, imgClose, txtMsg, txtWifiLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
