/*
 * Binds a form layout rooted in a LinearLayoutCompat, exposing a Spinner, a TextView, a
 * TextInputEditText and a TextInputLayout. bind checks the four ids in a fixed order and throws on
 * the first one not found. The inflate overloads only create the view tree, optionally attach it,
 * and pass it to bind. The references are final and hold no other state.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentKswitchBleConfParametersAutomationHvBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Spinner spinnerHvType;

  @NonNull
  public final TextView textHvTypeTitle;

  /**
   * tiet_name and til_name are searched separately from the root. Each lookup descends through the
   * whole tree below the root, so nested views are found as well as direct children.
   */
  @NonNull
  public final TextInputEditText tietName;

  @NonNull
  public final TextInputLayout tilName;

  /**
   * Private, so only bind creates instances, after all four lookups succeeded.
   */
  private FragmentKswitchBleConfParametersAutomationHvBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull Spinner spinnerHvType,
      @NonNull TextView textHvTypeTitle, @NonNull TextInputEditText tietName,
      @NonNull TextInputLayout tilName) {
    this.rootView = rootView;
    this.spinnerHvType = spinnerHvType;
    this.textHvTypeTitle = textHvTypeTitle;
    this.tietName = tietName;
    this.tilName = tilName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchBleConfParametersAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied to any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleConfParametersAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the LinearLayoutCompat itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_conf_parameters_automation_hv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleConfParametersAutomationHvBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Example: with tiet_name found but til_name absent, id still holds R.id.til_name at the
    // break, so the message names til_name.
    missingId: {
      id = R.id.spinner_hv_type;
      Spinner spinnerHvType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHvType == null) {
        break missingId;
      }

      id = R.id.text_hv_type_title;
      TextView textHvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tiet_name;
      TextInputEditText tietName = ViewBindings.findChildViewById(rootView, id);
      if (tietName == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat.
      return new FragmentKswitchBleConfParametersAutomationHvBinding((LinearLayoutCompat) rootView,
          spinnerHvType, textHvTypeTitle, tietName, tilName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
