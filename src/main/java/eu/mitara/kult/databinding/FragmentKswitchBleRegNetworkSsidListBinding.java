/*
 * Wraps the inflated SSID-list screen and exposes its frame root plus four required children: a
 * confirm button, a close image, an empty-state layout and a recycler list. Callers get an
 * instance either from inflate, which builds the view tree and hands its root to bind, or by
 * calling bind on a tree they already hold. bind looks each child up by id in a fixed order and
 * throws on the first it cannot find, so a returned binding never holds a null view.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

public final class FragmentKswitchBleRegNetworkSsidListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutEmptyParent;

  @NonNull
  public final RecyclerView listSsids;

  private FragmentKswitchBleRegNetworkSsidListBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView imgClose, @NonNull LinearLayout layoutEmptyParent, @NonNull RecyclerView listSsids) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgClose = imgClose;
    this.layoutEmptyParent = layoutEmptyParent;
    this.listSsids = listSsids;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchBleRegNetworkSsidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from it, while attachment is
   * kept false here and done by addView below; attachToParent true therefore needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentKswitchBleRegNetworkSsidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_reg_network_ssid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleRegNetworkSsidListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this labeled block with id still holding the view it could not find;
    // for example, with btn_confirm present and img_close absent, id is R.id.img_close when
    // control reaches the throw.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_empty_parent;
      LinearLayout layoutEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyParent == null) {
        break missingId;
      }

      id = R.id.list_ssids;
      RecyclerView listSsids = ViewBindings.findChildViewById(rootView, id);
      if (listSsids == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a FrameLayout.
      return new FragmentKswitchBleRegNetworkSsidListBinding((FrameLayout) rootView, btnConfirm, imgClose, layoutEmptyParent, listSsids);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
