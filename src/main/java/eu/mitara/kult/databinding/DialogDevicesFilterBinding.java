/*
 * Gives typed access to the LinearLayout root and four child views of the dialog_devices_filter
 * layout. Both inflate overloads inflate that layout and end in bind. bind looks up button_apply,
 * button_reset, spinner_room and spinner_type in that order and constructs the binding only when
 * all four exist. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * Holds the views of dialog_devices_filter: the device type and room pickers of the devices filter.
 */
public final class DialogDevicesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonApply;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Spinner spinnerRoom;

  @NonNull
  public final Spinner spinnerType;

  private DialogDevicesFilterBinding(@NonNull LinearLayout rootView, @NonNull Button buttonApply, @NonNull Button buttonReset, @NonNull Spinner spinnerRoom, @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonReset = buttonReset;
    this.spinnerRoom = spinnerRoom;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevicesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevicesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater with attaching off yields layout params from the parent.
    // Attaching is left to the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_devices_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevicesFilterBinding bind(@NonNull View rootView) {
    int id;
    // Suppose spinner_room and spinner_type are both missing. The search stops at spinner_room, so
    // that is the only id named in the exception.
    missingId: {
      id = R.id.button_apply;
      Button buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.spinner_room;
      Spinner spinnerRoom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoom == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after every lookup. A root of another class therefore
      // surfaces as ClassCastException only when all four children exist.
      return new DialogDevicesFilterBinding((LinearLayout) rootView, buttonApply, buttonReset, spinnerRoom, spinnerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
