/*
 * Holds typed references to the views of the fragment_thermv2_ble_action layout, whose outer view
 * is a FrameLayout. The inflate methods inflate that layout and hand its outer view to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up each required id in a fixed
 * order. It either builds the binding through the private constructor or throws with the name of
 * the first missing id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Every instance comes from bind, so all twelve child view fields are non-null and the outer view
 * is a FrameLayout.
 */
public final class FragmentThermv2BleActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ImageView imageLeftIcon;

  @NonNull
  public final ImageView imageRightIcon;

  @NonNull
  public final ImageView imageSeparatorEnd;

  @NonNull
  public final ImageView imageSeparatorMiddle;

  @NonNull
  public final ImageView imageSeparatorStart;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textLeftTitle;

  @NonNull
  public final TextView textRightTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so only bind creates instances, and only after it has found every view passed here.
   */
  private FragmentThermv2BleActionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAction, @NonNull Button btnDebug, @NonNull ImageView imageLeftIcon,
      @NonNull ImageView imageRightIcon, @NonNull ImageView imageSeparatorEnd,
      @NonNull ImageView imageSeparatorMiddle, @NonNull ImageView imageSeparatorStart,
      @NonNull ImageView imgClose, @NonNull TextView textLeftTitle,
      @NonNull TextView textRightTitle, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnDebug = btnDebug;
    this.imageLeftIcon = imageLeftIcon;
    this.imageRightIcon = imageRightIcon;
    this.imageSeparatorEnd = imageSeparatorEnd;
    this.imageSeparatorMiddle = imageSeparatorMiddle;
    this.imageSeparatorStart = imageSeparatorStart;
    this.imgClose = imgClose;
    this.textLeftTitle = textLeftTitle;
    this.textRightTitle = textRightTitle;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThermv2BleActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller gets a detached root that it must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermv2BleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, so bind
    // receives the right view; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_thermv2_ble_action, parent, false);
    // When attaching is asked for, the root is added to the parent by hand after inflation, and
    // the same root then goes to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermv2BleActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      // Ids are checked in this order and the first null lookup ends the block; if btn_debug is
      // absent, id keeps R.id.btn_debug and none of the image or text lookups run.
      id = R.id.btn_action;
      // findChildViewById searches below rootView and skips rootView itself.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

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

      id = R.id.image_separator_end;
      ImageView imageSeparatorEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageSeparatorEnd == null) {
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

      id = R.id.text_left_title;
      TextView textLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLeftTitle == null) {
        break missingId;
      }

      id = R.id.text_right_title;
      TextView textRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRightTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentThermv2BleActionBinding((FrameLayout) rootView, btnAction, btnDebug,
          imageLeftIcon, imageRightIcon, imageSeparatorEnd, imageSeparatorMiddle,
          imageSeparatorStart, imgClose, textLeftTitle, textRightTitle, textSubtitle, textTitle);
    }
    // id still holds the first missing view's id here, and getResourceName gives its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
