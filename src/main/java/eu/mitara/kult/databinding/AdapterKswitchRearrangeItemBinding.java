/*
 * Binds a layout with a FrameLayout root and three children: an ImageButton, an ImageView and a
 * TextView. Each is found by id in bind and held in a final public field. Both inflate overloads
 * go through bind, so every creation path shares the same lookup and the same failure on a missing
 * view.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class AdapterKswitchRearrangeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonDrag;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textName;

  /**
   * Reachable only from bind, after each of the three views has been found.
   */
  private AdapterKswitchRearrangeItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonDrag, @NonNull ImageView imgIcon, @NonNull TextView textName) {
    this.rootView = rootView;
    this.buttonDrag = buttonDrag;
    this.imgIcon = imgIcon;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchRearrangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchRearrangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so that root stays the inflated view
    // itself. Asked to attach, LayoutInflater would return the parent instead. The parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_kswitch_rearrange_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchRearrangeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run button_drag, then img_icon, then text_name. If more than one is absent, only the
    // first in this order is reported.
    missingId: {
      id = R.id.button_drag;
      ImageButton buttonDrag = ViewBindings.findChildViewById(rootView, id);
      if (buttonDrag == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; otherwise
      // ClassCastException is thrown after all three children were found.
      return new AdapterKswitchRearrangeItemBinding((FrameLayout) rootView, buttonDrag, imgIcon,
          textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
