/*
 * Binds a loading-screen layout that contains title texts, left and right icons, separators, a
 * close image and a circular progress indicator. The inflate overloads create the view tree and
 * pass it to bind. bind finds the eleven child views by id in a fixed order. The first missing id
 * ends the process with a NullPointerException that names it. Only a complete set reaches the
 * private constructor, so every public field of a returned instance is non-null.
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

/**
 * Interface to access views inside the layout file
 * R.layout.fragment_therm_v2_ble_reg_loading
 */
public final class FragmentThermV2BleRegLoadingBinding implements ViewBinding {
  /**
   * Holds the inflated root, cast to FrameLayout in bind, and getRoot returns it. A root of any
   * other class makes that cast throw.
   */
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
   * Private, so the only source of instances is bind; each argument is stored as given in the
   * matching final field.
   */
  private FragmentThermV2BleRegLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageLeftIcon, @NonNull ImageView imageRightIcon,
      @NonNull ImageView imageSeparatorMiddle,
      @NonNull ImageView imageSeparatorStart, @NonNull ImageView imgClose,
      @NonNull CircularProgressIndicator spinnerLoading,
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

  /**
   * Calls the full overload with no parent and no attachment, so the caller must add the returned
   * root to a container itself.
   */
  @NonNull
  public static FragmentThermV2BleRegLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermV2BleRegLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is requested, so the view is
    // added exactly once, by the addView call below. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_therm_v2_ble_reg_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups on the root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentThermV2BleRegLoadingBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that a break can report which view was missing.
    int id;
    // Labeled block: a successful run returns from inside it, and any break jumps past the return
    // to the exception.
    missingId: {
      // Each lookup searches only the children of rootView. A null result breaks out before later
      // ids are checked, so the error names the first missing view in this order.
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

      // Uses the progress indicator type from the Material Components library. The lookup fails
      // like the others if the layout has no view with this id.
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

      // The root is cast to FrameLayout and passed first, followed by the eleven children in field
      // declaration order.
      return new FragmentThermV2BleRegLoadingBinding((FrameLayout) rootView,
          imageLeftIcon, imageRightIcon, imageSeparatorMiddle,
          imageSeparatorStart, imgClose, spinnerLoading, textLeftTitle,
          textLoadingSubtitle, textLoadingTitle, textRightTitle, textTitle);
    }
    // getResourceName turns the numeric id of the first missing view into its resource name, which
    // is then added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
