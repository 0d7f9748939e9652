/*
 * Binds the fragment_kswitch_plant_devices_list layout. inflate builds the tree, bind resolves
 * each required view beneath a ConstraintLayout root, and the private constructor stores them.
 * Unlike a flat binding, it wraps an included sub-layout in its own
 * FragmentKswitchDevicesListFilterEmptyBinding instead of keeping it as a View. Its layoutList
 * field is the root itself rather than a child. A missing view ends in a NullPointerException
 * naming the id that failed first.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.mitara.kult.R;

public final class FragmentKswitchPlantDevicesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonFilter;

  @NonNull
  public final AppCompatButton buttonOrder;

  @NonNull
  public final FloatingActionButton fabAddDevice;

  @NonNull
  public final Guideline guidelineListEnd;

  @NonNull
  public final Guideline guidelineListStart;

  /**
   * Typed as the included layout's binding rather than as a View, so callers reach the included
   * views through that object's fields and its getRoot.
   */
  @NonNull
  public final FragmentKswitchDevicesListFilterEmptyBinding includeFilterEmpty;

  @NonNull
  public final FrameLayout layoutFilterEmptyParent;

  /**
   * Always the same object as rootView, so layout changes made through either field affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final RecyclerView listDevices;

  private FragmentKswitchPlantDevicesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonFilter, @NonNull AppCompatButton buttonOrder,
      @NonNull FloatingActionButton fabAddDevice, @NonNull Guideline guidelineListEnd,
      @NonNull Guideline guidelineListStart,
      @NonNull FragmentKswitchDevicesListFilterEmptyBinding includeFilterEmpty,
      @NonNull FrameLayout layoutFilterEmptyParent, @NonNull ConstraintLayout layoutList,
      @NonNull RecyclerView listDevices) {
    this.rootView = rootView;
    this.buttonFilter = buttonFilter;
    this.buttonOrder = buttonOrder;
    this.fabAddDevice = fabAddDevice;
    this.guidelineListEnd = guidelineListEnd;
    this.guidelineListStart = guidelineListStart;
    this.includeFilterEmpty = includeFilterEmpty;
    this.layoutFilterEmptyParent = layoutFilterEmptyParent;
    this.layoutList = layoutList;
    this.listDevices = listDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchPlantDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the same inflate-then-attach order as the other bindings: parent only supplies layout
   * params, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentKswitchPlantDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_plant_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, because both layoutList and the constructor's first argument
   * are casts of rootView.
   */
  @NonNull
  public static FragmentKswitchPlantDevicesListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.button_filter;
      AppCompatButton buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_order;
      AppCompatButton buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.fab_add_device;
      FloatingActionButton fabAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDevice == null) {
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

      // The include is first found as a plain view by its id under this root, like any other
      // required child.
      id = R.id.include_filter_empty;
      View includeFilterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeFilterEmpty == null) {
        break missingId;
      }
      // The found view is passed to the included layout's bind, and the resulting object, not the
      // raw view, is what gets stored. This happens before layout_filter_empty_parent and
      // list_devices are checked.
      FragmentKswitchDevicesListFilterEmptyBinding binding_includeFilterEmpty = FragmentKswitchDevicesListFilterEmptyBinding.bind(includeFilterEmpty);

      id = R.id.layout_filter_empty_parent;
      FrameLayout layoutFilterEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterEmptyParent == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches beneath the view
      // it starts from and skips that view itself.
      ConstraintLayout layoutList = (ConstraintLayout) rootView;

      id = R.id.list_devices;
      RecyclerView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the first argument and layoutList are the
      // same rootView.
      return new FragmentKswitchPlantDevicesListBinding((ConstraintLayout) rootView, buttonFilter,
          buttonOrder, fabAddDevice, guidelineListEnd, guidelineListStart,
          binding_includeFilterEmpty, layoutFilterEmptyParent, layoutList, listDevices);
    }
    // id holds the step that failed. For example, if both buttons were found but the FAB was not,
    // it is R.id.fab_add_device, and that id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
