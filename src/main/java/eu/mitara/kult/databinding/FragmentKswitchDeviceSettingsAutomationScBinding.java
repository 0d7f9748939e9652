/*
 * Binds the views of the fragment_kswitch_device_settings_automation_sc layout to typed final
 * fields. Its ids match those of FragmentKswitchDeviceSettingsAutomationHvBinding, except that one
 * impulse field and label pair replaces the two numbered pairs. Callers inflate the layout with
 * either inflate method, which hands the new view to bind, or call bind on a view they already
 * have. bind looks up fifteen child views in order and builds the object only if all are present;
 * otherwise it throws a NullPointerException naming the first missing id. getRoot returns the
 * ConstraintLayout that was bound.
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

public final class FragmentKswitchDeviceSettingsAutomationScBinding implements ViewBinding {
  /**
   * Outermost view; bind casts the given view to ConstraintLayout, so a root of any other type
   * cannot end up here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonChooseIcon;

  @NonNull
  public final ImageButton buttonEditDeviceName;

  @NonNull
  public final ImageButton buttonPresenceLed;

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
   * The only EditText in this binding, so this is where the user can type. Every other text field
   * is a read-only TextView.
   */
  @NonNull
  public final EditText textImpulse;

  @NonNull
  public final TextView textImpulseLabel;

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

  /**
   * Reached only from bind, after every view has been found, so no argument is ever null.
   */
  private FragmentKswitchDeviceSettingsAutomationScBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonChooseIcon, @NonNull ImageButton buttonEditDeviceName,
      @NonNull ImageButton buttonPresenceLed, @NonNull Guideline guidelineEndChild,
      @NonNull Guideline guidelineStartChild, @NonNull TextView textDeviceName,
      @NonNull TextView textDeviceNameLabel, @NonNull TextView textIconLabel,
      @NonNull EditText textImpulse, @NonNull TextView textImpulseLabel,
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
    this.textImpulse = textImpulse;
    this.textImpulseLabel = textImpulseLabel;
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
  public static FragmentKswitchDeviceSettingsAutomationScBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsAutomationScBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the returned view is the layout root even
    // when a parent is given. The parent only shapes layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings_automation_sc, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call below fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsAutomationScBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the code after it, skipping the constructor.
    // Falling out of the block therefore always means a view was missing, and id names it.
    missingId: {
      id = R.id.button_choose_icon;
      // Lookups cover only the views under rootView. A view found under an id but of a different
      // class than the variable fails the implicit cast instead of returning null.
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

      id = R.id.text_impulse;
      EditText textImpulse = ViewBindings.findChildViewById(rootView, id);
      if (textImpulse == null) {
        break missingId;
      }

      id = R.id.text_impulse_label;
      TextView textImpulseLabel = ViewBindings.findChildViewById(rootView, id);
      if (textImpulseLabel == null) {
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

      // Runs only when all fifteen lookups found a view. The cast then also requires rootView to
      // be a ConstraintLayout, or a ClassCastException follows.
      return new FragmentKswitchDeviceSettingsAutomationScBinding((ConstraintLayout) rootView,
          buttonChooseIcon, buttonEditDeviceName, buttonPresenceLed, guidelineEndChild,
          guidelineStartChild, textDeviceName, textDeviceNameLabel, textIconLabel, textImpulse,
          textImpulseLabel, textPresenceLed, textPresenceLedLabel, textTitleBlind, textTitleGeneral,
          textTitleIcon);
    }
    // Turns the id of the first missing view into its full resource name, such as
    // eu.mitara.kult:id/text_impulse_label, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which id is reported. For example, with both text_impulse and
    // text_title_icon absent, the message names text_impulse, because the search stops at the
    // first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
