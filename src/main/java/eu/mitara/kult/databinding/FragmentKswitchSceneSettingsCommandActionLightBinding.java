/*
 * Holds the light-action layout: a FrameLayout root with a toggle group, an off and an on
 * MaterialButton, and a value TextView. inflate produces the view tree and hands it to bind. bind
 * resolves the four children in a fixed order and either returns a fully populated instance or
 * throws, naming the first child it could not find. Code that already has the inflated view calls
 * bind directly.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings_command_action_light. Every field is non-null once bind returns.
 */
public final class FragmentKswitchSceneSettingsCommandActionLightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of rootView created by a cast, so getRoot and this field return the same view.
   */
  @NonNull
  public final FrameLayout layoutLight;

  @NonNull
  public final MaterialButtonToggleGroup tgglGroupLight;

  @NonNull
  public final MaterialButton tgglLightOff;

  @NonNull
  public final MaterialButton tgglLightOn;

  @NonNull
  public final TextView txtLightValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentKswitchSceneSettingsCommandActionLightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutLight, @NonNull MaterialButtonToggleGroup tgglGroupLight, @NonNull MaterialButton tgglLightOff, @NonNull MaterialButton tgglLightOn, @NonNull TextView txtLightValue) {
    this.rootView = rootView;
    this.layoutLight = layoutLight;
    this.tgglGroupLight = tgglGroupLight;
    this.tgglLightOff = tgglLightOff;
    this.tgglLightOn = tgglLightOn;
    this.txtLightValue = txtLightValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view stays detached, and its root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent is, so that root is the inflated layout;
    // addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_action_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionLightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The check order is group, off, on, value; if tggl_light_on and txt_light_value are both
    // absent, the thrown message names tggl_light_on.
    missingId: {
      FrameLayout layoutLight = (FrameLayout) rootView;

      id = R.id.tggl_group_light;
      MaterialButtonToggleGroup tgglGroupLight = ViewBindings.findChildViewById(rootView, id);
      if (tgglGroupLight == null) {
        break missingId;
      }

      id = R.id.tggl_light_off;
      MaterialButton tgglLightOff = ViewBindings.findChildViewById(rootView, id);
      if (tgglLightOff == null) {
        break missingId;
      }

      id = R.id.tggl_light_on;
      MaterialButton tgglLightOn = ViewBindings.findChildViewById(rootView, id);
      if (tgglLightOn == null) {
        break missingId;
      }

      id = R.id.txt_light_value;
      TextView txtLightValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLightValue == null) {
        break missingId;
      }

      return new FragmentKswitchSceneSettingsCommandActionLightBinding((FrameLayout) rootView, layoutLight, tgglGroupLight, tgglLightOff, tgglLightOn, txtLightValue);
    }
    // The message uses the resource name rather than the numeric id, so the failing entry is
    // readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
