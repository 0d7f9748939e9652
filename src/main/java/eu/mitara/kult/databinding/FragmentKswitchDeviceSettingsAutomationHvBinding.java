/*
 * Binds the views of the fragment_kswitch_device_settings_automation_hv layout to typed final
 * fields, so callers reach each view without their own id lookups. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated view straight to bind. bind looks up seventeen child views in a fixed order and builds
 * the object only when every one is found. The first absent id ends the search with a
 * NullPointerException that names it. getRoot then returns the ConstraintLayout that was inflated
 * or bound.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class FragmentKswitchDeviceSettingsAutomationHvBinding implements ViewBinding {
  /**
   * Outermost view of the bound layout. It is private, so callers reach it only through getRoot,
   * and bind's cast means it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonChooseIcon;

  @NonNull
  public final ImageButton buttonEditDeviceName;

  @NonNull
  public final ImageButton buttonPresenceLed;

  /**
   * The two Guideline fields are ConstraintLayout helpers that mark positions other views are
   * constrained to; they draw nothing themselves.
   */
  @NonNull
  public final Guideline guidelineEndChild;

  @NonNull
  public final Guideline guidelineStartChild;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceNameLabel;

  @NonNull
  public final TextView textIconLabel;

  /**
   * textImpulse1 and textImpulse2 are the only EditText fields here, so they are the views whose
   * text the user can type. The device name, labels and titles are plain TextView.
   */
  @NonNull
  public final EditText textImpulse1;

  @NonNull
  public final TextView textImpulse1Label;

  @NonNull
  public final EditText textImpulse2;

  @NonNull
  public final TextView textImpulse2Label;

  @NonNull
  public final TextView textPresenceLed;

  @NonNull
  public final TextView textPresenceLedLabel;

  @NonNull
  public final TextView textTitleBlind;

  @NonNull
  public final TextView textTitleGeneral;

  @NonNull
  public final TextView textTitleIcon;

  private FragmentKswitchDeviceSettingsAutomationHvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonChooseIcon, @NonNull ImageButton buttonEditDeviceName,
      @NonNull ImageButton buttonPresenceLed, @NonNull Guideline guidelineEndChild,
      @NonNull Guideline guidelineStartChild, @NonNull TextView textDeviceName,
      @NonNull TextView textDeviceNameLabel, @NonNull TextView textIconLabel,
      @NonNull EditText textImpulse1, @NonNull TextView textImpulse1Label,
      @NonNull EditText textImpulse2, @NonNull TextView textImpulse2Label,
      @NonNull TextView textPresenceLed, @NonNull TextView textPresenceLedLabel,
      @NonNull TextView textTitleBlind, @NonNull TextView textTitleGeneral,
      @NonNull TextView textTitleIcon) {
    this.rootView = rootView;
    this.buttonChooseIcon = buttonChooseIcon;
    this.buttonEditDeviceName = buttonEditDeviceName;
    this.buttonPresenceLed = buttonPresenceLed;
    this.guidelineEndChild = guidelineEndChild;
    this.guidelineStartChild = guidelineStartChild;
    this.textDeviceName = textDeviceName;
    this.textDeviceNameLabel = textDeviceNameLabel;
    this.textIconLabel = textIconLabel;
    this.textImpulse1 = textImpulse1;
    this.textImpulse1Label = textImpulse1Label;
    this.textImpulse2 = textImpulse2;
    this.textImpulse2Label = textImpulse2Label;
    this.textPresenceLed = textPresenceLed;
    this.textPresenceLedLabel = textPresenceLedLabel;
    this.textTitleBlind = textTitleBlind;
    this.textTitleGeneral = textTitleGeneral;
    this.textTitleIcon = textTitleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a parent; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. parent only supplies layout
    // params here, and the add happens below, so inflate returns the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings_automation_hv, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout missing any expected id fails the same
    // way as a view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsAutomationHvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the throw at
    // the end; only a run in which all lookups succeed returns from inside the block.
    missingId: {
      id = R.id.button_choose_icon;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The variable's declared type forces a cast, so a view of another class under this id fails
      // with ClassCastException rather than null.
      ImageButton buttonChooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseIcon == null) {
        break missingId;
      }

      id = R.id.button_edit_device_name;
      ImageButton buttonEditDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditDeviceName == null) {
        break missingId;
      }

      id = R.id.button_presence_led;
      ImageButton buttonPresenceLed = ViewBindings.findChildViewById(rootView, id);
      if (buttonPresenceLed == null) {
        break missingId;
      }

      id = R.id.guideline_end_child;
      Guideline guidelineEndChild = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndChild == null) {
        break missingId;
      }

      id = R.id.guideline_start_child;
      Guideline guidelineStartChild = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartChild == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_device_name_label;
      TextView textDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceNameLabel == null) {
        break missingId;
      }

      id = R.id.text_icon_label;
      TextView textIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (textIconLabel == null) {
        break missingId;
      }

      id = R.id.text_impulse1;
      EditText textImpulse1 = ViewBindings.findChildViewById(rootView, id);
      if (textImpulse1 == null) {
        break missingId;
      }

      id = R.id.text_impulse1_label;
      TextView textImpulse1Label = ViewBindings.findChildViewById(rootView, id);
      if (textImpulse1Label == null) {
        break missingId;
      }

      id = R.id.text_impulse2;
      EditText textImpulse2 = ViewBindings.findChildViewById(rootView, id);
      if (textImpulse2 == null) {
        break missingId;
      }

      id = R.id.text_impulse2_label;
      TextView textImpulse2Label = ViewBindings.findChildViewById(rootView, id);
      if (textImpulse2Label == null) {
        break missingId;
      }

      id = R.id.text_presence_led;
      TextView textPresenceLed = ViewBindings.findChildViewById(rootView, id);
      if (textPresenceLed == null) {
        break missingId;
      }

      id = R.id.text_presence_led_label;
      TextView textPresenceLedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPresenceLedLabel == null) {
        break missingId;
      }

      id = R.id.text_title_blind;
      TextView textTitleBlind = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBlind == null) {
        break missingId;
      }

      id = R.id.text_title_general;
      TextView textTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGeneral == null) {
        break missingId;
      }

      id = R.id.text_title_icon;
      TextView textTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (textTitleIcon == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. It is reached only after all
      // seventeen lookups pass, so a wrong root type with every child present ends in
      // ClassCastException, not the missing-view error.
      return new FragmentKswitchDeviceSettingsAutomationHvBinding((ConstraintLayout) rootView,
          buttonChooseIcon, buttonEditDeviceName, buttonPresenceLed, guidelineEndChild,
          guidelineStartChild, textDeviceName, textDeviceNameLabel, textIconLabel, textImpulse1,
          textImpulse1Label, textImpulse2, textImpulse2Label, textPresenceLed, textPresenceLedLabel,
          textTitleBlind, textTitleGeneral, textTitleIcon);
    }
    // Produces the full name of the id, for example eu.mitara.kult:id/text_impulse2, so the message
    // identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every lookup up to text_device_name_label succeeds but text_icon_label is
    // absent, id still holds R.id.text_icon_label and the message names it. text_impulse1 and the
    // later ids are never looked up after that first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
