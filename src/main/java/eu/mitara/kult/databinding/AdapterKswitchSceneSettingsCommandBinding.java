/*
 * Binds a card layout whose root is a CardView. It looks up nine child views by id and exposes
 * them through final public fields, along with the root a second time as totalLayout. Both inflate
 * overloads end in bind, which checks the ids in order and throws with the resource name of the
 * first one absent. The views found include a ConstraintLayout Group and a Guideline, helper views
 * located the same way as ordinary widgets.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class AdapterKswitchSceneSettingsCommandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final Group groupDelay;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView imgHub;

  @NonNull
  public final TextView textActionLabel;

  @NonNull
  public final TextView textActionValue;

  @NonNull
  public final TextView textDelayLabel;

  @NonNull
  public final TextView textDelayValue;

  /**
   * Refers to the same object as rootView. It is never looked up as a child, so it cannot trigger
   * the missing-view error.
   */
  @NonNull
  public final CardView totalLayout;

  @NonNull
  public final TextView txtHubName;

  /**
   * Called only by bind, which passes the root twice: as rootView and as totalLayout.
   */
  private AdapterKswitchSceneSettingsCommandBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnOptions, @NonNull Group groupDelay,
      @NonNull Guideline guidelineCenter, @NonNull ImageView imgHub,
      @NonNull TextView textActionLabel, @NonNull TextView textActionValue,
      @NonNull TextView textDelayLabel, @NonNull TextView textDelayValue,
      @NonNull CardView totalLayout, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.groupDelay = groupDelay;
    this.guidelineCenter = guidelineCenter;
    this.imgHub = imgHub;
    this.textActionLabel = textActionLabel;
    this.textActionValue = textActionValue;
    this.textDelayLabel = textDelayLabel;
    this.textDelayValue = textDelayValue;
    this.totalLayout = totalLayout;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchSceneSettingsCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because addView is called on it
   * without a check.
   */
  @NonNull
  public static AdapterKswitchSceneSettingsCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the inflated CardView itself, not the parent
    // the inflater would return.
    View root = inflater.inflate(R.layout.adapter_kswitch_scene_settings_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchSceneSettingsCommandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The order of checks decides what gets reported. With both img_hub and txt_hub_name absent,
    // the message names img_hub, since it is searched first.
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.group_delay;
      Group groupDelay = ViewBindings.findChildViewById(rootView, id);
      if (groupDelay == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.img_hub;
      ImageView imgHub = ViewBindings.findChildViewById(rootView, id);
      if (imgHub == null) {
        break missingId;
      }

      id = R.id.text_action_label;
      TextView textActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textActionLabel == null) {
        break missingId;
      }

      id = R.id.text_action_value;
      TextView textActionValue = ViewBindings.findChildViewById(rootView, id);
      if (textActionValue == null) {
        break missingId;
      }

      id = R.id.text_delay_label;
      TextView textDelayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textDelayLabel == null) {
        break missingId;
      }

      id = R.id.text_delay_value;
      TextView textDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (textDelayValue == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because findChildViewById looks only among
      // the root's descendants and would never match the root. The cast runs before txt_hub_name
      // is checked, so a non-CardView root fails with ClassCastException even when that view is
      // also missing.
      CardView totalLayout = (CardView) rootView;

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      // The same root reference goes in twice, once as rootView and once as totalLayout.
      return new AdapterKswitchSceneSettingsCommandBinding((CardView) rootView, btnOptions,
          groupDelay, guidelineCenter, imgHub, textActionLabel, textActionValue, textDelayLabel,
          textDelayValue, totalLayout, txtHubName);
    }
    // Only ids searched with findChildViewById can reach this point; totalLayout never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
