/*
 * Binds the plant scenes list layout to typed fields, so callers reach its views without doing
 * their own lookups. Callers either inflate the layout, which passes the new tree to bind, or pass
 * an already inflated root straight to bind. bind finds every required child by id. Only when all
 * of them are present does it call the private constructor, so no returned instance has a null
 * field. The root view also serves as layoutList, so both fields refer to one ConstraintLayout.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentKswitchPlantScenesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOrder;

  @NonNull
  public final FloatingActionButton fabCreateScene;

  @NonNull
  public final Guideline guidelineListEnd;

  @NonNull
  public final Guideline guidelineListStart;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final RecyclerView listScenes;

  private FragmentKswitchPlantScenesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonOrder, @NonNull FloatingActionButton fabCreateScene,
      @NonNull Guideline guidelineListEnd, @NonNull Guideline guidelineListStart,
      @NonNull ConstraintLayout layoutList, @NonNull RecyclerView listScenes) {
    this.rootView = rootView;
    this.buttonOrder = buttonOrder;
    this.fabCreateScene = fabCreateScene;
    this.guidelineListEnd = guidelineListEnd;
    this.guidelineListStart = guidelineListStart;
    this.layoutList = layoutList;
    this.listScenes = listScenes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchPlantScenesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in the
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchPlantScenesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_plant_scenes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchPlantScenesListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found. For example, if button_order is found but fab_create_scene is not, the message
      // is built from fab_create_scene.
      id = R.id.button_order;
      AppCompatButton buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.fab_create_scene;
      FloatingActionButton fabCreateScene = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateScene == null) {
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

      // No lookup happens here. A root of another type fails with ClassCastException instead of
      // the missing-view exception.
      ConstraintLayout layoutList = (ConstraintLayout) rootView;

      id = R.id.list_scenes;
      RecyclerView listScenes = ViewBindings.findChildViewById(rootView, id);
      if (listScenes == null) {
        break missingId;
      }

      return new FragmentKswitchPlantScenesListBinding((ConstraintLayout) rootView, buttonOrder,
          fabCreateScene, guidelineListEnd, guidelineListStart, layoutList, listScenes);
    }
    // Reached only through a break. The numeric id is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
