/*
 * Gives typed access to the blind settings form: a linear root, three image buttons and twelve
 * text views, mostly value and label pairs for device name, down time, up time, geo action,
 * presence LED and signaling LED. inflate creates the view tree and passes its root to bind, and
 * bind can also be called directly on a tree inflated from the same layout. bind resolves fifteen
 * ids in field order and either returns a binding holding all of them or throws naming the first
 * id it could not resolve. Every field is final and set once in the private constructor.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of fragment_kswitch_device_settings_blind: the settings form of a blind.
 */
public final class FragmentKswitchDeviceSettingsBlindBinding implements ViewBinding {
  /**
   * getRoot returns this same instance; bind casts the view it receives to LinearLayout, so the
   * layout's outer element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonEditDeviceName;

  @NonNull
  public final ImageButton buttonPresenceLed;

  @NonNull
  public final ImageButton buttonSignalingLed;

  /**
   * Value and label text views are separate required children; a layout that drops only a label
   * still makes bind throw.
   */
  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceNameLabel;

  @NonNull
  public final TextView textDownTime;

  @NonNull
  public final TextView textDownTimeLabel;

  @NonNull
  public final TextView textGeoAction;

  @NonNull
  public final TextView textGeoLabel;

  @NonNull
  public final TextView textPresenceLed;

  @NonNull
  public final TextView textPresenceLedLabel;

  @NonNull
  public final TextView textSignalingLed;

  @NonNull
  public final TextView textSignalingLedLabel;

  @NonNull
  public final TextView textUpTime;

  @NonNull
  public final TextView textUpTimeLabel;

  private FragmentKswitchDeviceSettingsBlindBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonEditDeviceName, @NonNull ImageButton buttonPresenceLed, @NonNull ImageButton buttonSignalingLed, @NonNull TextView textDeviceName, @NonNull TextView textDeviceNameLabel, @NonNull TextView textDownTime, @NonNull TextView textDownTimeLabel, @NonNull TextView textGeoAction, @NonNull TextView textGeoLabel, @NonNull TextView textPresenceLed, @NonNull TextView textPresenceLedLabel, @NonNull TextView textSignalingLed, @NonNull TextView textSignalingLedLabel, @NonNull TextView textUpTime, @NonNull TextView textUpTimeLabel) {
    this.rootView = rootView;
    this.buttonEditDeviceName = buttonEditDeviceName;
    this.buttonPresenceLed = buttonPresenceLed;
    this.buttonSignalingLed = buttonSignalingLed;
    this.textDeviceName = textDeviceName;
    this.textDeviceNameLabel = textDeviceNameLabel;
    this.textDownTime = textDownTime;
    this.textDownTimeLabel = textDownTimeLabel;
    this.textGeoAction = textGeoAction;
    this.textGeoLabel = textGeoLabel;
    this.textPresenceLed = textPresenceLed;
    this.textPresenceLedLabel = textPresenceLedLabel;
    this.textSignalingLed = textSignalingLed;
    this.textSignalingLedLabel = textSignalingLedLabel;
    this.textUpTime = textUpTime;
    this.textUpTimeLabel = textUpTimeLabel;
  }

  /**
   * Returns the view passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsBlindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false in this call because LayoutInflater.inflate with attachToRoot true
    // returns the parent instead of the layout root, and bind needs the layout root; adding to the
    // parent happens in the next step.
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings_blind, parent, false);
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
  public static FragmentKswitchDeviceSettingsBlindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; with button_edit_device_name and text_up_time both absent, the
    // block is left at the first lookup and the message names button_edit_device_name, the later
    // absence going unreported.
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

      id = R.id.text_down_time;
      TextView textDownTime = ViewBindings.findChildViewById(rootView, id);
      if (textDownTime == null) {
        break missingId;
      }

      id = R.id.text_down_time_label;
      TextView textDownTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDownTimeLabel == null) {
        break missingId;
      }

      id = R.id.text_geo_action;
      TextView textGeoAction = ViewBindings.findChildViewById(rootView, id);
      if (textGeoAction == null) {
        break missingId;
      }

      id = R.id.text_geo_label;
      TextView textGeoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textGeoLabel == null) {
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

      id = R.id.text_up_time;
      TextView textUpTime = ViewBindings.findChildViewById(rootView, id);
      if (textUpTime == null) {
        break missingId;
      }

      id = R.id.text_up_time_label;
      TextView textUpTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textUpTimeLabel == null) {
        break missingId;
      }

      return new FragmentKswitchDeviceSettingsBlindBinding((LinearLayout) rootView, buttonEditDeviceName, buttonPresenceLed, buttonSignalingLed, textDeviceName, textDeviceNameLabel, textDownTime, textDownTimeLabel, textGeoAction, textGeoLabel, textPresenceLed, textPresenceLedLabel, textSignalingLed, textSignalingLedLabel, textUpTime, textUpTimeLabel);
    }
    // getResourceName yields the full package:id/entry name of the missing view, which is appended
    // to the fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
