/*
 * Binds the empty-state layout, a LinearLayout root with no children looked up by id. bind only
 * casts the root, so it never throws the missing-view NullPointerException; a root of another type
 * fails with ClassCastException instead.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings_empty. Every field is non-null once bind returns. layoutEmpty is the root itself.
 */
public final class FragmentKswitchSceneSettingsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; there is no separate child lookup for it.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  private FragmentKswitchSceneSettingsEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached later with addView, so bind receives the LinearLayout root; a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsEmptyBinding bind(@NonNull View rootView) {
    // The only check bind makes is this cast; the layout has no required children to verify.
    LinearLayout layoutEmpty = (LinearLayout) rootView;

    return new FragmentKswitchSceneSettingsEmptyBinding((LinearLayout) rootView, layoutEmpty);
  }
}
