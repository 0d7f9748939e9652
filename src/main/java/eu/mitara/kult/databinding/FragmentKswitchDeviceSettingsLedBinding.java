/*
 * Binds the LED settings layout: a constraint root holding a Group, a hub-type image and text, an
 * all-day switch, colour, start-time and end-time action texts, a colour label and a general
 * title. inflate builds the tree and passes its root to bind, which resolves nine ids in order and
 * either returns a binding with all of them or throws naming the first absent id. The Group is
 * looked up like any other child, so the layout must declare it under that id even though it only
 * groups other views.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import eu.mitara.kult.R;

/**
 * Holds the views of fragment_kswitch_device_settings_led: the colour and time range of one LED of a device.
 */
public final class FragmentKswitchDeviceSettingsLedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references as one, so changing
   * the visibility of groupTime changes all of them together.
   */
  @NonNull
  public final Group groupTime;

  @NonNull
  public final ImageView imgHubType;

  /**
   * findChildViewById returns whatever view carries the id and the assignment in bind casts it, so
   * a view that is not a SwitchMaterial at switch_time_allday makes bind throw ClassCastException
   * rather than NullPointerException.
   */
  @NonNull
  public final SwitchMaterial switchTimeAllday;

  @NonNull
  public final TextView textColorAction;

  @NonNull
  public final TextView textColorLabel;

  @NonNull
  public final TextView textEndTimeAction;

  @NonNull
  public final TextView textHubType;

  @NonNull
  public final TextView textStartTimeAction;

  @NonNull
  public final TextView textTitleGeneral;

  private FragmentKswitchDeviceSettingsLedBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTime, @NonNull ImageView imgHubType, @NonNull SwitchMaterial switchTimeAllday, @NonNull TextView textColorAction, @NonNull TextView textColorLabel, @NonNull TextView textEndTimeAction, @NonNull TextView textHubType, @NonNull TextView textStartTimeAction, @NonNull TextView textTitleGeneral) {
    this.rootView = rootView;
    this.groupTime = groupTime;
    this.imgHubType = imgHubType;
    this.switchTimeAllday = switchTimeAllday;
    this.textColorAction = textColorAction;
    this.textColorLabel = textColorLabel;
    this.textEndTimeAction = textEndTimeAction;
    this.textHubType = textHubType;
    this.textStartTimeAction = textStartTimeAction;
    this.textTitleGeneral = textTitleGeneral;
  }

  /**
   * Returns the ConstraintLayout passed to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment stays false in the inflate call because attachToRoot true would return the parent
   * rather than the layout root that bind needs; the root is added to parent afterwards, which
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentKswitchDeviceSettingsLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings_led, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsLedBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows field order: if group_time and text_title_general are both missing,
    // only group_time is named, since the block exits at its lookup.
    missingId: {
      id = R.id.group_time;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.img_hub_type;
      ImageView imgHubType = ViewBindings.findChildViewById(rootView, id);
      if (imgHubType == null) {
        break missingId;
      }

      id = R.id.switch_time_allday;
      SwitchMaterial switchTimeAllday = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeAllday == null) {
        break missingId;
      }

      id = R.id.text_color_action;
      TextView textColorAction = ViewBindings.findChildViewById(rootView, id);
      if (textColorAction == null) {
        break missingId;
      }

      id = R.id.text_color_label;
      TextView textColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textColorLabel == null) {
        break missingId;
      }

      id = R.id.text_end_time_action;
      TextView textEndTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (textEndTimeAction == null) {
        break missingId;
      }

      id = R.id.text_hub_type;
      TextView textHubType = ViewBindings.findChildViewById(rootView, id);
      if (textHubType == null) {
        break missingId;
      }

      id = R.id.text_start_time_action;
      TextView textStartTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (textStartTimeAction == null) {
        break missingId;
      }

      id = R.id.text_title_general;
      TextView textTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGeneral == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a ConstraintLayout.
      return new FragmentKswitchDeviceSettingsLedBinding((ConstraintLayout) rootView, groupTime, imgHubType, switchTimeAllday, textColorAction, textColorLabel, textEndTimeAction, textHubType, textStartTimeAction, textTitleGeneral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
