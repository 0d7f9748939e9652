/*
 * Wraps the thermostat screen layout and exposes its six required child views as typed final
 * fields, next to the FrameLayout root. Callers get an instance from one of the inflate overloads,
 * which build the view tree and hand it to bind, or they call bind directly on a tree that already
 * exists. bind looks up every child by ID and either returns a fully populated instance or throws,
 * so no field is ever null once a caller holds a binding.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

/**
 * The fields are assigned once, in the private constructor, and bind is the only place that calls
 * it.
 */
public final class ActivityThermostatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView geolocationAwayIcon;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ImageView openWindowStatusIcon;

  @NonNull
  public final TextView programNameTextview;

  @NonNull
  public final RelativeLayout redLine;

  @NonNull
  public final FrameLayout thermostatContent;

  private ActivityThermostatBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView geolocationAwayIcon, @NonNull Toolbar myToolbar,
      @NonNull ImageView openWindowStatusIcon, @NonNull TextView programNameTextview,
      @NonNull RelativeLayout redLine, @NonNull FrameLayout thermostatContent) {
    this.rootView = rootView;
    this.geolocationAwayIcon = geolocationAwayIcon;
    this.myToolbar = myToolbar;
    this.openWindowStatusIcon = openWindowStatusIcon;
    this.programNameTextview = programNameTextview;
    this.redLine = redLine;
    this.thermostatContent = thermostatContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_thermostat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThermostatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out to the throw after this block and skips the return,
    // while id still holds the ID that failed.
    missingId: {
      id = R.id.geolocation_away_icon;
      ImageView geolocationAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (geolocationAwayIcon == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.open_window_status_icon;
      ImageView openWindowStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (openWindowStatusIcon == null) {
        break missingId;
      }

      id = R.id.program_name_textview;
      TextView programNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (programNameTextview == null) {
        break missingId;
      }

      id = R.id.red_line;
      RelativeLayout redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.thermostat_content;
      FrameLayout thermostatContent = ViewBindings.findChildViewById(rootView, id);
      if (thermostatContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivityThermostatBinding((FrameLayout) rootView, geolocationAwayIcon, myToolbar,
          openWindowStatusIcon, programNameTextview, redLine, thermostatContent);
    }
    // Turns the failing numeric ID into its resource name, in package:id/name form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
