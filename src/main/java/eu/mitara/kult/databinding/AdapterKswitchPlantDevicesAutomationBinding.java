/*
 * Wraps one inflated automation row and exposes its arrows, backgrounds, button, image and texts
 * as typed fields. Either inflate overload ends in bind, so every binding passes through the same
 * checks. bind fetches each child by id in a fixed order, takes totalLayout from the root itself,
 * and builds the binding only once nothing is missing. Otherwise it throws and names the first
 * missing id. Fields are set only in the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;

import eu.mitara.kult.R;

/**
 * Holds the views of adapter_kswitch_plant_devices_automation: a hub automation row.
 */
public final class AdapterKswitchPlantDevicesAutomationBinding implements ViewBinding {
  /**
   * The same FrameLayout object as totalLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animArrowDown;

  @NonNull
  public final LottieAnimationView animArrowUp;

  @NonNull
  public final TextView autDownBckg;

  @NonNull
  public final TextView autStopBckg;

  @NonNull
  public final TextView autUpBckg;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final ImageView imgAut;

  @NonNull
  public final FrameLayout totalLayout;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHubName;

  private AdapterKswitchPlantDevicesAutomationBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animArrowDown, @NonNull LottieAnimationView animArrowUp, @NonNull TextView autDownBckg, @NonNull TextView autStopBckg, @NonNull TextView autUpBckg, @NonNull ImageButton btnOptions, @NonNull ImageView imgAut, @NonNull FrameLayout totalLayout, @NonNull TextView txtDescription, @NonNull TextView txtHubName) {
    this.rootView = rootView;
    this.animArrowDown = animArrowDown;
    this.animArrowUp = animArrowUp;
    this.autDownBckg = autDownBckg;
    this.autStopBckg = autStopBckg;
    this.autUpBckg = autUpBckg;
    this.btnOptions = btnOptions;
    this.imgAut = imgAut;
    this.totalLayout = totalLayout;
    this.txtDescription = txtDescription;
    this.txtHubName = txtHubName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKswitchPlantDevicesAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflation never attaches and the returned root stays the
    // row itself for bind to cast; attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_kswitch_plant_devices_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchPlantDevicesAutomationBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on any break, it still holds the id that failed.
    int id;
    missingId: {
      // Lookups stop at the first missing view; if both aut_stop_bckg and img_aut are absent, only
      // aut_stop_bckg is reported.
      id = R.id.anim_arrow_down;
      LottieAnimationView animArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (animArrowDown == null) {
        break missingId;
      }

      id = R.id.anim_arrow_up;
      LottieAnimationView animArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (animArrowUp == null) {
        break missingId;
      }

      id = R.id.aut_down_bckg;
      TextView autDownBckg = ViewBindings.findChildViewById(rootView, id);
      if (autDownBckg == null) {
        break missingId;
      }

      id = R.id.aut_stop_bckg;
      TextView autStopBckg = ViewBindings.findChildViewById(rootView, id);
      if (autStopBckg == null) {
        break missingId;
      }

      id = R.id.aut_up_bckg;
      TextView autUpBckg = ViewBindings.findChildViewById(rootView, id);
      if (autUpBckg == null) {
        break missingId;
      }

      id = R.id.btn_options;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.img_aut;
      ImageView imgAut = ViewBindings.findChildViewById(rootView, id);
      if (imgAut == null) {
        break missingId;
      }

      // Not searched for: the root itself is cast, so totalLayout and getRoot() are one object,
      // and a root of another type throws ClassCastException here.
      FrameLayout totalLayout = (FrameLayout) rootView;

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_hub_name;
      TextView txtHubName = ViewBindings.findChildViewById(rootView, id);
      if (txtHubName == null) {
        break missingId;
      }

      return new AdapterKswitchPlantDevicesAutomationBinding((FrameLayout) rootView, animArrowDown, animArrowUp, autDownBckg, autStopBckg, autUpBckg, btnOptions, imgAut, totalLayout, txtDescription, txtHubName);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in, for example,
    // id/txt_hub_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
