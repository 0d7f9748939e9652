/*
 * Gives typed access to the probe settings form: a linear root, three image buttons, two editable
 * fields for hysteresis and offset each with a label and a unit text, and value and label text
 * pairs for device name, presence LED and signaling LED. inflate builds the tree and hands its
 * root to bind, and bind can also be used on a tree inflated from the same layout elsewhere. bind
 * resolves fifteen ids in field order and returns only when every one is found, otherwise throwing
 * a NullPointerException that names the first absent id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of fragment_kswitch_device_settings_probe: the settings form of a probe.
 */
public final class FragmentKswitchDeviceSettingsProbeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonEditDeviceName;

  @NonNull
  public final ImageButton buttonPresenceLed;

  @NonNull
  public final ImageButton buttonSignalingLed;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceNameLabel;

  /**
   * Although named like the text views, this is an EditText; bind's assignment casts the found
   * view, so the layout must place an EditText or subclass at text_hysteresis, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText textHysteresis;

  /**
   * Label and unit are separate required views beside the editable value; missing either one stops
   * bind.
   */
  @NonNull
  public final TextView textHysteresisLabel;

  @NonNull
  public final TextView textHysteresisUnit;

  /**
   * The same EditText requirement as for textHysteresis applies at text_offset.
   */
  @NonNull
  public final EditText textOffset;

  @NonNull
  public final TextView textOffsetLabel;

  @NonNull
  public final TextView textOffsetUnit;

  @NonNull
  public final TextView textPresenceLed;

  @NonNull
  public final TextView textPresenceLedLabel;

  @NonNull
  public final TextView textSignalingLed;

  @NonNull
  public final TextView textSignalingLedLabel;

  private FragmentKswitchDeviceSettingsProbeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonEditDeviceName, @NonNull ImageButton buttonPresenceLed, @NonNull ImageButton buttonSignalingLed, @NonNull TextView textDeviceName, @NonNull TextView textDeviceNameLabel, @NonNull EditText textHysteresis, @NonNull TextView textHysteresisLabel, @NonNull TextView textHysteresisUnit, @NonNull EditText textOffset, @NonNull TextView textOffsetLabel, @NonNull TextView textOffsetUnit, @NonNull TextView textPresenceLed, @NonNull TextView textPresenceLedLabel, @NonNull TextView textSignalingLed, @NonNull TextView textSignalingLedLabel) {
    this.rootView = rootView;
    this.buttonEditDeviceName = buttonEditDeviceName;
    this.buttonPresenceLed = buttonPresenceLed;
    this.buttonSignalingLed = buttonSignalingLed;
    this.textDeviceName = textDeviceName;
    this.textDeviceNameLabel = textDeviceNameLabel;
    this.textHysteresis = textHysteresis;
    this.textHysteresisLabel = textHysteresisLabel;
    this.textHysteresisUnit = textHysteresisUnit;
    this.textOffset = textOffset;
    this.textOffsetLabel = textOffsetLabel;
    this.textOffsetUnit = textOffsetUnit;
    this.textPresenceLed = textPresenceLed;
    this.textPresenceLedLabel = textPresenceLedLabel;
    this.textSignalingLed = textSignalingLed;
    this.textSignalingLedLabel = textSignalingLedLabel;
  }

  /**
   * Returns the view passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsProbeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attachToRoot stays false
   * so inflate returns the layout root for bind, and addView then attaches it, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsProbeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings_probe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root view of this layout: children are searched below it, and it is
   * itself cast to LinearLayout.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsProbeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if text_offset_unit is the only view missing, the first ten lookups succeed, id is
    // left at R.id.text_offset_unit, and the message ends with its entry name; lookups after it
    // are not reached.
    missingId: {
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

      id = R.id.button_signaling_led;
      ImageButton buttonSignalingLed = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignalingLed == null) {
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

      id = R.id.text_hysteresis;
      EditText textHysteresis = ViewBindings.findChildViewById(rootView, id);
      if (textHysteresis == null) {
        break missingId;
      }

      id = R.id.text_hysteresis_label;
      TextView textHysteresisLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHysteresisLabel == null) {
        break missingId;
      }

      id = R.id.text_hysteresis_unit;
      TextView textHysteresisUnit = ViewBindings.findChildViewById(rootView, id);
      if (textHysteresisUnit == null) {
        break missingId;
      }

      id = R.id.text_offset;
      EditText textOffset = ViewBindings.findChildViewById(rootView, id);
      if (textOffset == null) {
        break missingId;
      }

      id = R.id.text_offset_label;
      TextView textOffsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (textOffsetLabel == null) {
        break missingId;
      }

      id = R.id.text_offset_unit;
      TextView textOffsetUnit = ViewBindings.findChildViewById(rootView, id);
      if (textOffsetUnit == null) {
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

      id = R.id.text_signaling_led;
      TextView textSignalingLed = ViewBindings.findChildViewById(rootView, id);
      if (textSignalingLed == null) {
        break missingId;
      }

      id = R.id.text_signaling_led_label;
      TextView textSignalingLedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSignalingLedLabel == null) {
        break missingId;
      }

      return new FragmentKswitchDeviceSettingsProbeBinding((LinearLayout) rootView, buttonEditDeviceName, buttonPresenceLed, buttonSignalingLed, textDeviceName, textDeviceNameLabel, textHysteresis, textHysteresisLabel, textHysteresisUnit, textOffset, textOffsetLabel, textOffsetUnit, textPresenceLed, textPresenceLedLabel, textSignalingLed, textSignalingLedLabel);
    }
    // getResourceName yields the full package:id/entry name of the missing id, which is appended
    // to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
