/*
 * Binds the scene timing layout, whose LinearLayout root holds a save button, a days container, a
 * SwitchMaterial, a scene-name TextView and a TimePicker. The inflate methods build the view tree
 * and call bind. bind finds the five children in order and returns them together, or throws on the
 * first one absent. The root has no named field of its own; only getRoot returns it.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings_timing. Every field is non-null once bind returns.
 */
public final class FragmentKswitchSceneSettingsTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * Found by id like the other children; the binding holds this container but no views inside it.
   */
  @NonNull
  public final LinearLayout layoutDays;

  @NonNull
  public final SwitchMaterial switchTiming;

  @NonNull
  public final TextView textSceneName;

  @NonNull
  public final TimePicker timePicker;

  private FragmentKswitchSceneSettingsTimingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave, @NonNull LinearLayout layoutDays, @NonNull SwitchMaterial switchTiming, @NonNull TextView textSceneName, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.layoutDays = layoutDays;
    this.switchTiming = switchTiming;
    this.textSceneName = textSceneName;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; addView attaches it afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsTimingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run button_save, layout_days, switch_timing, text_scene_name, time_picker; a layout
    // missing both switch_timing and time_picker fails naming switch_timing.
    missingId: {
      id = R.id.button_save;
      // Searched only below rootView, so an id placed on the root LinearLayout itself would not be
      // found here.
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_days;
      LinearLayout layoutDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.switch_timing;
      SwitchMaterial switchTiming = ViewBindings.findChildViewById(rootView, id);
      if (switchTiming == null) {
        break missingId;
      }

      id = R.id.text_scene_name;
      TextView textSceneName = ViewBindings.findChildViewById(rootView, id);
      if (textSceneName == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all five lookups have succeeded.
      return new FragmentKswitchSceneSettingsTimingBinding((LinearLayout) rootView, buttonSave, layoutDays, switchTiming, textSceneName, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
