/*
 * Gives typed access to the LinearLayoutCompat root and its one required text field in the
 * fragment_kswitch_ble_conf_parameters_automation layout. The inflate overloads inflate that
 * layout and call bind. bind builds the binding only when tiet_name is found; otherwise it throws
 * a NullPointerException naming that id.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

/**
 * The root type is the AppCompat LinearLayoutCompat, so bind accepts only a root of that class or
 * a subclass.
 */
public final class FragmentKswitchBleConfParametersAutomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText tietName;

  private FragmentKswitchBleConfParametersAutomationBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextInputEditText tietName) {
    this.rootView = rootView;
    this.tietName = tietName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKswitchBleConfParametersAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchBleConfParametersAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches it and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kswitch_ble_conf_parameters_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchBleConfParametersAutomationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tiet_name;
      TextInputEditText tietName = ViewBindings.findChildViewById(rootView, id);
      if (tietName == null) {
        break missingId;
      }

      // A root of another class passes the child lookup and then throws ClassCastException at this
      // cast.
      return new FragmentKswitchBleConfParametersAutomationBinding((LinearLayoutCompat) rootView, tietName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
