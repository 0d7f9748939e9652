/*
 * Gives typed access to the LinearLayout root and three child views of the
 * adapter_kswitch_plant_scenes_item layout. Both inflate overloads inflate that layout and pass
 * the root to bind. bind resolves btn_options, btn_run and txt_scene_name in that order before the
 * private constructor is called.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.mitara.kult.R;

/**
 * Holds typed references to the views of adapter_kswitch_plant_scenes_item. Every field is non-null once bind returns.
 */
public final class AdapterKswitchPlantScenesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final Button btnRun;

  @NonNull
  public final TextView txtSceneName;

  private AdapterKswitchPlantScenesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnOptions, @NonNull Button btnRun, @NonNull TextView txtSceneName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.btnRun = btnRun;
    this.txtSceneName = txtSceneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantScenesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantScenesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching off lets the inflater apply the parent's layout params.
    // The explicit addView below then does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_scenes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantScenesItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Suppose btn_run is absent. btn_options was already found, id is left at btn_run, and the
    // exception names btn_run. txt_scene_name is never searched.
    missingId: {
      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btn_run;
      Button btnRun = ViewBindings.findChildViewById(rootView, id);
      if (btnRun == null) {
        break missingId;
      }

      id = R.id.txt_scene_name;
      TextView txtSceneName = ViewBindings.findChildViewById(rootView, id);
      if (txtSceneName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another class throws
      // ClassCastException once all three children have been found.
      return new AdapterKswitchPlantScenesItemBinding((LinearLayout) rootView, btnOptions, btnRun, txtSceneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
