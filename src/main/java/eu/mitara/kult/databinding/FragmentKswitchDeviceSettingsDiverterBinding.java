/*
 * Builds or accepts the view tree of the fragment_kswitch_device_settings_diverter layout and
 * exposes each required child as a final, non-null field typed to its widget class, so callers
 * read views through fields instead of searching by id. Both inflate overloads end in bind. bind
 * looks up every id beneath the root one after another and builds the object only once all of them
 * are found. The root must be a ConstraintLayout because bind casts it, and getRoot returns that
 * same instance. An instance holds nothing but these references and never changes after
 * construction.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import eu.mitara.kult.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the tree through
 * getRoot. The constructor is private, so instances come only from inflate or bind.
 */
public final class FragmentKswitchDeviceSettingsDiverterBinding implements ViewBinding {
  /**
   * Top of the bound tree: the exact object passed to bind, cast to ConstraintLayout, and the
   * value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonEditDeviceName;

  @NonNull
  public final ImageButton buttonPresenceLed;

  @NonNull
  public final ImageButton buttonSignalingLed;

  /**
   * Separator fields are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View delaySeparatorView;

  /**
   * Guidelines are looked up and required just like visible widgets, so removing one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEndChild;

  @NonNull
  public final Guideline guidelineStartChild;

  @NonNull
  public final ImageView imgSunrise;

  @NonNull
  public final ImageView imgSunset;

  /**
   * bind only finds this list and attaches no adapter, so it shows rows only after a caller sets
   * one.
   */
  @NonNull
  public final RecyclerView rvCronoProg;

  @NonNull
  public final LinearLayout sunriseLayout;

  @NonNull
  public final View sunriseSeparatorView;

  @NonNull
  public final LinearLayout sunsetLayout;

  @NonNull
  public final View sunsetSeparatorView;

  @NonNull
  public final SwitchMaterial switchDelay;

  @NonNull
  public final SwitchMaterial switchSunriseSunset;

  /**
   * The only EditText among the fields, and so the one view here whose text the user can change;
   * it holds raw text, and any parsing of it is left to callers.
   */
  @NonNull
  public final EditText textDelay;

  @NonNull
  public final TextView textDelayLabel;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceNameLabel;

  @NonNull
  public final TextView textGeoAction;

  @NonNull
  public final TextView textGeoDescription;

  @NonNull
  public final TextView textGeoLabel;

  @NonNull
  public final TextView textPresenceLed;

  @NonNull
  public final TextView textPresenceLedLabel;

  @NonNull
  public final TextView textSignalingLed;

  /**
   * The field follows the spelling of the layout id text_signlaing_led_label; if that id changes,
   * the lookup in bind no longer finds the view and bind throws.
   */
  @NonNull
  public final TextView textSignlaingLedLabel;

  @NonNull
  public final TextView textSunriseAction;

  @NonNull
  public final TextView textSunriseLabel;

  @NonNull
  public final TextView textSunsetAction;

  @NonNull
  public final TextView textSunsetLabel;

  @NonNull
  public final TextView textTitleCronoprog;

  @NonNull
  public final TextView textTitleDelay;

  @NonNull
  public final TextView textTitleGeneral;

  @NonNull
  public final TextView textTitleGeo;

  @NonNull
  public final TextView textTitleSunriseSunset;

