/*
 * Binds the OpenTherm settings layout to typed fields: inflate builds the view tree, optionally
 * adds it to a parent, and hands it to bind. bind resolves each of the eleven required children by
 * id (a button, the toolbar, a RelativeLayout and eight text views) and builds the binding only
 * when all are found. A missing child aborts with a NullPointerException that names its resource,
 * so callers never receive a partly filled binding.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class ActivityThermV2OpenThermSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; each child field below is a view found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RelativeLayout redLine;

  @NonNull
  public final TextView txtOpenWindowDeltaTitle;

  @NonNull
  public final TextView txtRefresh;

  @NonNull
  public final TextView txtSetAcs;

  @NonNull
  public final TextView txtSetMaxTemp;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTempAcs;

  @NonNull
  public final TextView txtTempDelivery;

  @NonNull
  public final TextView txtTempReturn;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityThermV2OpenThermSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReset, @NonNull Toolbar myToolbar, @NonNull RelativeLayout redLine,
      @NonNull TextView txtOpenWindowDeltaTitle, @NonNull TextView txtRefresh,
      @NonNull TextView txtSetAcs, @NonNull TextView txtSetMaxTemp, @NonNull TextView txtStatus,
      @NonNull TextView txtTempAcs, @NonNull TextView txtTempDelivery,
      @NonNull TextView txtTempReturn) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.myToolbar = myToolbar;
    this.redLine = redLine;
    this.txtOpenWindowDeltaTitle = txtOpenWindowDeltaTitle;
    this.txtRefresh = txtRefresh;
    this.txtSetAcs = txtSetAcs;
    this.txtSetMaxTemp = txtSetMaxTemp;
    this.txtStatus = txtStatus;
    this.txtTempAcs = txtTempAcs;
    this.txtTempDelivery = txtTempDelivery;
    this.txtTempReturn = txtTempReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThermV2OpenThermSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThermV2OpenThermSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout's own root, not the
    // parent; attachment, if requested, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_therm_v2_open_therm_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThermV2OpenThermSettingsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after any break it still holds the id of the child
    // that was not found, and the error message names that child.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below. Lookups run in field order, so only the first missing child is reported: with both
    // btn_reset and txt_status absent, only btn_reset is named.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      id = R.id.txt_open_window_delta_title;
      TextView txtOpenWindowDeltaTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenWindowDeltaTitle == null) {
        break missingId;
      }

      id = R.id.txt_refresh;
      TextView txtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtRefresh == null) {
        break missingId;
      }

      id = R.id.txt_set_acs;
      TextView txtSetAcs = ViewBindings.findChildViewById(rootView, id);
      if (txtSetAcs == null) {
        break missingId;
      }

      id = R.id.txt_set_max_temp;
      TextView txtSetMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (txtSetMaxTemp == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_temp_acs;
      TextView txtTempAcs = ViewBindings.findChildViewById(rootView, id);
      if (txtTempAcs == null) {
        break missingId;
      }

      id = R.id.txt_temp_delivery;
      TextView txtTempDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtTempDelivery == null) {
        break missingId;
      }

      id = R.id.txt_temp_return;
      TextView txtTempReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtTempReturn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityThermV2OpenThermSettingsBinding((ConstraintLayout) rootView, btnReset,
          myToolbar, redLine, txtOpenWindowDeltaTitle, txtRefresh, txtSetAcs, txtSetMaxTemp,
          txtStatus, txtTempAcs, txtTempDelivery, txtTempReturn);
    }
    // getResourceName turns the saved numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
