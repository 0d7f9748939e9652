/*
 * Wraps the dimmer-action layout, a FrameLayout root holding a SeekBar and a value TextView, as
 * typed fields. The inflate methods inflate the layout and pass the root to bind. bind casts the
 * root, finds the two children by id and throws if either is absent, so a returned instance never
 * holds a null view.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of fragment_kswitch_scene_settings_command_action_dimmer. Every field is non-null once bind returns.
 */
public final class FragmentKswitchSceneSettingsCommandActionDimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout layoutDimmer;

  @NonNull
  public final SeekBar seekbarDimmerAction;

  @NonNull
  public final TextView txtDimmerValue;

  private FragmentKswitchSceneSettingsCommandActionDimmerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutDimmer, @NonNull SeekBar seekbarDimmerAction, @NonNull TextView txtDimmerValue) {
    this.rootView = rootView;
    this.layoutDimmer = layoutDimmer;
    this.seekbarDimmerAction = seekbarDimmerAction;
    this.txtDimmerValue = txtDimmerValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionDimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionDimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root rather than
    // parent; attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kswitch_scene_settings_command_action_dimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchSceneSettingsCommandActionDimmerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout root is not a FrameLayout; it runs
      // before any id lookup.
      FrameLayout layoutDimmer = (FrameLayout) rootView;

      id = R.id.seekbar_dimmer_action;
      // Looked up below rootView only; a null result means no descendant carries this id.
      SeekBar seekbarDimmerAction = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDimmerAction == null) {
        break missingId;
      }

      id = R.id.txt_dimmer_value;
      TextView txtDimmerValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDimmerValue == null) {
        break missingId;
      }

      return new FragmentKswitchSceneSettingsCommandActionDimmerBinding((FrameLayout) rootView, layoutDimmer, seekbarDimmerAction, txtDimmerValue);
    }
    // Reached only through a break, when id holds the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
