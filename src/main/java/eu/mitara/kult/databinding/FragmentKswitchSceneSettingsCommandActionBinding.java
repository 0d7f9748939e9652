/*
 * Wraps an inflated command-action screen layout and exposes its child views as final fields, so
 * callers do not need repeated id lookups. The inflate methods build the view tree and pass it to
 * bind. bind finds each required child by id and wraps each of the six included sub-layouts in
 * that layout's own binding class. Any failed lookup stops the process with a NullPointerException
 * that names the missing id. The private constructor runs only after every lookup has succeeded,
 * so every field of a returned instance is non-null.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Interface to access views inside the layout file
 * R.layout.fragment_kswitch_scene_settings_command_action
 */
public final class FragmentKswitchSceneSettingsCommandActionBinding
    implements ViewBinding {
  /**
   * Holds the view that was given to bind, cast to FrameLayout, and getRoot returns it; if the
   * root of that view is a different class, the cast in bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDelayChange;

  @NonNull
  public final Button buttonDelayRemove;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CardView cardCommand;

  @NonNull
  public final View dividerHubName;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final Guideline guidelineCommandCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imgHub;

  /**
   * Holds a nested binding rather than a raw view; the included view's own children are resolved
   * and null-checked by that class's bind, not by this class.
   */
  @NonNull
  public final FragmentKswitchSceneSettingsCommandActionAutomationBinding
      includeAutomation;

  @NonNull
  public final FragmentKswitchSceneSettingsCommandActionAutomationHvBinding
      includeAutomationHv;

  @NonNull
  public final FragmentKswitchSceneSettingsCommandActionAutomationScBinding
      includeAutomationSc;

  @NonNull
  public final FragmentKswitchSceneSettingsCommandActionDimmerBinding
      includeDimmer;

  @NonNull
  public final FragmentKswitchSceneSettingsCommandActionLightBinding
      includeLight;

  @NonNull
  public final FragmentKswitchSceneSettingsCommandActionThermostatBinding
      includeThermostat;

  @NonNull
  public final FrameLayout layoutActionContainer;

  @NonNull
  public final FrameLayout layoutDelay;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RelativeLayout redLine;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleLabel;

  @NonNull
  public final TextView txtHubName;

  /**
   * Private, so bind is the only way to build an instance; the arguments arrive in declaration
   * order and each one is stored unchanged.
   */
  private FragmentKswitchSceneSettingsCommandActionBinding(
      @NonNull FrameLayout rootView, @NonNull Button buttonDelayChange,
      @NonNull Button buttonDelayRemove, @NonNull Button buttonSave,
      @NonNull CardView cardCommand, @NonNull View dividerHubName,
      @NonNull View dividerVertical, @NonNull Guideline guidelineCommandCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imgHub,
      @NonNull FragmentKswitchSceneSettingsCommandActionAutomationBinding includeAutomation,
      @NonNull FragmentKswitchSceneSettingsCommandActionAutomationHvBinding includeAutomationHv,
      @NonNull FragmentKswitchSceneSettingsCommandActionAutomationScBinding includeAutomationSc,
      @NonNull FragmentKswitchSceneSettingsCommandActionDimmerBinding includeDimmer,
      @NonNull FragmentKswitchSceneSettingsCommandActionLightBinding includeLight,
      @NonNull FragmentKswitchSceneSettingsCommandActionThermostatBinding includeThermostat,
      @NonNull FrameLayout layoutActionContainer,
      @NonNull FrameLayout layoutDelay, @NonNull Toolbar myToolbar,
      @NonNull RelativeLayout redLine, @NonNull TextView textTitle,
      @NonNull TextView textTitleLabel, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.buttonDelayChange = buttonDelayChange;
    this.buttonDelayRemove = buttonDelayRemove;
    this.buttonSave = buttonSave;
    this.cardCommand = cardCommand;
    this.dividerHubName = dividerHubName;
    this.dividerVertical = dividerVertical;
    this.guidelineCommandCenter = guidelineCommandCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgHub = imgHub;
    this.includeAutomation = includeAutomation;
    this.includeAutomationHv = includeAutomationHv;
    this.includeAutomationSc = includeAutomationSc;
    this.includeDimmer = includeDimmer;
    this.includeLight = includeLight;
    this.includeThermostat = includeThermostat;
    this.layoutActionContainer = layoutActionContainer;
    this.layoutDelay = layoutDelay;
    this.myToolbar = myToolbar;
    this.redLine = redLine;
    this.textTitle = textTitle;
    this.textTitleLabel = textTitleLabel;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and false, which returns a root view that
   * is not attached to anything. Without a parent, the inflater cannot create layout parameters
   * for that root.
   */
  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent only so the inflater can create the root's layout parameters. It always passes
    // false for attaching, so attachment happens only through the explicit addView below. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root whether or not it was attached, so the returned fields are the
    // same in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionBinding bind(
      @NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it identifies exactly which
    // view was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, and full success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.button_delay_change;
      // ViewBindings.findChildViewById searches the children of rootView, so a null result means
      // the inflated layout has no view with this id.
      Button buttonDelayChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelayChange == null) {
        break missingId;
      }

      id = R.id.button_delay_remove;
      Button buttonDelayRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelayRemove == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.card_command;
      CardView cardCommand = ViewBindings.findChildViewById(rootView, id);
      if (cardCommand == null) {
        break missingId;
      }

      id = R.id.divider_hub_name;
      View dividerHubName = ViewBindings.findChildViewById(rootView, id);
      if (dividerHubName == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.guideline_command_center;
      Guideline guidelineCommandCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommandCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.img_hub;
      ImageView imgHub = ViewBindings.findChildViewById(rootView, id);
      if (imgHub == null) {
        break missingId;
      }

      id = R.id.include_automation;
      View includeAutomation = ViewBindings.findChildViewById(rootView, id);
      if (includeAutomation == null) {
        break missingId;
      }
      // Built right after its view is found, so a problem inside this include surfaces from the
      // nested bind before any of the later ids are checked.
      FragmentKswitchSceneSettingsCommandActionAutomationBinding binding_includeAutomation = FragmentKswitchSceneSettingsCommandActionAutomationBinding.bind(includeAutomation);

      id = R.id.include_automation_hv;
      View includeAutomationHv = ViewBindings.findChildViewById(rootView, id);
      if (includeAutomationHv == null) {
        break missingId;
      }
      FragmentKswitchSceneSettingsCommandActionAutomationHvBinding binding_includeAutomationHv = FragmentKswitchSceneSettingsCommandActionAutomationHvBinding.bind(includeAutomationHv);

      id = R.id.include_automation_sc;
      View includeAutomationSc = ViewBindings.findChildViewById(rootView, id);
      if (includeAutomationSc == null) {
        break missingId;
      }
      FragmentKswitchSceneSettingsCommandActionAutomationScBinding binding_includeAutomationSc = FragmentKswitchSceneSettingsCommandActionAutomationScBinding.bind(includeAutomationSc);

      id = R.id.include_dimmer;
      View includeDimmer = ViewBindings.findChildViewById(rootView, id);
      if (includeDimmer == null) {
        break missingId;
      }
      FragmentKswitchSceneSettingsCommandActionDimmerBinding binding_includeDimmer = FragmentKswitchSceneSettingsCommandActionDimmerBinding.bind(includeDimmer);

      id = R.id.include_light;
      View includeLight = ViewBindings.findChildViewById(rootView, id);
      if (includeLight == null) {
        break missingId;
      }
      FragmentKswitchSceneSettingsCommandActionLightBinding binding_includeLight = FragmentKswitchSceneSettingsCommandActionLightBinding.bind(includeLight);

      id = R.id.include_thermostat;
      View includeThermostat = ViewBindings.findChildViewById(rootView, id);
      if (includeThermostat == null) {
        break missingId;
      }
      FragmentKswitchSceneSettingsCommandActionThermostatBinding binding_includeThermostat = FragmentKswitchSceneSettingsCommandActionThermostatBinding.bind(includeThermostat);

      id = R.id.layout_action_container;
      FrameLayout layoutActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionContainer == null) {
        break missingId;
      }

      id = R.id.layout_delay;
      FrameLayout layoutDelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelay == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.red_line;
      RelativeLayout redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_label;
      TextView textTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTitleLabel == null) {
        break missingId;
      }

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      // Passes the nested binding objects, not the raw include views, to the constructor. The root
      // is cast to FrameLayout here.
      return new FragmentKswitchSceneSettingsCommandActionBinding((FrameLayout) rootView, buttonDelayChange, buttonDelayRemove, buttonSave, cardCommand, dividerHubName, dividerVertical, guidelineCommandCenter, guidelineEnd, guidelineStart, imgHub, binding_includeAutomation, binding_includeAutomationHv, binding_includeAutomationSc, binding_includeDimmer, binding_includeLight, binding_includeThermostat, layoutActionContainer, layoutDelay, myToolbar, redLine, textTitle, textTitleLabel, txtHubName);
    }
    // Reached only after a break. getResourceName turns the stored id into a readable resource
    // name for the message, for example the id of button_save when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
