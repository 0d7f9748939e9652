/*
 * Binds the command-target layout, whose root is a ScrollView, and exposes one LinearLayout found
 * by id beneath it. Both inflate methods end in bind, which throws if that LinearLayout is
 * missing.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings_command_target. Every field is non-null once bind returns.
 */
public final class FragmentKswitchSceneSettingsCommandTargetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up below the ScrollView; getRoot returns the ScrollView itself, not this container.
   */
  @NonNull
  public final LinearLayout layoutTargets;

  private FragmentKswitchSceneSettingsCommandTargetBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layoutTargets) {
    this.rootView = rootView;
    this.layoutTargets = layoutTargets;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView, so the inflated root rather than
    // parent is bound; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandTargetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With a single required view, a break here always means layout_targets was not found, and id
    // still holds it for the message.
    missingId: {
      id = R.id.layout_targets;
      LinearLayout layoutTargets = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargets == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new FragmentKswitchSceneSettingsCommandTargetBinding((ScrollView) rootView, layoutTargets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
