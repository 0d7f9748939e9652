/*
 * Binds the not-configured screen layout to typed fields: its frame root, a configure button and a
 * close image. inflate builds the view tree and hands it to bind, which fetches both children by
 * id and throws a NullPointerException naming the first one absent, so callers either get both
 * views or no binding.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

public final class FragmentKswitchBleRegNotConfiguredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfigure;

  @NonNull
  public final ImageView imgClose;

  private FragmentKswitchBleRegNotConfiguredBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfigure, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnConfigure = btnConfigure;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root element have no parent to
   * resolve against, and the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentKswitchBleRegNotConfiguredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleRegNotConfiguredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_reg_not_configured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleRegNotConfiguredBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_configure then img_close; if both are missing, the message names
    // btn_configure because the block is left at the first failure.
    missingId: {
      id = R.id.btn_configure;
      Button btnConfigure = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigure == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new FragmentKswitchBleRegNotConfiguredBinding((FrameLayout) rootView, btnConfigure, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
