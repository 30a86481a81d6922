/*
 * Wraps the item_marker_sel layout with a device image and a name text view. inflate creates the
 * view detached and attaches it to a parent only when asked, then bind looks up ic_device and
 * tv_name in that order and throws on the first one not found. The root must be a LinearLayout,
 * which is checked only after both children exist.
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

public final class ItemMarkerSelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assignment in bind casts to ImageView, so the ic_device element must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView icDevice;

  @NonNull
  public final TextView tvName;

  private ItemMarkerSelBinding(@NonNull LinearLayout rootView, @NonNull ImageView icDevice,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icDevice = icDevice;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_marker_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerSelBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // ic_device is checked before tv_name, so when both are absent only ic_device is reported.
      id = R.id.ic_device;
      ImageView icDevice = ViewBindings.findChildViewById(rootView, id);
      if (icDevice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed.
      return new ItemMarkerSelBinding((LinearLayout) rootView, icDevice, tvName);
    }
    // For example, a layout with ic_device but no tv_name reaches here with id set to
    // R.id.tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
