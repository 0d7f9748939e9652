/*
 * Binds the window settings layout: inflate builds the view tree, optionally attaches it, and
 * passes it to bind. bind finds each of the thirteen required children by id and returns a binding
 * only when every one exists. The children are a save button, two image buttons, the toolbar, a
 * RelativeLayout, three spinners and five text views, each exposed as a public final field.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class ActivityThermV2WindowSettingsBinding implements ViewBinding {
  /**
   * Root ConstraintLayout handed back by getRoot; every child field refers to a view beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton ibtOpenWindow;

  @NonNull
  public final ImageButton ibtOpenWindowTemp;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RelativeLayout redLine;

  /**
   * The three spinners are exposed as plain views; this binding sets neither their adapters nor
   * their selection handling.
   */
  @NonNull
  public final Spinner spinnerOpenWindowDelta;

  @NonNull
  public final Spinner spinnerOpenWindowEndTime;

  @NonNull
  public final Spinner spinnerOpenWindowTime;

  @NonNull
  public final TextView txtOpenWindow;

  @NonNull
  public final TextView txtOpenWindowDeltaTitle;

  @NonNull
  public final TextView txtOpenWindowTemp;

  @NonNull
  public final TextView txtRefresh;

  @NonNull
  public final TextView txtStatusWindow;

  private ActivityThermV2WindowSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ImageButton ibtOpenWindow,
      @NonNull ImageButton ibtOpenWindowTemp, @NonNull Toolbar myToolbar,
      @NonNull RelativeLayout redLine, @NonNull Spinner spinnerOpenWindowDelta,
      @NonNull Spinner spinnerOpenWindowEndTime, @NonNull Spinner spinnerOpenWindowTime,
      @NonNull TextView txtOpenWindow, @NonNull TextView txtOpenWindowDeltaTitle,
      @NonNull TextView txtOpenWindowTemp, @NonNull TextView txtRefresh,
      @NonNull TextView txtStatusWindow) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ibtOpenWindow = ibtOpenWindow;
    this.ibtOpenWindowTemp = ibtOpenWindowTemp;
    this.myToolbar = myToolbar;
    this.redLine = redLine;
    this.spinnerOpenWindowDelta = spinnerOpenWindowDelta;
    this.spinnerOpenWindowEndTime = spinnerOpenWindowEndTime;
    this.spinnerOpenWindowTime = spinnerOpenWindowTime;
    this.txtOpenWindow = txtOpenWindow;
    this.txtOpenWindowDeltaTitle = txtOpenWindowDeltaTitle;
    this.txtOpenWindowTemp = txtOpenWindowTemp;
    this.txtRefresh = txtRefresh;
    this.txtStatusWindow = txtStatusWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThermV2WindowSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThermV2WindowSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout's own root; when attachToParent is
    // true the root is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_therm_v2_window_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThermV2WindowSettingsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it is the id of the missing child, so
    // the message below names the right view.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. Checks run in
    // the fixed order below, so if both spinner_open_window_delta and txt_refresh are missing,
    // only spinner_open_window_delta is reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ibt_open_window;
      ImageButton ibtOpenWindow = ViewBindings.findChildViewById(rootView, id);
      if (ibtOpenWindow == null) {
        break missingId;
      }

      id = R.id.ibt_open_window_temp;
      ImageButton ibtOpenWindowTemp = ViewBindings.findChildViewById(rootView, id);
      if (ibtOpenWindowTemp == null) {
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

      id = R.id.spinner_open_window_delta;
      Spinner spinnerOpenWindowDelta = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOpenWindowDelta == null) {
        break missingId;
      }

      id = R.id.spinner_open_window_end_time;
      Spinner spinnerOpenWindowEndTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOpenWindowEndTime == null) {
        break missingId;
      }

      // Spinner lookups follow the same id-then-null pattern as every other child; reordering
      // these blocks changes which missing view is reported first, but not whether bind fails.
      id = R.id.spinner_open_window_time;
      Spinner spinnerOpenWindowTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOpenWindowTime == null) {
        break missingId;
      }

      id = R.id.txt_open_window;
      TextView txtOpenWindow = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenWindow == null) {
        break missingId;
      }

      id = R.id.txt_open_window_delta_title;
      TextView txtOpenWindowDeltaTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenWindowDeltaTitle == null) {
        break missingId;
      }

      id = R.id.txt_open_window_temp;
      TextView txtOpenWindowTemp = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenWindowTemp == null) {
        break missingId;
      }

      id = R.id.txt_refresh;
      TextView txtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtRefresh == null) {
        break missingId;
      }

      id = R.id.txt_status_window;
      TextView txtStatusWindow = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusWindow == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivityThermV2WindowSettingsBinding((ConstraintLayout) rootView, btnSave,
          ibtOpenWindow, ibtOpenWindowTemp, myToolbar, redLine, spinnerOpenWindowDelta,
          spinnerOpenWindowEndTime, spinnerOpenWindowTime, txtOpenWindow, txtOpenWindowDeltaTitle,
          txtOpenWindowTemp, txtRefresh, txtStatusWindow);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the
    // NullPointerException carries that name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
