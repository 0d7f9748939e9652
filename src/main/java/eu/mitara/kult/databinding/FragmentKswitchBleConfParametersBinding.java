/*
 * Gives typed access to the FrameLayout root and three child views of the
 * fragment_kswitch_ble_conf_parameters layout. Either inflate overload inflates that layout,
 * optionally adds the root to a parent, and calls bind. bind checks btn_confirm, img_close and
 * layout_form in turn and creates the binding only when all are present. The first absent one is
 * reported by resource name in a NullPointerException.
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

public final class FragmentKswitchBleConfParametersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView imgClose;

  /**
   * A separate FrameLayout child found by id layout_form, not the root. bind fails if it is
   * absent.
   */
  @NonNull
  public final FrameLayout layoutForm;

  private FragmentKswitchBleConfParametersBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView imgClose, @NonNull FrameLayout layoutForm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgClose = imgClose;
    this.layoutForm = layoutForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchBleConfParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleConfParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off during inflation so that the parent only sets layout params. A null parent
    // with attachToParent true makes the addView below throw.
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_conf_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleConfParametersBinding bind(@NonNull View rootView) {
    int id;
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

      // The lookup is typed by this assignment. A non-FrameLayout view under layout_form throws
      // ClassCastException rather than the missing-view error.
      id = R.id.layout_form;
      FrameLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      return new FragmentKswitchBleConfParametersBinding((FrameLayout) rootView, btnConfirm, imgClose, layoutForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
