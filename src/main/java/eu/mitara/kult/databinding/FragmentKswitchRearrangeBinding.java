/*
 * Gives callers typed access to the twelve required child views of the rearrange layout, which sit
 * under a FrameLayout root. The inflate overloads build the view tree and hand it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up the children one at a time
 * in a fixed order. It either returns a fully populated instance through the private constructor
 * or throws for the first id it cannot find, so no instance with a null field is ever returned.
 * None of its fields aliases the root.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.mitara.kult.R;

public final class FragmentKswitchRearrangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RelativeLayout redLine;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentKswitchRearrangeBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonReset, @NonNull Button buttonSave,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineMiddle,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageLeft, @NonNull RecyclerView list,
      @NonNull Toolbar myToolbar, @NonNull RelativeLayout redLine, @NonNull TextView textHint,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonReset = buttonReset;
    this.buttonSave = buttonSave;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineStart = guidelineStart;
    this.imageLeft = imageLeft;
    this.list = list;
    this.myToolbar = myToolbar;
    this.redLine = redLine;
    this.textHint = textHint;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the top of the inflated tree, the same view that inflate adds to a parent when asked
    // to attach.
    return rootView;
  }

  @NonNull
  public static FragmentKswitchRearrangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing
    // getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKswitchRearrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It happens only through the addView below, which
    // requires a non-null parent whenever attachToParent is true. The parent is still passed so
    // the root gets layout params built from it.
    View root = inflater.inflate(R.layout.fragment_kswitch_rearrange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKswitchRearrangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup leaves this block with break, which skips the return. Because id is assigned
    // before every search, the code after the block knows which lookup failed.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing only the earliest is
      // reported. For example, with both list and text_title absent, the message names list.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a FrameLayout
      // but has all its children present therefore throws ClassCastException rather than the
      // missing-view exception.
      return new FragmentKswitchRearrangeBinding((FrameLayout) rootView, buttonCancel, buttonReset,
          buttonSave, guidelineEnd, guidelineMiddle, guidelineStart, imageLeft, list, myToolbar,
          redLine, textHint, textTitle);
    }
    // getResourceName converts the integer id back to its resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
