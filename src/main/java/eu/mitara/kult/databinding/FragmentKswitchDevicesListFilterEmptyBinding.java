/*
 * Wraps the root of fragment_kswitch_devices_list_filter_empty in a typed holder. Both inflate
 * overloads end in bind, which looks up no child. Instead it casts the root to LinearLayout and
 * exposes that one object twice: as getRoot() and as layoutFilterEmpty.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.mitara.kult.R;

/**
 * Holds the views of fragment_kswitch_devices_list_filter_empty: what shows when the filters hide every device.
 */
public final class FragmentKswitchDevicesListFilterEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout layoutFilterEmpty;

  private FragmentKswitchDevicesListFilterEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFilterEmpty) {
    this.rootView = rootView;
    this.layoutFilterEmpty = layoutFilterEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchDevicesListFilterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchDevicesListFilterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from it, but attach is false.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_kswitch_devices_list_filter_empty, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchDevicesListFilterEmptyBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout layoutFilterEmpty = (LinearLayout) rootView;
    return new FragmentKswitchDevicesListFilterEmptyBinding((LinearLayout) rootView, layoutFilterEmpty);
  }
}
