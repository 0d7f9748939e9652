/*
 * Binds the registration result layout: a FrameLayout root with a close button, a close image, a
 * result image and a title TextView. bind finds the four children by id in order and returns them
 * in one object with final fields, or throws naming the first one absent.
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

/**
 * Typed references to fragment_thermv2_ble_reg_result; all fields are final and set once by the
 * private constructor.
 */
public final class FragmentThermv2BleRegResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final TextView textResultTitle;

  private FragmentThermv2BleRegResultBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose, @NonNull ImageView imgClose, @NonNull ImageView imgResult, @NonNull TextView textResultTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgClose = imgClose;
    this.imgResult = imgResult;
    this.textResultTitle = textResultTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThermv2BleRegResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermv2BleRegResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind gets the layout root; addView attaches it when
    // requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_thermv2_ble_reg_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermv2BleRegResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    // If both img_result and text_result_title are missing, img_result is reported, since it is
    // checked first.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_result;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.text_result_title;
      TextView textResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResultTitle == null) {
        break missingId;
      }

      return new FragmentThermv2BleRegResultBinding((FrameLayout) rootView, btnClose, imgClose, imgResult, textResultTitle);
    }
    // Runs only after a break; id then holds the unresolved view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
