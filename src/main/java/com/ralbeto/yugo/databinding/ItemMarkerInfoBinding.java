/*
 * Wraps the item_marker_info layout, holding a device image, an info container and five text views
 * for address, device text, index, park time and time. inflate creates the view without attaching,
 * optionally adds it to a parent, then passes it to bind. bind resolves all seven children in a
 * fixed order and throws on the first absent one, so a returned binding has every field non-null.
 * The root must be a LinearLayout, checked only after every child is found.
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

public final class ItemMarkerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Looked up by id under the root, so it is a nested LinearLayout distinct from rootView.
   */
  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDeviceText;

  /**
   * Holds the text view with id tv_index; the binding only exposes it and sets no text.
   */
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvParkTime;

  @NonNull
  public final TextView tvTime;

  private ItemMarkerInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDevice,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvAddress,
      @NonNull TextView tvDeviceText, @NonNull TextView tvIndex, @NonNull TextView tvParkTime,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.layoutInfo = layoutInfo;
    this.tvAddress = tvAddress;
    this.tvDeviceText = tvDeviceText;
    this.tvIndex = tvIndex;
    this.tvParkTime = tvParkTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params at inflation; attaching is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerInfoBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // Seven lookups run in this order: iv_device, layout_info, tv_address, tv_device_text,
      // tv_index, tv_park_time, tv_time; the order fixes which id the exception reports.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.layout_info;
      // Assignment casts the found view to LinearLayout, so a layout_info element of another class
      // throws ClassCastException, not the missing-view exception.
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_text;
      TextView tvDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceText == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_park_time;
      TextView tvParkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // tv_time is the last check; reaching the constructor below means all seven children were
      // found.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast is performed only here, after every lookup succeeded.
      return new ItemMarkerInfoBinding((LinearLayout) rootView, ivDevice, layoutInfo, tvAddress,
          tvDeviceText, tvIndex, tvParkTime, tvTime);
    }
    // For example, if tv_address and tv_time are both missing, the loop of checks stops at
    // tv_address and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
