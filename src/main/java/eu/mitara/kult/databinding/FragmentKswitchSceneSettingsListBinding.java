/*
 * Binds a layout made of a single RecyclerView, which serves both as the root and as the
 * listCommands field. No id lookup happens, so bind cannot report a missing view; it only casts.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings_list. Every field is non-null once bind returns. listCommands is the root itself.
 */
public final class FragmentKswitchSceneSettingsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same RecyclerView as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RecyclerView listCommands;

  private FragmentKswitchSceneSettingsListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView listCommands) {
    this.rootView = rootView;
    this.listCommands = listCommands;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true it is added with addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsListBinding bind(@NonNull View rootView) {
    // A root that is not a RecyclerView makes this cast throw ClassCastException.
    RecyclerView listCommands = (RecyclerView) rootView;

    return new FragmentKswitchSceneSettingsListBinding((RecyclerView) rootView, listCommands);
  }
}
