/*
 * Exposes a toggle group, its two toggle buttons and a value text view as typed fields over a
 * FrameLayout root. Inflation always ends in bind, which looks up each child in turn. bind returns
 * an instance only when all four children are present and otherwise throws for the first absent
 * one. layoutAutomation and the root are one FrameLayout, taken directly from the view passed in.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import eu.mitara.kult.R;

public final class FragmentKswitchSceneSettingsCommandActionAutomationHvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root rather than finding a child.
   */
  @NonNull
  public final FrameLayout layoutAutomation;

  @NonNull
  public final MaterialButton tgglAutomation1;

  @NonNull
  public final MaterialButton tgglAutomation2;

  @NonNull
  public final MaterialButtonToggleGroup tgglGroupAutomation;

  @NonNull
  public final TextView txtAutHvValue;

  private FragmentKswitchSceneSettingsCommandActionAutomationHvBinding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout layoutAutomation,
      @NonNull MaterialButton tgglAutomation1, @NonNull MaterialButton tgglAutomation2,
      @NonNull MaterialButtonToggleGroup tgglGroupAutomation, @NonNull TextView txtAutHvValue) {
    this.rootView = rootView;
    this.layoutAutomation = layoutAutomation;
    this.tgglAutomation1 = tgglAutomation1;
    this.tgglAutomation2 = tgglAutomation2;
    this.tgglGroupAutomation = tgglGroupAutomation;
    this.txtAutHvValue = txtAutHvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attachment in one place, the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_action_automation_hv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationHvBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before the missing-view check can run.
      FrameLayout layoutAutomation = (FrameLayout) rootView;

      id = R.id.tggl_automation_1;
      MaterialButton tgglAutomation1 = ViewBindings.findChildViewById(rootView, id);
      if (tgglAutomation1 == null) {
        break missingId;
      }

      id = R.id.tggl_automation_2;
      MaterialButton tgglAutomation2 = ViewBindings.findChildViewById(rootView, id);
      if (tgglAutomation2 == null) {
        break missingId;
      }

      // Each lookup searches the tree below rootView, so the buttons above are found whether or
      // not they sit inside this group.
      id = R.id.tggl_group_automation;
      MaterialButtonToggleGroup tgglGroupAutomation = ViewBindings.findChildViewById(rootView, id);
      if (tgglGroupAutomation == null) {
        break missingId;
      }

      id = R.id.txt_aut_hv_value;
      TextView txtAutHvValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAutHvValue == null) {
        break missingId;
      }

      return new FragmentKswitchSceneSettingsCommandActionAutomationHvBinding((FrameLayout) rootView,
          layoutAutomation, tgglAutomation1, tgglAutomation2, tgglGroupAutomation, txtAutHvValue);
    }
    // Reached only after a break, so id holds the id that failed. For example, it holds
    // R.id.txt_aut_hv_value when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
