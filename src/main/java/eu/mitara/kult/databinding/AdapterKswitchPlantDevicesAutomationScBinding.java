/*
 * Binds a card layout whose FrameLayout root holds six required children looked up by ID: two
 * ImageButtons, a divider View, two ImageViews and a TextView. The root itself is also exposed as
 * totalLayout. inflate builds the tree and passes it to bind, or bind wraps an existing tree. bind
 * checks each ID in order and either returns a complete instance or throws, naming the first ID it
 * could not find.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class AdapterKswitchPlantDevicesAutomationScBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnAutAction;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ImageView imgAutomationBig;

  @NonNull
  public final ImageView imgAutomationSmall;

  /**
   * The same FrameLayout object as rootView, available as a public field.
   */
  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView txtHubName;

  private AdapterKswitchPlantDevicesAutomationScBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnAutAction, @NonNull ImageButton btnOptions,
      @NonNull View dividerTitle, @NonNull ImageView imgAutomationBig,
      @NonNull ImageView imgAutomationSmall, @NonNull FrameLayout totalLayout,
      @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.btnAutAction = btnAutAction;
    this.btnOptions = btnOptions;
    this.dividerTitle = dividerTitle;
    this.imgAutomationBig = imgAutomationBig;
    this.imgAutomationSmall = imgAutomationSmall;
    this.totalLayout = totalLayout;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static AdapterKswitchPlantDevicesAutomationScBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesAutomationScBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params during inflation, and attachment is done
    // explicitly below. This needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_automation_sc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesAutomationScBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks straight to the throw below. For example, a layout lacking
    // img_automation_small reports that ID, because the lookups before it succeeded and id was set
    // to it just before the failed lookup.
    missingId: {
      id = R.id.btn_aut_action;
      ImageButton btnAutAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAutAction == null) {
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

      // The root is cast rather than looked up, so this step never reaches the missing-ID path,
      // but a non-FrameLayout root throws ClassCastException here.
      FrameLayout totalLayout = (FrameLayout) rootView;

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as totalLayout.
      return new AdapterKswitchPlantDevicesAutomationScBinding((FrameLayout) rootView, btnAutAction,
          btnOptions, dividerTitle, imgAutomationBig, imgAutomationSmall, totalLayout, txtHubName);
    }
    // Builds the exception text from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
