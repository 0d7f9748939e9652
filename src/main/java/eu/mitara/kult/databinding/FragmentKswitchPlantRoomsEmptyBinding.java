/*
 * Binds the root of fragment_kswitch_plant_rooms_empty, reached either from
 * FragmentKswitchPlantRoomsBinding through its include_empty view or by inflating it alone. bind
 * performs a single id lookup, for the create-room button, and reuses the root as layoutEmpty. It
 * matches FragmentKswitchPlantDevicesEmptyBinding except for the layout and the button id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Binding for fragment_kswitch_plant_rooms_empty: the rooms tab of a plant without rooms; layoutEmpty is the root.
 */
public final class FragmentKswitchPlantRoomsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root. If it is absent, bind throws with button_create_room_empty in the
   * message.
   */
  @NonNull
  public final Button buttonCreateRoomEmpty;

  /**
   * This is the root object under a second name, so it and getRoot() refer to the same view.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  private FragmentKswitchPlantRoomsEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCreateRoomEmpty, @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.buttonCreateRoomEmpty = buttonCreateRoomEmpty;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchPlantRoomsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchPlantRoomsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_plant_rooms_empty, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchPlantRoomsEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.button_create_room_empty;
      Button buttonCreateRoomEmpty = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateRoomEmpty == null) {
        break missingId;
      }

      // No lookup happens here. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout layoutEmpty = (LinearLayout) rootView;

      return new FragmentKswitchPlantRoomsEmptyBinding((LinearLayout) rootView, buttonCreateRoomEmpty, layoutEmpty);
    }
    // Only button_create_room_empty can be named here, because it is the only id searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
