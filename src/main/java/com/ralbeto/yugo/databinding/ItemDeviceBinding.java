/*
 * Wraps the item_device layout, holding an inner layoutParent container and three text views for
 * describe, name and state. Unlike layouts whose root doubles as layoutParent, here layout_parent
 * is looked up by id under the root, so it is a separate view from rootView. inflate builds the
 * view detached and may attach it, then bind resolves all four children in order and throws naming
 * the first one missing.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id in bind rather than taken from the root, so it is a distinct LinearLayout nested
   * inside rootView.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutParent,
      @NonNull TextView tvDescribe, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // Lookup order is layout_parent, tv_describe, tv_name, tv_state, and this order decides
      // which id the exception names when several are missing.
      id = R.id.layout_parent;
      // The generic result is cast to LinearLayout at assignment, so an element with this id of
      // another view type throws ClassCastException instead of being reported as missing.
      LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast is checked only after all four children
      // were found.
      return new ItemDeviceBinding((LinearLayout) rootView, layoutParent, tvDescribe, tvName,
          tvState);
    }
    // For example, a layout lacking tv_name but having the others stops at that check, so the
    // message names the tv_name entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
