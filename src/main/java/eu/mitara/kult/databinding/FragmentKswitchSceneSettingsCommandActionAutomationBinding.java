/*
 * Wraps an inflated automation-action layout whose root is a FrameLayout, and exposes its two
 * toggle buttons, their toggle group and a value label as typed fields. Callers either use one of
 * the inflate methods, which end in bind, or call bind on a view they already have. bind looks up
 * each child by id and builds the object only when every child is present; otherwise it throws.
 * The fields are final, and the object holds nothing beyond these view references.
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

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings_command_action_automation. Every field is non-null once bind returns.
 */
public final class FragmentKswitchSceneSettingsCommandActionAutomationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed out by getRoot; it is the same object as
   * layoutAutomation.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind casts rootView itself, so this field and rootView are always the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutAutomation;

  @NonNull
  public final MaterialButton tgglAutomationDown;

  @NonNull
  public final MaterialButton tgglAutomationUp;

  @NonNull
  public final MaterialButtonToggleGroup tgglGroupAutomation;

  @NonNull
  public final TextView txtAutomationValue;

  /**
   * Private, so bind is the only way to build one, and it passes views it has already checked for
   * null.
   */
  private FragmentKswitchSceneSettingsCommandActionAutomationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutAutomation, @NonNull MaterialButton tgglAutomationDown, @NonNull MaterialButton tgglAutomationUp, @NonNull MaterialButtonToggleGroup tgglGroupAutomation, @NonNull TextView txtAutomationValue) {
    this.rootView = rootView;
    this.layoutAutomation = layoutAutomation;
    this.tgglAutomationDown = tgglAutomationDown;
    this.tgglAutomationUp = tgglAutomationUp;
    this.tgglGroupAutomation = tgglGroupAutomation;
    this.txtAutomationValue = txtAutomationValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent, the layout root's own layout_*
   * attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false even when attaching, because inflate would
   * otherwise return parent rather than the layout root; addView then attaches it. parent supplies
   * layout params and must be non-null when attachToParent is true, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_action_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionAutomationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view; if both
    // tggl_automation_down and txt_automation_value are missing, the message names
    // tggl_automation_down, which is checked first.
    missingId: {
      FrameLayout layoutAutomation = (FrameLayout) rootView;

      id = R.id.tggl_automation_down;
      // findChildViewById searches only below rootView, never rootView itself, which is why the
      // root-level field comes from a cast.
      MaterialButton tgglAutomationDown = ViewBindings.findChildViewById(rootView, id);
      if (tgglAutomationDown == null) {
        break missingId;
      }

      id = R.id.tggl_automation_up;
      MaterialButton tgglAutomationUp = ViewBindings.findChildViewById(rootView, id);
      if (tgglAutomationUp == null) {
        break missingId;
      }

      id = R.id.tggl_group_automation;
      MaterialButtonToggleGroup tgglGroupAutomation = ViewBindings.findChildViewById(rootView, id);
      if (tgglGroupAutomation == null) {
        break missingId;
      }

      id = R.id.txt_automation_value;
      TextView txtAutomationValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAutomationValue == null) {
        break missingId;
      }

      return new FragmentKswitchSceneSettingsCommandActionAutomationBinding((FrameLayout) rootView, layoutAutomation, tgglAutomationDown, tgglAutomationUp, tgglGroupAutomation, txtAutomationValue);
    }
    // getResourceName turns the int id into its package:type/entry name, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
