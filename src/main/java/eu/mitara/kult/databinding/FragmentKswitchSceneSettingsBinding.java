/*
 * Binds fragment_kswitch_scene_settings, a ConstraintLayout screen. It shows a scene's name and
 * timing with edit buttons, a command list or its empty state, an add-command button, a delete-all
 * button, and a save button with a progress bar. bind walks ten ids in alphabetical order. Two of
 * them, include_empty and include_list, are included sub-layouts handed to
 * FragmentKswitchSceneSettingsEmptyBinding and FragmentKswitchSceneSettingsListBinding. inflate
 * creates the root unattached, attaches it on request and calls bind. A missing view among the ten
 * aborts bind with an exception, so no partly filled binding is returned.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings. Every field is non-null once bind returns.
 */
public final class FragmentKswitchSceneSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No listener is set here; whoever holds the binding wires its action.
   */
  @NonNull
  public final Button buttonActionsDeleteAll;

  @NonNull
  public final Button buttonEditSceneName;

  @NonNull
  public final Button buttonEditSceneTiming;

  @NonNull
  public final Button buttonSave;

  /**
   * A Material FloatingActionButton, found with the same generic lookup as the plain widgets.
   */
  @NonNull
  public final FloatingActionButton fabAddCommand;

  /**
   * Both includes are bound on every successful bind. This class does not decide which of them is
   * visible.
   */
  @NonNull
  public final FragmentKswitchSceneSettingsEmptyBinding includeEmpty;

  /**
   * Built from the include_list view by the nested binding's bind.
   */
  @NonNull
  public final FragmentKswitchSceneSettingsListBinding includeList;

  /**
   * Bound like the rest. This class never changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressSave;

  @NonNull
  public final TextView textSceneName;

  @NonNull
  public final TextView textSceneTiming;

  private FragmentKswitchSceneSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonActionsDeleteAll, @NonNull Button buttonEditSceneName, @NonNull Button buttonEditSceneTiming, @NonNull Button buttonSave, @NonNull FloatingActionButton fabAddCommand, @NonNull FragmentKswitchSceneSettingsEmptyBinding includeEmpty, @NonNull FragmentKswitchSceneSettingsListBinding includeList, @NonNull ProgressBar progressSave, @NonNull TextView textSceneName, @NonNull TextView textSceneTiming) {
    this.rootView = rootView;
    this.buttonActionsDeleteAll = buttonActionsDeleteAll;
    this.buttonEditSceneName = buttonEditSceneName;
    this.buttonEditSceneTiming = buttonEditSceneTiming;
    this.buttonSave = buttonSave;
    this.fabAddCommand = fabAddCommand;
    this.includeEmpty = includeEmpty;
    this.includeList = includeList;
    this.progressSave = progressSave;
    this.textSceneName = textSceneName;
    this.textSceneTiming = textSceneTiming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, on request.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_actions_delete_all;
      // For example, if include_list and progress_save are both absent, bind stops at
      // include_list, the seventh id, and never searches for progress_save.
      Button buttonActionsDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionsDeleteAll == null) {
        break missingId;
      }

      id = R.id.button_edit_scene_name;
      Button buttonEditSceneName = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditSceneName == null) {
        break missingId;
      }

      id = R.id.button_edit_scene_timing;
      Button buttonEditSceneTiming = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditSceneTiming == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.fab_add_command;
      FloatingActionButton fabAddCommand = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCommand == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // Only the include's root view is found here. Its inner views are left to the nested bind.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested bind runs at once. A failure inside the empty sub-layout is raised before
      // include_list, progress_save and the two text views are searched.
      FragmentKswitchSceneSettingsEmptyBinding binding_includeEmpty = FragmentKswitchSceneSettingsEmptyBinding.bind(includeEmpty);

      id = R.id.include_list;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      // This result is kept only if the three lookups below also succeed. Otherwise it is dropped
      // when bind throws.
      FragmentKswitchSceneSettingsListBinding binding_includeList = FragmentKswitchSceneSettingsListBinding.bind(includeList);

      id = R.id.progress_save;
      ProgressBar progressSave = ViewBindings.findChildViewById(rootView, id);
      if (progressSave == null) {
        break missingId;
      }

      id = R.id.text_scene_name;
      TextView textSceneName = ViewBindings.findChildViewById(rootView, id);
      if (textSceneName == null) {
        break missingId;
      }

      id = R.id.text_scene_timing;
      // This is the tenth and last lookup. Passing it means every constructor argument is
      // non-null.
      TextView textSceneTiming = ViewBindings.findChildViewById(rootView, id);
      if (textSceneTiming == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all ten lookups succeed. A root of another
      // class throws ClassCastException here.
      return new FragmentKswitchSceneSettingsBinding((ConstraintLayout) rootView, buttonActionsDeleteAll, buttonEditSceneName, buttonEditSceneTiming, buttonSave, fabAddCommand, binding_includeEmpty, binding_includeList, progressSave, textSceneName, textSceneTiming);
    }
    // id holds whichever of the ten ids was assigned just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
