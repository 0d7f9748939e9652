/*
 * Gives typed access to the FrameLayout root and three child views of the
 * fragment_kswitch_ble_reg_action layout. Either inflate overload inflates that layout and calls
 * bind. bind finds btn_action, btn_debug and img_close in that order, then builds the binding. A
 * missing one ends it with a NullPointerException naming that id.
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

public final class FragmentKswitchBleRegActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ImageView imgClose;

  private FragmentKswitchBleRegActionBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction, @NonNull Button btnDebug, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnDebug = btnDebug;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchBleRegActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleRegActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching off gives the root the parent's layout params. Attaching
    // happens in addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_reg_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleRegActionBinding bind(@NonNull View rootView) {
    int id;
    // Suppose btn_debug is absent and img_close is too. The search stops at btn_debug, so only
    // btn_debug is named.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException here.
      return new FragmentKswitchBleRegActionBinding((FrameLayout) rootView, btnAction, btnDebug, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
