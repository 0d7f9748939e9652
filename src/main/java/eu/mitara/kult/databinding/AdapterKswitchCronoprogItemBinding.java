/*
 * Binds a list-item layout whose ConstraintLayout root holds eleven required children: two plain
 * Views, an ImageView, two LinearLayouts, a SwitchMaterial and five TextViews. inflate creates the
 * tree and passes it to bind, or bind is called directly on an existing tree. bind resolves the
 * children by ID in a fixed order and returns a complete instance, or it throws at the first ID it
 * cannot find. Callers can therefore use every field without null checks. The fields are final and
 * are set only through the private constructor.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import eu.mitara.kult.R;

public final class AdapterKswitchCronoprogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View cronoOffSeparatorView;

  @NonNull
  public final View cronoOnSeparatorView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout layoutCronoOff;

  @NonNull
  public final LinearLayout layoutCronoOn;

  /**
   * The lookup's generic result is cast to SwitchMaterial on assignment, so a view of another
   * class with this ID fails with ClassCastException rather than being skipped.
   */
  @NonNull
  public final SwitchMaterial switchCronoDay;

  @NonNull
  public final TextView textCronoOffAction;

  @NonNull
  public final TextView textCronoOffLabel;

  @NonNull
  public final TextView textCronoOnAction;

  @NonNull
  public final TextView textCronoOnLabel;

  @NonNull
  public final TextView textWeekDay;

  private AdapterKswitchCronoprogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cronoOffSeparatorView, @NonNull View cronoOnSeparatorView,
      @NonNull ImageView imgArrow, @NonNull LinearLayout layoutCronoOff,
      @NonNull LinearLayout layoutCronoOn, @NonNull SwitchMaterial switchCronoDay,
      @NonNull TextView textCronoOffAction, @NonNull TextView textCronoOffLabel,
      @NonNull TextView textCronoOnAction, @NonNull TextView textCronoOnLabel,
      @NonNull TextView textWeekDay) {
    this.rootView = rootView;
    this.cronoOffSeparatorView = cronoOffSeparatorView;
    this.cronoOnSeparatorView = cronoOnSeparatorView;
    this.imgArrow = imgArrow;
    this.layoutCronoOff = layoutCronoOff;
    this.layoutCronoOn = layoutCronoOn;
    this.switchCronoDay = switchCronoDay;
    this.textCronoOffAction = textCronoOffAction;
    this.textCronoOffLabel = textCronoOffLabel;
    this.textCronoOnAction = textCronoOnAction;
    this.textCronoOnLabel = textCronoOnLabel;
    this.textWeekDay = textWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static AdapterKswitchCronoprogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKswitchCronoprogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and passes the parent only for layout params. When attachToParent is true,
    // the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_kswitch_cronoprog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKswitchCronoprogItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first miss jumps to the throw with id still set.
    // For example, if both layout_crono_on and text_week_day are absent, the message names
    // layout_crono_on, because its lookup comes first.
    missingId: {
      id = R.id.crono_off_separator_view;
      View cronoOffSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (cronoOffSeparatorView == null) {
        break missingId;
      }

      id = R.id.crono_on_separator_view;
      View cronoOnSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (cronoOnSeparatorView == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.layout_crono_off;
      LinearLayout layoutCronoOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutCronoOff == null) {
        break missingId;
      }

      id = R.id.layout_crono_on;
      LinearLayout layoutCronoOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutCronoOn == null) {
        break missingId;
      }

      id = R.id.switch_crono_day;
      SwitchMaterial switchCronoDay = ViewBindings.findChildViewById(rootView, id);
      if (switchCronoDay == null) {
        break missingId;
      }

      id = R.id.text_crono_off_action;
      TextView textCronoOffAction = ViewBindings.findChildViewById(rootView, id);
      if (textCronoOffAction == null) {
        break missingId;
      }

      id = R.id.text_crono_off_label;
      TextView textCronoOffLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCronoOffLabel == null) {
        break missingId;
      }

      id = R.id.text_crono_on_action;
      TextView textCronoOnAction = ViewBindings.findChildViewById(rootView, id);
      if (textCronoOnAction == null) {
        break missingId;
      }

      id = R.id.text_crono_on_label;
      TextView textCronoOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCronoOnLabel == null) {
        break missingId;
      }

      id = R.id.text_week_day;
      TextView textWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (textWeekDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // eleven children were found.
      return new AdapterKswitchCronoprogItemBinding((ConstraintLayout) rootView,
          cronoOffSeparatorView, cronoOnSeparatorView, imgArrow, layoutCronoOff, layoutCronoOn,
          switchCronoDay, textCronoOffAction, textCronoOffLabel, textCronoOnAction, textCronoOnLabel,
          textWeekDay);
    }
    // Converts the failing ID into its package:id/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
