/*
 * Binds the devices tab, fragment_kswitch_plant_devices: a FrameLayout root holding two included
 * sub-layouts. bind finds each include by id and hands it to the nested binding's own bind. A
 * successful result therefore carries a full FragmentKswitchPlantDevicesEmptyBinding and a full
 * FragmentKswitchPlantDevicesListBinding. The inflate overloads create the root unattached,
 * optionally add it to a parent, then call bind.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of fragment_kswitch_plant_devices: the devices tab, with its empty state and its list.
 */
public final class FragmentKswitchPlantDevicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the view carrying include_empty. That view's own children are checked by the nested
   * bind.
   */
  @NonNull
  public final FragmentKswitchPlantDevicesEmptyBinding includeEmpty;

  @NonNull
  public final FragmentKswitchPlantDevicesListBinding includeList;

  private FragmentKswitchPlantDevicesBinding(@NonNull FrameLayout rootView, @NonNull FragmentKswitchPlantDevicesEmptyBinding includeEmpty, @NonNull FragmentKswitchPlantDevicesListBinding includeList) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeList = includeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchPlantDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchPlantDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_plant_devices, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchPlantDevicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_empty;
      // Only the include's root is located here. Its children are resolved by the nested bind.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // This runs before include_list is looked up. A failure inside the empty sub-layout
      // therefore surfaces even when include_list is also absent.
      FragmentKswitchPlantDevicesEmptyBinding binding_includeEmpty = FragmentKswitchPlantDevicesEmptyBinding.bind(includeEmpty);

      id = R.id.include_list;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      // If the nested bind fails, it throws its own exception, not the one below.
      FragmentKswitchPlantDevicesListBinding binding_includeList = FragmentKswitchPlantDevicesListBinding.bind(includeList);

      return new FragmentKswitchPlantDevicesBinding((FrameLayout) rootView, binding_includeEmpty, binding_includeList);
    }
    // The ids are tried in the order include_empty, then include_list. The first one not found is
    // named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