  /**
   * Receives views that bind has already checked for null and stores them unchanged, so every
   * public field stays non-null for the life of the binding.
   */
  private FragmentKswitchDeviceSettingsDiverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonEditDeviceName, @NonNull ImageButton buttonPresenceLed,
      @NonNull ImageButton buttonSignalingLed, @NonNull View delaySeparatorView,
      @NonNull Guideline guidelineEndChild, @NonNull Guideline guidelineStartChild,
      @NonNull ImageView imgSunrise, @NonNull ImageView imgSunset, @NonNull RecyclerView rvCronoProg,
      @NonNull LinearLayout sunriseLayout, @NonNull View sunriseSeparatorView,
      @NonNull LinearLayout sunsetLayout, @NonNull View sunsetSeparatorView,
      @NonNull SwitchMaterial switchDelay, @NonNull SwitchMaterial switchSunriseSunset,
      @NonNull EditText textDelay, @NonNull TextView textDelayLabel, @NonNull TextView textDeviceName,
      @NonNull TextView textDeviceNameLabel, @NonNull TextView textGeoAction,
      @NonNull TextView textGeoDescription, @NonNull TextView textGeoLabel,
      @NonNull TextView textPresenceLed, @NonNull TextView textPresenceLedLabel,
      @NonNull TextView textSignalingLed, @NonNull TextView textSignlaingLedLabel,
      @NonNull TextView textSunriseAction, @NonNull TextView textSunriseLabel,
      @NonNull TextView textSunsetAction, @NonNull TextView textSunsetLabel,
      @NonNull TextView textTitleCronoprog, @NonNull TextView textTitleDelay,
      @NonNull TextView textTitleGeneral, @NonNull TextView textTitleGeo,
      @NonNull TextView textTitleSunriseSunset) {
    this.rootView = rootView;
    this.buttonEditDeviceName = buttonEditDeviceName;
    this.buttonPresenceLed = buttonPresenceLed;
    this.buttonSignalingLed = buttonSignalingLed;
    this.delaySeparatorView = delaySeparatorView;
    this.guidelineEndChild = guidelineEndChild;
    this.guidelineStartChild = guidelineStartChild;
    this.imgSunrise = imgSunrise;
    this.imgSunset = imgSunset;
    this.rvCronoProg = rvCronoProg;
    this.sunriseLayout = sunriseLayout;
    this.sunriseSeparatorView = sunriseSeparatorView;
    this.sunsetLayout = sunsetLayout;
    this.sunsetSeparatorView = sunsetSeparatorView;
    this.switchDelay = switchDelay;
    this.switchSunriseSunset = switchSunriseSunset;
    this.textDelay = textDelay;
    this.textDelayLabel = textDelayLabel;
    this.textDeviceName = textDeviceName;
    this.textDeviceNameLabel = textDeviceNameLabel;
    this.textGeoAction = textGeoAction;
    this.textGeoDescription = textGeoDescription;
    this.textGeoLabel = textGeoLabel;
    this.textPresenceLed = textPresenceLed;
    this.textPresenceLedLabel = textPresenceLedLabel;
    this.textSignalingLed = textSignalingLed;
    this.textSignlaingLedLabel = textSignlaingLedLabel;
    this.textSunriseAction = textSunriseAction;
    this.textSunriseLabel = textSunriseLabel;
    this.textSunsetAction = textSunsetAction;
    this.textSunsetLabel = textSunsetLabel;
    this.textTitleCronoprog = textTitleCronoprog;
    this.textTitleDelay = textTitleDelay;
    this.textTitleGeneral = textTitleGeneral;
    this.textTitleGeo = textTitleGeo;
    this.textTitleSunriseSunset = textTitleSunriseSunset;
  }

  /**
   * Returns the root as ConstraintLayout, a narrower type than the View the interface declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsDiverterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and then binds it.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsDiverterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container type. The
    // false flag keeps inflate returning the new root rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings_diverter, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, provided its root is a ConstraintLayout. It
   * searches beneath rootView for each id and throws NullPointerException naming the first one
   * that is absent.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsDiverterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block gives a single exit. A failed lookup breaks out with id still holding the
    // id that failed. For example, if button_presence_led is missing, id stays
    // R.id.button_presence_led and none of the later lookups run.
    missingId: {
      id = R.id.button_edit_device_name;
      // findChildViewById is generic, so the typed local fixes the expected class. A view with the
      // right id but the wrong class fails with ClassCastException, not with the missing-view
      // message.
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

      id = R.id.delay_separator_view;
      View delaySeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (delaySeparatorView == null) {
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

      // Lookups follow the field names in alphabetical order, so when several views are missing,
      // the one reported is the first in that order.
      id = R.id.img_sunrise;
      ImageView imgSunrise = ViewBindings.findChildViewById(rootView, id);
      if (imgSunrise == null) {
        break missingId;
      }

      id = R.id.img_sunset;
      ImageView imgSunset = ViewBindings.findChildViewById(rootView, id);
      if (imgSunset == null) {
        break missingId;
      }

      id = R.id.rv_crono_prog;
      RecyclerView rvCronoProg = ViewBindings.findChildViewById(rootView, id);
      if (rvCronoProg == null) {
        break missingId;
      }

      id = R.id.sunrise_layout;
      LinearLayout sunriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunriseLayout == null) {
        break missingId;
      }

      id = R.id.sunrise_separator_view;
      View sunriseSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSeparatorView == null) {
        break missingId;
      }

      id = R.id.sunset_layout;
      LinearLayout sunsetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunsetLayout == null) {
        break missingId;
      }

      id = R.id.sunset_separator_view;
      View sunsetSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (sunsetSeparatorView == null) {
        break missingId;
      }

      id = R.id.switch_delay;
      SwitchMaterial switchDelay = ViewBindings.findChildViewById(rootView, id);
      if (switchDelay == null) {
        break missingId;
      }

      id = R.id.switch_sunrise_sunset;
      SwitchMaterial switchSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (switchSunriseSunset == null) {
        break missingId;
      }

      id = R.id.text_delay;
      EditText textDelay = ViewBindings.findChildViewById(rootView, id);
      if (textDelay == null) {
        break missingId;
      }

      id = R.id.text_delay_label;
      TextView textDelayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDelayLabel == null) {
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

      id = R.id.text_geo_action;
      TextView textGeoAction = ViewBindings.findChildViewById(rootView, id);
      if (textGeoAction == null) {
        break missingId;
      }

      id = R.id.text_geo_description;
      TextView textGeoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textGeoDescription == null) {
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

      id = R.id.text_signlaing_led_label;
      TextView textSignlaingLedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSignlaingLedLabel == null) {
        break missingId;
      }

      id = R.id.text_sunrise_action;
      TextView textSunriseAction = ViewBindings.findChildViewById(rootView, id);
      if (textSunriseAction == null) {
        break missingId;
      }

      id = R.id.text_sunrise_label;
      TextView textSunriseLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSunriseLabel == null) {
        break missingId;
      }

      id = R.id.text_sunset_action;
      TextView textSunsetAction = ViewBindings.findChildViewById(rootView, id);
      if (textSunsetAction == null) {
        break missingId;
      }

      id = R.id.text_sunset_label;
      TextView textSunsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSunsetLabel == null) {
        break missingId;
      }

      id = R.id.text_title_cronoprog;
      TextView textTitleCronoprog = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCronoprog == null) {
        break missingId;
      }

      id = R.id.text_title_delay;
      TextView textTitleDelay = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDelay == null) {
        break missingId;
      }

      id = R.id.text_title_general;
      TextView textTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGeneral == null) {
        break missingId;
      }

      id = R.id.text_title_geo;
      TextView textTitleGeo = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGeo == null) {
        break missingId;
      }

      id = R.id.text_title_sunrise_sunset;
      TextView textTitleSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSunriseSunset == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The cast of rootView throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentKswitchDeviceSettingsDiverterBinding((ConstraintLayout) rootView,
          buttonEditDeviceName, buttonPresenceLed, buttonSignalingLed, delaySeparatorView,
          guidelineEndChild, guidelineStartChild, imgSunrise, imgSunset, rvCronoProg, sunriseLayout,
          sunriseSeparatorView, sunsetLayout, sunsetSeparatorView, switchDelay,
          switchSunriseSunset, textDelay, textDelayLabel, textDeviceName, textDeviceNameLabel,
          textGeoAction, textGeoDescription, textGeoLabel, textPresenceLed, textPresenceLedLabel,
          textSignalingLed, textSignlaingLedLabel, textSunriseAction, textSunriseLabel,
          textSunsetAction, textSunsetLabel, textTitleCronoprog, textTitleDelay, textTitleGeneral,
          textTitleGeo, textTitleSunriseSunset);
    }
    // Turns the int left in id into its full resource name, in package:type/entry form, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the method's non-null contract for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
