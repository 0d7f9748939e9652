/*
 * Binds a card layout whose FrameLayout root holds eleven required children looked up by ID. These
 * are three ImageButtons, four ImageViews, a divider View, a LinearLayout, a ConstraintLayout and
 * a TextView. The root itself is also exposed as totalLayout. inflate builds the tree and passes
 * it to bind. bind walks the IDs in a fixed order and builds the instance only when every one
 * resolves; otherwise it throws, naming the first missing ID. All fields are final and non-null
 * once an instance exists.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class AdapterKswitchPlantDevicesAutomationHvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnAut1;

  @NonNull
  public final ImageButton btnAut2;

  /**
   * Typed as ImageView, not ImageButton, so the view with this ID must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnAutClose;

  @NonNull
  public final ImageView btnAutOpen;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ImageView imgAutomationBig;

  @NonNull
  public final ImageView imgAutomationSmall;

  @NonNull
  public final LinearLayout llAutomation;

  /**
   * Held as a ConstraintLayout; the view carrying this ID must be one.
   */
  @NonNull
  public final ConstraintLayout llOpenClose;

  /**
   * This field and rootView refer to the same FrameLayout, so this one gives public field access
   * to what getRoot also returns.
   */
  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView txtHubName;

  private AdapterKswitchPlantDevicesAutomationHvBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnAut1, @NonNull ImageButton btnAut2, @NonNull ImageView btnAutClose,
      @NonNull ImageView btnAutOpen, @NonNull ImageButton btnOptions, @NonNull View dividerTitle,
      @NonNull ImageView imgAutomationBig, @NonNull ImageView imgAutomationSmall,
      @NonNull LinearLayout llAutomation, @NonNull ConstraintLayout llOpenClose,
      @NonNull FrameLayout totalLayout, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.btnAut1 = btnAut1;
    this.btnAut2 = btnAut2;
    this.btnAutClose = btnAutClose;
    this.btnAutOpen = btnAutOpen;
    this.btnOptions = btnOptions;
    this.dividerTitle = dividerTitle;
    this.imgAutomationBig = imgAutomationBig;
    this.imgAutomationSmall = imgAutomationSmall;
    this.llAutomation = llAutomation;
    this.llOpenClose = llOpenClose;
    this.totalLayout = totalLayout;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static AdapterKswitchPlantDevicesAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesAutomationHvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is done by hand below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_automation_hv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesAutomationHvBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, and id keeps the ID whose lookup
    // failed.
    missingId: {
      id = R.id.btn_aut_1;
      ImageButton btnAut1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAut1 == null) {
        break missingId;
      }

      id = R.id.btn_aut_2;
      ImageButton btnAut2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAut2 == null) {
        break missingId;
      }

      id = R.id.btn_aut_close;
      ImageView btnAutClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAutClose == null) {
        break missingId;
      }

      id = R.id.btn_aut_open;
      ImageView btnAutOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnAutOpen == null) {
        break missingId;
      }

      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.img_automation_big;
      ImageView imgAutomationBig = ViewBindings.findChildViewById(rootView, id);
      if (imgAutomationBig == null) {
        break missingId;
      }

      id = R.id.img_automation_small;
      ImageView imgAutomationSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgAutomationSmall == null) {
        break missingId;
      }

      id = R.id.ll_automation;
      LinearLayout llAutomation = ViewBindings.findChildViewById(rootView, id);
      if (llAutomation == null) {
        break missingId;
      }

      id = R.id.ll_open_close;
      ConstraintLayout llOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (llOpenClose == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so this step has no null check and
      // cannot reach the missing-ID path; a non-FrameLayout root throws ClassCastException here.
      FrameLayout totalLayout = (FrameLayout) rootView;

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      // Passes the root twice in effect, once as rootView and once as totalLayout.
      return new AdapterKswitchPlantDevicesAutomationHvBinding((FrameLayout) rootView, btnAut1,
          btnAut2, btnAutClose, btnAutOpen, btnOptions, dividerTitle, imgAutomationBig,
          imgAutomationSmall, llAutomation, llOpenClose, totalLayout, txtHubName);
    }
    // Resolves the failing numeric ID to its package:id/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
