/*
 * Turns the root of fragment_kswitch_plant into a holder for its name text, tab strip and tab
 * container. inflate creates the root without attaching it, adds it to the parent on request, then
 * hands it to bind. bind can also be called directly on an existing root. bind looks up the three
 * children by id in a fixed order and throws on the first one absent, so a returned binding has
 * every field set.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import eu.mitara.kult.R;

/**
 * Binding for fragment_kswitch_plant: the plant's name, the tabs and the container of the tab shown.
 */
public final class FragmentKswitchPlantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textPlantName;

  private FragmentKswitchPlantBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView textPlantName) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.textPlantName = textPlantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller supplies both the parent and the flag. A null parent with attachToParent false
   * yields a detached root.
   */
  @NonNull
  public static FragmentKswitchPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kswitch_plant, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchPlantBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so after a break it names the absent view. For example, if
    // tab_layout and text_plant_name are both missing, the break happens at tab_layout and only
    // that name is reported.
    missingId: {
      id = R.id.tab_container;
      // The result type is inferred from the variable. A view of another class under this id fails
      // with ClassCastException, not null.
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_plant_name;
      TextView textPlantName = ViewBindings.findChildViewById(rootView, id);
      if (textPlantName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new FragmentKswitchPlantBinding((LinearLayout) rootView, tabContainer, tabLayout,
          textPlantName);
    }
    // Reached only through a break. The resource name turns the numeric id into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
