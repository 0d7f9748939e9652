/*
 * Binds fragment_kswitch_room_group_edit, the form for naming a group and choosing its rooms. The
 * inflate overloads create the root, attach it when asked and call bind. bind finds button_save,
 * edit_group_name and layout_rooms beneath the root, in that order. Any absent view ends bind with
 * a NullPointerException naming it, so a returned binding has all three fields non-null.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Binding for fragment_kswitch_room_group_edit: a group's name, the rooms to choose from and the save button.
 */
public final class FragmentKswitchRoomGroupEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * This holds the view only. The binding keeps no copy of the typed text.
   */
  @NonNull
  public final EditText editGroupName;

  /**
   * Found by the same id as in FragmentKswitchRoomGroupBinding, but inside this layout's own root.
   */
  @NonNull
  public final LinearLayout layoutRooms;

  private FragmentKswitchRoomGroupEditBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave, @NonNull EditText editGroupName, @NonNull LinearLayout layoutRooms) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editGroupName = editGroupName;
    this.layoutRooms = layoutRooms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchRoomGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchRoomGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_kswitch_room_group_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchRoomGroupEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.button_save;
      // button_save is also used by FragmentKswitchRoomsRoomBinding and
      // FragmentKswitchSceneSettingsBinding. Because the search stays under this root, the layouts
      // do not mix up their buttons.
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_group_name;
      // The variable type drives the cast. A view with this id that is not an EditText throws
      // ClassCastException.
      EditText editGroupName = ViewBindings.findChildViewById(rootView, id);
      if (editGroupName == null) {
        break missingId;
      }

      id = R.id.layout_rooms;
      LinearLayout layoutRooms = ViewBindings.findChildViewById(rootView, id);
      if (layoutRooms == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all three lookups succeed.
      return new FragmentKswitchRoomGroupEditBinding((LinearLayout) rootView, buttonSave, editGroupName, layoutRooms);
    }
    // The name is one of button_save, edit_group_name or layout_rooms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
