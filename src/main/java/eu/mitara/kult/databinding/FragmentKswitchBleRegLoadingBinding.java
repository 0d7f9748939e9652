/*
 * Binds a loading layout rooted in a FrameLayout, exposing eleven child views: five ImageViews, a
 * Material CircularProgressIndicator and five TextViews. The inflate overloads create the tree
 * without attaching it through the inflater, optionally add it to the given parent, and hand it to
 * bind. bind searches the ids one after another. It then either calls the private constructor with
 * every reference or throws a NullPointerException naming the first id absent. Once built, the
 * binding's references are fixed, and it holds no other state.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import eu.mitara.kult.R;

public final class FragmentKswitchBleRegLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageLeftIcon;

  @NonNull
  public final ImageView imageRightIcon;

  @NonNull
  public final ImageView imageSeparatorMiddle;

  @NonNull
  public final ImageView imageSeparatorStart;

  @NonNull
  public final ImageView imgClose;

  /**
   * Because findChildViewById is generic, its result is cast to this field's type on assignment.
   * The view at spinner_loading must therefore be a CircularProgressIndicator or a subclass, or
   * bind fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final CircularProgressIndicator spinnerLoading;

  @NonNull
  public final TextView textLeftTitle;

  @NonNull
  public final TextView textLoadingSubtitle;

  @NonNull
  public final TextView textLoadingTitle;

  @NonNull
  public final TextView textRightTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Code outside the class cannot build an instance with null or mismatched views, because bind is
   * the only path that reaches this constructor.
   */
  private FragmentKswitchBleRegLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageLeftIcon, @NonNull ImageView imageRightIcon,
      @NonNull ImageView imageSeparatorMiddle, @NonNull ImageView imageSeparatorStart,
      @NonNull ImageView imgClose, @NonNull CircularProgressIndicator spinnerLoading,
      @NonNull TextView textLeftTitle, @NonNull TextView textLoadingSubtitle,
      @NonNull TextView textLoadingTitle, @NonNull TextView textRightTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageLeftIcon = imageLeftIcon;
    this.imageRightIcon = imageRightIcon;
    this.imageSeparatorMiddle = imageSeparatorMiddle;
    this.imageSeparatorStart = imageSeparatorStart;
    this.imgClose = imgClose;
    this.spinnerLoading = spinnerLoading;
    this.textLeftTitle = textLeftTitle;
    this.textLoadingSubtitle = textLoadingSubtitle;
    this.textLoadingTitle = textLoadingTitle;
    this.textRightTitle = textRightTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchBleRegLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root's layout_ attributes are not applied to any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleRegLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Attaching here would make the inflater return the parent,
    // and bind would then search the parent instead of this layout.
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_reg_loading, parent, false);
    // A null parent together with attachToParent set to true throws at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleRegLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups follow the field order, from image_left_icon through text_title. A miss at any step
    // skips all later lookups and the constructor call.
    missingId: {
      id = R.id.image_left_icon;
      ImageView imageLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageLeftIcon == null) {
        break missingId;
      }

      id = R.id.image_right_icon;
      ImageView imageRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageRightIcon == null) {
        break missingId;
      }

      id = R.id.image_separator_middle;
      ImageView imageSeparatorMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imageSeparatorMiddle == null) {
        break missingId;
      }

      id = R.id.image_separator_start;
      ImageView imageSeparatorStart = ViewBindings.findChildViewById(rootView, id);
      if (imageSeparatorStart == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.spinner_loading;
      CircularProgressIndicator spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      id = R.id.text_left_title;
      TextView textLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLeftTitle == null) {
        break missingId;
      }

      id = R.id.text_loading_subtitle;
      TextView textLoadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingSubtitle == null) {
        break missingId;
      }

      id = R.id.text_loading_title;
      TextView textLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingTitle == null) {
        break missingId;
      }

      id = R.id.text_right_title;
      TextView textRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRightTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all eleven ids resolved. The root cast then requires a FrameLayout at
      // the top of the layout.
      return new FragmentKswitchBleRegLoadingBinding((FrameLayout) rootView, imageLeftIcon,
          imageRightIcon, imageSeparatorMiddle, imageSeparatorStart, imgClose, spinnerLoading,
          textLeftTitle, textLoadingSubtitle, textLoadingTitle, textRightTitle, textTitle);
    }
    // Example: a layout without text_loading_subtitle passes the first seven checks and breaks on
    // the eighth with id set to R.id.text_loading_subtitle. It then throws with that resource name
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
