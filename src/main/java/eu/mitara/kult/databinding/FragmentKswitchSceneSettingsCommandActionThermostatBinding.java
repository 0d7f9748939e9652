/*
 * Binds a thermostat command layout whose root ConstraintLayout also appears as its own named
 * field. inflate creates the views and calls bind. bind looks up each required child in order and
 * throws a NullPointerException naming the first id it cannot find. Only a complete lookup reaches
 * the private constructor.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import eu.mitara.kult.R;

/**
 * Interface to access views inside the layout file
 * R.layout.fragment_kswitch_scene_settings_command_action_thermostat
 */
public final class FragmentKswitchSceneSettingsCommandActionThermostatBinding
    implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object as layoutThermostat because bind passes one
   * cast view into both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLess;

  @NonNull
  public final Button buttonMore;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final TextView labelSetpointTitle;

  @NonNull
  public final TextView labelSetpointValue;

  @NonNull
  public final TextView labelStateValue;

  /**
   * Not found by id lookup but taken directly from the root view, so changes made through this
   * field or through getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout layoutThermostat;

  @NonNull
  public final SwitchMaterial switchState;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private FragmentKswitchSceneSettingsCommandActionThermostatBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button buttonLess,
      @NonNull Button buttonMore, @NonNull View dividerHorizontal,
      @NonNull TextView labelSetpointTitle,
      @NonNull TextView labelSetpointValue, @NonNull TextView labelStateValue,
      @NonNull ConstraintLayout layoutThermostat,
      @NonNull SwitchMaterial switchState) {
    this.rootView = rootView;
    this.buttonLess = buttonLess;
    this.buttonMore = buttonMore;
    this.dividerHorizontal = dividerHorizontal;
    this.labelSetpointTitle = labelSetpointTitle;
    this.labelSetpointValue = labelSetpointValue;
    this.labelStateValue = labelStateValue;
    this.layoutThermostat = layoutThermostat;
    this.switchState = switchState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionThermostatBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionThermostatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches the view itself.
    // Attachment happens only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_action_thermostat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order: buttons, divider, labels, then the switch. If both
   * buttons are missing, the exception names button_less, because that lookup runs first.
   */
  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionThermostatBinding bind(
      @NonNull View rootView) {
    // Tracks the id of the latest lookup so the failure path can report it.
    int id;
    missingId: {
      id = R.id.button_less;
      Button buttonLess = ViewBindings.findChildViewById(rootView, id);
      if (buttonLess == null) {
        break missingId;
      }

      id = R.id.button_more;
      Button buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.label_setpoint_title;
      TextView labelSetpointTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSetpointTitle == null) {
        break missingId;
      }

      id = R.id.label_setpoint_value;
      TextView labelSetpointValue = ViewBindings.findChildViewById(rootView, id);
      if (labelSetpointValue == null) {
        break missingId;
      }

      id = R.id.label_state_value;
      TextView labelStateValue = ViewBindings.findChildViewById(rootView, id);
      if (labelStateValue == null) {
        break missingId;
      }

      // Needs no lookup or null check, because this view is the root itself, and
      // ViewBindings.findChildViewById searches only children. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout layoutThermostat = (ConstraintLayout) rootView;

      id = R.id.switch_state;
      SwitchMaterial switchState = ViewBindings.findChildViewById(rootView, id);
      if (switchState == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as layoutThermostat.
      return new FragmentKswitchSceneSettingsCommandActionThermostatBinding((ConstraintLayout) rootView, buttonLess, buttonMore, dividerHorizontal, labelSetpointTitle, labelSetpointValue, labelStateValue, layoutThermostat, switchState);
    }
    // Runs only when a lookup fails. It turns the id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
