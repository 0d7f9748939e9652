/*
 * Wraps a small automation layout, a FrameLayout root with one toggle button and a toggle group,
 * in typed fields. The inflate overloads pass the new tree to bind. bind finds both children or
 * throws, naming the first one missing. layoutAutomationSc is the root itself.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import eu.mitara.kult.R;

public final class FragmentKswitchSceneSettingsCommandActionAutomationScBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Aliases rootView, so no separate view is looked up for it.
   */
  @NonNull
  public final FrameLayout layoutAutomationSc;

  @NonNull
  public final MaterialButton tgglAutomationSc;

  @NonNull
  public final MaterialButtonToggleGroup tgglGroupAutomation;

  private FragmentKswitchSceneSettingsCommandActionAutomationScBinding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout layoutAutomationSc,
      @NonNull MaterialButton tgglAutomationSc,
      @NonNull MaterialButtonToggleGroup tgglGroupAutomation) {
    this.rootView = rootView;
    this.layoutAutomationSc = layoutAutomationSc;
    this.tgglAutomationSc = tgglAutomationSc;
    this.tgglGroupAutomation = tgglGroupAutomation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationScBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationScBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_action_automation_sc, parent, false);
    // addView here needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationScBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before id is first assigned. A wrong root type throws ClassCastException and
      // never reaches the message code below, which relies on id being set.
      FrameLayout layoutAutomationSc = (FrameLayout) rootView;

      id = R.id.tggl_automation_sc;
      MaterialButton tgglAutomationSc = ViewBindings.findChildViewById(rootView, id);
      if (tgglAutomationSc == null) {
        break missingId;
      }

      // Looked up after the button, so when both views are absent only tggl_automation_sc is
      // reported.
      id = R.id.tggl_group_automation;
      MaterialButtonToggleGroup tgglGroupAutomation = ViewBindings.findChildViewById(rootView, id);
      if (tgglGroupAutomation == null) {
        break missingId;
      }

      return new FragmentKswitchSceneSettingsCommandActionAutomationScBinding((FrameLayout) rootView,
          layoutAutomationSc, tgglAutomationSc, tgglGroupAutomation);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
