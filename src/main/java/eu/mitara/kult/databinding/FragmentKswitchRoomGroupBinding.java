/*
 * Binds fragment_kswitch_room_group: a LinearLayout holding a group title, an edit button and a
 * container for the group's rooms. bind resolves button_edit_group, layout_rooms and
 * text_group_name in that order and stops at the first absent one. inflate creates the root
 * unattached, adds it to the parent on request, then calls bind. The root is exposed only through
 * getRoot(), not as a separate public field.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Binding for fragment_kswitch_room_group: a group's name, its rooms and the edit button.
 */
public final class FragmentKswitchRoomGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEditGroup;

  /**
   * A LinearLayout container. This class only holds the reference and adds no children to it.
   */
  @NonNull
  public final LinearLayout layoutRooms;

  @NonNull
  public final TextView textGroupName;

  private FragmentKswitchRoomGroupBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEditGroup, @NonNull LinearLayout layoutRooms, @NonNull TextView textGroupName) {
    this.rootView = rootView;
    this.buttonEditGroup = buttonEditGroup;
    this.layoutRooms = layoutRooms;
    this.textGroupName = textGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchRoomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchRoomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets layout params be built from it without adding
    // the view yet.
    View root = inflater.inflate(R.layout.fragment_kswitch_room_group, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchRoomGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.button_edit_group;
      // This is the first check. If button_edit_group is missing, layout_rooms and text_group_name
      // are never searched.
      Button buttonEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditGroup == null) {
        break missingId;
      }

      id = R.id.layout_rooms;
      // layout_rooms is also used by FragmentKswitchRoomGroupEditBinding. The lookup is confined
      // to this root, so each binding finds the view in its own tree.
      LinearLayout layoutRooms = ViewBindings.findChildViewById(rootView, id);
      if (layoutRooms == null) {
        break missingId;
      }

      id = R.id.text_group_name;
      // This is the last check. Reaching the constructor means all three views were found.
      TextView textGroupName = ViewBindings.findChildViewById(rootView, id);
      if (textGroupName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentKswitchRoomGroupBinding((LinearLayout) rootView, buttonEditGroup, layoutRooms, textGroupName);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
