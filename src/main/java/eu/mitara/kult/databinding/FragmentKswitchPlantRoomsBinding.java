/*
 * Binds the rooms tab, fragment_kswitch_plant_rooms, whose FrameLayout root holds two included
 * sub-layouts. bind finds include_empty and include_list below the root and passes each to its
 * nested binding's bind, keeping both results. It has the same shape as
 * FragmentKswitchPlantDevicesBinding, with the rooms bindings in place of the devices ones. The
 * inflate overloads only create the root, attach it on request and call bind.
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
 * Binding for fragment_kswitch_plant_rooms: the rooms tab, with its empty state and its list included.
 */
public final class FragmentKswitchPlantRoomsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its layoutEmpty is the included view itself, because
   * FragmentKswitchPlantRoomsEmptyBinding.bind casts its root to fill it.
   */
  @NonNull
  public final FragmentKswitchPlantRoomsEmptyBinding includeEmpty;

  @NonNull
  public final FragmentKswitchPlantRoomsListBinding includeList;

  private FragmentKswitchPlantRoomsBinding(@NonNull FrameLayout rootView, @NonNull FragmentKswitchPlantRoomsEmptyBinding includeEmpty, @NonNull FragmentKswitchPlantRoomsListBinding includeList) {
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
  public static FragmentKswitchPlantRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchPlantRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_plant_rooms, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchPlantRoomsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // This can throw. A missing button_create_room_empty inside the include is reported by the
      // nested bind, before include_list is checked.
      FragmentKswitchPlantRoomsEmptyBinding binding_includeEmpty = FragmentKswitchPlantRoomsEmptyBinding.bind(includeEmpty);

      id = R.id.include_list;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      // If the nested bind fails, it raises its own exception, not the one below.
      FragmentKswitchPlantRoomsListBinding binding_includeList = FragmentKswitchPlantRoomsListBinding.bind(includeList);

      // The FrameLayout cast runs last. A root of another class throws ClassCastException after
      // both nested bindings were built.
      return new FragmentKswitchPlantRoomsBinding((FrameLayout) rootView, binding_includeEmpty, binding_includeList);
    }
    // id is include_empty or include_list, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
