/*
 * Binds fragment_kswitch_rooms_room, the editor for one room. It holds the name field, a photo
 * with set and remove buttons, a devices area with a RecyclerView, and a save button. The inflate
 * overloads produce the root and pass it to bind, which resolves seven child ids in alphabetical
 * order and throws at the first absent one. Nothing in this class sets adapters, listeners or
 * images; it only holds the views for whoever inflates it.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Binding for fragment_kswitch_rooms_room: a room's name, photo, its device rows and the device choice, and the save button.
 */
public final class FragmentKswitchRoomsRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRoomPhoto;

  /**
   * A view of its own, separate from buttonRoomPhoto. Both must exist for bind to succeed.
   */
  @NonNull
  public final Button buttonRoomPhotoRemove;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editRoomName;

  /**
   * Only referenced here. This class loads no image into it.
   */
  @NonNull
  public final ImageView imgRoomPhoto;

  /**
   * layoutDevices and listRoomDevices are looked up by separate ids below the root, so bind makes
   * no assumption about whether one sits inside the other.
   */
  @NonNull
  public final LinearLayout layoutDevices;

  /**
   * This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listRoomDevices;

  private FragmentKswitchRoomsRoomBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRoomPhoto, @NonNull Button buttonRoomPhotoRemove, @NonNull Button buttonSave, @NonNull EditText editRoomName, @NonNull ImageView imgRoomPhoto, @NonNull LinearLayout layoutDevices, @NonNull RecyclerView listRoomDevices) {
    this.rootView = rootView;
    this.buttonRoomPhoto = buttonRoomPhoto;
    this.buttonRoomPhotoRemove = buttonRoomPhotoRemove;
    this.buttonSave = buttonSave;
    this.editRoomName = editRoomName;
    this.imgRoomPhoto = imgRoomPhoto;
    this.layoutDevices = layoutDevices;
    this.listRoomDevices = listRoomDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchRoomsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchRoomsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view to it is done separately.
    View root = inflater.inflate(R.layout.fragment_kswitch_rooms_room, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchRoomsRoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The seven ids are checked in sequence. For example, a layout lacking both img_room_photo and
    // list_room_devices reports img_room_photo, the fifth, because id still holds it at the break.
    missingId: {
      id = R.id.button_room_photo;
      // The generic lookup casts to the variable's type. A view of another class under this id
      // throws ClassCastException instead of breaking out.
      Button buttonRoomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoomPhoto == null) {
        break missingId;
      }

      id = R.id.button_room_photo_remove;
      Button buttonRoomPhotoRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoomPhotoRemove == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_room_name;
      EditText editRoomName = ViewBindings.findChildViewById(rootView, id);
      if (editRoomName == null) {
        break missingId;
      }

      id = R.id.img_room_photo;
      ImageView imgRoomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomPhoto == null) {
        break missingId;
      }

      id = R.id.layout_devices;
      LinearLayout layoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevices == null) {
        break missingId;
      }

      id = R.id.list_room_devices;
      // This is the seventh and last lookup. Passing it means every field below is non-null.
      RecyclerView listRoomDevices = ViewBindings.findChildViewById(rootView, id);
      if (listRoomDevices == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now. A root of another class throws
      // ClassCastException even though every child was found.
      return new FragmentKswitchRoomsRoomBinding((LinearLayout) rootView, buttonRoomPhoto, buttonRoomPhotoRemove, buttonSave, editRoomName, imgRoomPhoto, layoutDevices, listRoomDevices);
    }
    // Turns the id left in place by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
