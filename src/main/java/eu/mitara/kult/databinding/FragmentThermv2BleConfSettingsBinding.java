/*
 * Holds typed references to the views of the fragment_thermv2_ble_conf_settings layout, whose
 * outer view is a FrameLayout. Among them are a unit Spinner and two text input fields, each
 * paired with a TextInputLayout. The inflate methods inflate the layout and pass its outer view to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks up each required id
 * in a fixed order, then either builds the binding through the private constructor or throws
 * naming the first id it could not find.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.mitara.kult.R;

/**
 * Instances exist only through bind, so each of the seventeen child view fields is non-null and
 * the outer view is a FrameLayout.
 */
public final class FragmentThermv2BleConfSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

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
  public final LinearLayoutCompat llMeasurementUnit;

  @NonNull
  public final Spinner spinnerUnit;

  @NonNull
  public final TextView textLeftTitle;

  @NonNull
  public final TextView textRightTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUnitTitle;

  /**
   * tietLanguage and tilLanguage are found by separate ids in bind, so each field holds the view
   * carrying its own id; the same holds for tietName and tilName.
   */
  @NonNull
  public final TextInputEditText tietLanguage;

  @NonNull
  public final TextInputEditText tietName;

  @NonNull
  public final TextInputLayout tilLanguage;

  @NonNull
  public final TextInputLayout tilName;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given.
   */
  private FragmentThermv2BleConfSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView imageLeftIcon,
      @NonNull ImageView imageRightIcon, @NonNull ImageView imageSeparatorMiddle,
      @NonNull ImageView imageSeparatorStart, @NonNull ImageView imgClose,
      @NonNull LinearLayoutCompat llMeasurementUnit, @NonNull Spinner spinnerUnit,
      @NonNull TextView textLeftTitle, @NonNull TextView textRightTitle,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull TextView textUnitTitle,
      @NonNull TextInputEditText tietLanguage, @NonNull TextInputEditText tietName,
      @NonNull TextInputLayout tilLanguage, @NonNull TextInputLayout tilName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageLeftIcon = imageLeftIcon;
    this.imageRightIcon = imageRightIcon;
    this.imageSeparatorMiddle = imageSeparatorMiddle;
    this.imageSeparatorStart = imageSeparatorStart;
    this.imgClose = imgClose;
    this.llMeasurementUnit = llMeasurementUnit;
    this.spinnerUnit = spinnerUnit;
    this.textLeftTitle = textLeftTitle;
    this.textRightTitle = textRightTitle;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textUnitTitle = textUnitTitle;
    this.tietLanguage = tietLanguage;
    this.tietName = tietName;
    this.tilLanguage = tilLanguage;
    this.tilName = tilName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThermv2BleConfSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermv2BleConfSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of the parent, which
    // is what bind expects; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_thermv2_ble_conf_settings, parent, false);
    // The root is added to the parent by hand after inflation, so the same view is both attached
    // and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermv2BleConfSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss; for example, if spinner_unit
      // is absent, the break leaves id set to R.id.spinner_unit and the text, tiet and til ids
      // after it are never checked.
      id = R.id.btn_confirm;
      // findChildViewById searches the views below rootView and skips rootView itself.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.ll_measurement_unit;
      LinearLayoutCompat llMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
      if (llMeasurementUnit == null) {
        break missingId;
      }

      id = R.id.spinner_unit;
      Spinner spinnerUnit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnit == null) {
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

      id = R.id.text_unit_title;
      TextView textUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUnitTitle == null) {
        break missingId;
      }

      id = R.id.tiet_language;
      TextInputEditText tietLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tietLanguage == null) {
        break missingId;
      }

      id = R.id.tiet_name;
      TextInputEditText tietName = ViewBindings.findChildViewById(rootView, id);
      if (tietName == null) {
        break missingId;
      }

      id = R.id.til_language;
      TextInputLayout tilLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tilLanguage == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentThermv2BleConfSettingsBinding((FrameLayout) rootView, btnConfirm,
          imageLeftIcon, imageRightIcon, imageSeparatorMiddle, imageSeparatorStart, imgClose,
          llMeasurementUnit, spinnerUnit, textLeftTitle, textRightTitle, textSubtitle, textTitle,
          textUnitTitle, tietLanguage, tietName, tilLanguage, tilName);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName gives
    // its package:type/entry name, which in the example above ends in id/spinner_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so no binding with
    // a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
