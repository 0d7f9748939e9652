/*
 * Binds the fragment_kswitch_plant_rooms_list layout along the same inflate, bind and
 * private-constructor path. inflate builds the tree, bind finds six required children under the
 * ConstraintLayout root, and the constructor stores them. layoutList is not looked up: it is the
 * root cast to ConstraintLayout, so it and getRoot refer to one view. The first id that cannot be
 * found is reported in a NullPointerException.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.mitara.kult.R;

public final class FragmentKswitchPlantRoomsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCreateGroup;

  /**
   * Typed as ImageButton here, while the devices-list binding types its button_order as
   * AppCompatButton, so code handling both screens cannot assume one class for that id.
   */
  @NonNull
  public final ImageButton buttonOrder;

  @NonNull
  public final FloatingActionButton fabCreateRoom;

  @NonNull
  public final Guideline guidelineListEnd;

  @NonNull
  public final Guideline guidelineListStart;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final RecyclerView listRooms;

  private FragmentKswitchPlantRoomsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCreateGroup, @NonNull ImageButton buttonOrder,
      @NonNull FloatingActionButton fabCreateRoom, @NonNull Guideline guidelineListEnd,
      @NonNull Guideline guidelineListStart, @NonNull ConstraintLayout layoutList,
      @NonNull RecyclerView listRooms) {
    this.rootView = rootView;
    this.buttonCreateGroup = buttonCreateGroup;
    this.buttonOrder = buttonOrder;
    this.fabCreateRoom = fabCreateRoom;
    this.guidelineListEnd = guidelineListEnd;
    this.guidelineListStart = guidelineListStart;
    this.layoutList = layoutList;
    this.listRooms = listRooms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchPlantRoomsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching happens afterwards through
   * addView, which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentKswitchPlantRoomsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_plant_rooms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, since both layoutList and the constructor's first argument
   * are casts of rootView.
   */
  @NonNull
  public static FragmentKswitchPlantRoomsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in source order, and list_rooms is checked last, so a missing list is reported
    // only when the five earlier views all exist.
    missingId: {
      id = R.id.button_create_group;
      Button buttonCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateGroup == null) {
        break missingId;
      }

      id = R.id.button_order;
      ImageButton buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.fab_create_room;
      FloatingActionButton fabCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateRoom == null) {
        break missingId;
      }

      id = R.id.guideline_list_end;
      Guideline guidelineListEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineListEnd == null) {
        break missingId;
      }

      id = R.id.guideline_list_start;
      Guideline guidelineListStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineListStart == null) {
        break missingId;
      }

      // Uses the root directly, because the child search does not test rootView itself.
      ConstraintLayout layoutList = (ConstraintLayout) rootView;

      id = R.id.list_rooms;
      RecyclerView listRooms = ViewBindings.findChildViewById(rootView, id);
      if (listRooms == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; layoutList and the first argument are the
      // same object.
      return new FragmentKswitchPlantRoomsListBinding((ConstraintLayout) rootView, buttonCreateGroup,
          buttonOrder, fabCreateRoom, guidelineListEnd, guidelineListStart, layoutList, listRooms);
    }
    // Converts the id of the failed lookup into its resource name so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
