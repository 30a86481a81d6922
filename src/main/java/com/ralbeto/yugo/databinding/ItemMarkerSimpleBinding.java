/*
 * Wraps the item_marker_simple layout, holding a device image and a text view with id tv_plant.
 * inflate builds the view detached and may attach it to a parent, then bind resolves both children
 * in order and throws, naming the first missing id. A returned binding therefore always has both
 * fields set, and its root is a LinearLayout.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

public final class ItemMarkerSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icDevice;

  /**
   * Found by the tv_plant id; bind only locates it and sets no content.
   */
  @NonNull
  public final TextView tvPlant;

  private ItemMarkerSimpleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icDevice,
      @NonNull TextView tvPlant) {
    this.rootView = rootView;
    this.icDevice = icDevice;
    this.tvPlant = tvPlant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only influences layout params unless attachToParent
    // adds the view afterwards; a null parent then throws.
    View root = inflater.inflate(R.layout.item_marker_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerSimpleBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // ic_device is resolved first, so its absence is reported even if tv_plant is also missing.
      id = R.id.ic_device;
      ImageView icDevice = ViewBindings.findChildViewById(rootView, id);
      if (icDevice == null) {
        break missingId;
      }

      id = R.id.tv_plant;
      TextView tvPlant = ViewBindings.findChildViewById(rootView, id);
      if (tvPlant == null) {
        break missingId;
      }

      // The root cast follows both successful lookups, so a wrong root type surfaces only after
      // the children were found.
      return new ItemMarkerSimpleBinding((LinearLayout) rootView, icDevice, tvPlant);
    }
    // The resource name comes from the root's Resources, e.g. the tv_plant entry when that is the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
