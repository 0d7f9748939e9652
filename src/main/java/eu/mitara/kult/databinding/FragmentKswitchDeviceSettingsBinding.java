/*
 * Binds the views of the fragment_kswitch_device_settings layout, which has a FrameLayout root, to
 * typed final fields. Both inflate methods inflate the layout and pass the result to bind; a
 * caller holding an inflated view can call bind directly. bind finds twelve child views in a fixed
 * order and constructs the object only if none is missing, otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the FrameLayout root.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class FragmentKswitchDeviceSettingsBinding implements ViewBinding {
  /**
   * Outermost view; bind casts whatever it receives to FrameLayout, so it is always one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself along the edge of the views it
   * references; it draws nothing.
   */
  @NonNull
  public final Barrier barrierHubType;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imgHubType;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout view under my_toolbar must be that
   * class. An android.widget.Toolbar there would fail bind's cast.
   */
  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RelativeLayout redLine;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final TextView textHubType;

  @NonNull
  public final TextView textHubTypeLabel;

  @NonNull
  public final TextView txtHubName;

  /**
   * Private, so construction goes only through bind, which has checked every view for null.
   */
  private FragmentKswitchDeviceSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierHubType, @NonNull Button buttonSave, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imgHubType,
      @NonNull FrameLayout layoutContent, @NonNull Toolbar myToolbar, @NonNull RelativeLayout redLine,
      @NonNull NestedScrollView scrollviewContent, @NonNull TextView textHubType,
      @NonNull TextView textHubTypeLabel, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.barrierHubType = barrierHubType;
    this.buttonSave = buttonSave;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgHubType = imgHubType;
    this.layoutContent = layoutContent;
    this.myToolbar = myToolbar;
    this.redLine = redLine;
    this.scrollviewContent = scrollviewContent;
    this.textHubType = textHubType;
    this.textHubTypeLabel = textHubTypeLabel;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in all cases, so parent, when given, only supplies layout params and
    // the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_kswitch_device_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchDeviceSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_hub_type;
      // Searches only under rootView; null means no view with this id exists there. A view of the
      // wrong class fails the cast instead of returning null.
      Barrier barrierHubType = ViewBindings.findChildViewById(rootView, id);
      if (barrierHubType == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.img_hub_type;
      ImageView imgHubType = ViewBindings.findChildViewById(rootView, id);
      if (imgHubType == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.red_line;
      RelativeLayout redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.scrollview_content;
      NestedScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.text_hub_type;
      TextView textHubType = ViewBindings.findChildViewById(rootView, id);
      if (textHubType == null) {
        break missingId;
      }

      id = R.id.text_hub_type_label;
      TextView textHubTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHubTypeLabel == null) {
        break missingId;
      }

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; rootView must then also be a FrameLayout, or
      // the cast throws ClassCastException.
      return new FragmentKswitchDeviceSettingsBinding((FrameLayout) rootView, barrierHubType,
          buttonSave, guidelineEnd, guidelineStart, imgHubType, layoutContent, myToolbar, redLine,
          scrollviewContent, textHubType, textHubTypeLabel, txtHubName);
    }
    // Converts the failing id to its resource name, such as eu.mitara.kult:id/txt_hub_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order. For example, with both button_save and
    // txt_hub_name absent, the message names button_save.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
