/*
 * Wraps one inflated adapter_kswitch_ble_ssid row, a FrameLayout holding a selection image and an
 * SSID text, and exposes those children as typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by id and either returns a binding or throws, naming
 * the first id it could not find. The constructor is private and is called only after every lookup
 * has succeeded, so each field is non-null.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AdapterKswitchBleSsidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtSsid;

  private AdapterKswitchBleSsidBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSelected, @NonNull TextView txtSsid) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.txtSsid = txtSsid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchBleSsidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchBleSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root rather than the parent, while parent
    // still supplies layout params; attaching happens by hand next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_kswitch_ble_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchBleSsidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txt_ssid;
      TextView txtSsid = ViewBindings.findChildViewById(rootView, id);
      if (txtSsid == null) {
        break missingId;
      }

      return new AdapterKswitchBleSsidBinding((FrameLayout) rootView, imgSelected, txtSsid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
