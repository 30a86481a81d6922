/*
 * Wraps the item_marker_park layout: a device image, an info container, and four text views for
 * park address, end, start and duration. Both inflate overloads produce a detached view, add it to
 * a parent only when asked, and hand it to bind. bind resolves six children in a fixed sequence
 * and throws a NullPointerException naming the first one missing; the root LinearLayout cast comes
 * last.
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

public final class ItemMarkerParkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field and id are both named ic_device here, unlike the iv_device id used by the
   * item_marker_info binding.
   */
  @NonNull
  public final ImageView icDevice;

  /**
   * Found by id beneath the root, so it is separate from rootView.
   */
  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvParkAddress;

  @NonNull
  public final TextView tvParkEnd;

  @NonNull
  public final TextView tvParkStart;

  @NonNull
  public final TextView tvParkTime;

  private ItemMarkerParkBinding(@NonNull LinearLayout rootView, @NonNull ImageView icDevice,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvParkAddress,
      @NonNull TextView tvParkEnd, @NonNull TextView tvParkStart, @NonNull TextView tvParkTime) {
    this.rootView = rootView;
    this.icDevice = icDevice;
    this.layoutInfo = layoutInfo;
    this.tvParkAddress = tvParkAddress;
    this.tvParkEnd = tvParkEnd;
    this.tvParkStart = tvParkStart;
    this.tvParkTime = tvParkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a true attachToParent with null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_marker_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerParkBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // Six checks in order: ic_device, layout_info, tv_park_address, tv_park_end, tv_park_start,
      // tv_park_time; the first that returns null stops binding.
      id = R.id.ic_device;
      ImageView icDevice = ViewBindings.findChildViewById(rootView, id);
      if (icDevice == null) {
        break missingId;
      }

      id = R.id.layout_info;
      // The generic lookup result is cast to LinearLayout here, so a layout_info of another class
      // fails with ClassCastException.
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tv_park_address;
      TextView tvParkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvParkAddress == null) {
        break missingId;
      }

      id = R.id.tv_park_end;
      TextView tvParkEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvParkEnd == null) {
        break missingId;
      }

      // Start is checked after end, so if both are missing the message names tv_park_end.
      id = R.id.tv_park_start;
      TextView tvParkStart = ViewBindings.findChildViewById(rootView, id);
      if (tvParkStart == null) {
        break missingId;
      }

      id = R.id.tv_park_time;
      TextView tvParkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTime == null) {
        break missingId;
      }

      // Root cast occurs only once all six children were found; a non-LinearLayout root fails
      // here.
      return new ItemMarkerParkBinding((LinearLayout) rootView, icDevice, layoutInfo, tvParkAddress,
          tvParkEnd, tvParkStart, tvParkTime);
    }
    // id still holds the value assigned before the break, which turns into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
