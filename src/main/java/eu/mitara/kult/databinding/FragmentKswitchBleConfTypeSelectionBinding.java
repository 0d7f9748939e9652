/*
 * Gives typed access to the FrameLayout root, a close image and a list view of the
 * fragment_kswitch_ble_conf_type_selection layout. Both inflate overloads inflate that layout and
 * pass the root to bind. bind finds img_close and then list_types before the private constructor
 * runs. If either is missing, bind throws a NullPointerException with that id's resource name.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

public final class FragmentKswitchBleConfTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ListView listTypes;

  private FragmentKswitchBleConfTypeSelectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose, @NonNull ListView listTypes) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.listTypes = listTypes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchBleConfTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleConfTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the explicit addView does the attaching.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_conf_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleConfTypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // If img_close was found but this lookup returns null, id already equals list_types, and
      // that is the name reported.
      id = R.id.list_types;
      ListView listTypes = ViewBindings.findChildViewById(rootView, id);
      if (listTypes == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens only after both children are found.
      return new FragmentKswitchBleConfTypeSelectionBinding((FrameLayout) rootView, imgClose, listTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
