/*
 * Binds the device search layout: a FrameLayout root with a close image, a RecyclerView of
 * devices, and title and search-state TextViews. inflate passes the new view tree to bind, which
 * needs all four children and throws on the first one absent.
 */
package eu.mitara.kult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import eu.mitara.kult.R;

/**
 * Typed references to fragment_thermv2_ble_search; listDevices is a child found by id, not the
 * root.
 */
public final class FragmentThermv2BleSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView listDevices;

  @NonNull
  public final TextView textSearchState;

  @NonNull
  public final TextView textTitle;

  private FragmentThermv2BleSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose, @NonNull RecyclerView listDevices, @NonNull TextView textSearchState, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.listDevices = listDevices;
    this.textSearchState = textSearchState;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThermv2BleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the view detached with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThermv2BleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied later through addView so the call returns the layout root; a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_thermv2_ble_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThermv2BleSearchBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; the exception message uses whatever it holds when a
    // lookup fails.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.list_devices;
      // Searched below rootView only; a RecyclerView that was itself the root would not be found
      // here.
      RecyclerView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      id = R.id.text_search_state;
      TextView textSearchState = ViewBindings.findChildViewById(rootView, id);
      if (textSearchState == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentThermv2BleSearchBinding((FrameLayout) rootView, imgClose, listDevices, textSearchState, textTitle);
    }
    // Converts the failing id to its package:type/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
