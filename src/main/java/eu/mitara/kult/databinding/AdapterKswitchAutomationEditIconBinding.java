/*
 * Wraps a layout whose root is a single ImageView and exposes that view both as the binding root
 * and as the image field. inflate builds the view and hands it to bind, which wraps it without
 * looking up any children.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.mitara.kult.R;

public final class AdapterKswitchAutomationEditIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private AdapterKswitchAutomationEditIconBinding(@NonNull ImageView rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchAutomationEditIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchAutomationEditIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_kswitch_automation_edit_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchAutomationEditIconBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException naming rootView instead of failing later
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and rootView are the same object. The cast throws ClassCastException if the root is
    // not an ImageView.
    ImageView image = (ImageView) rootView;

    return new AdapterKswitchAutomationEditIconBinding((ImageView) rootView, image);
  }
}
