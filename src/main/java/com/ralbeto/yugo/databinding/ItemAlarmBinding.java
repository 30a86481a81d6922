/*
 * Binds the item_alarm row layout. The root LinearLayout is stored twice, as rootView and as
 * layoutParent, and five text views are found beneath it by id. bind casts the root first, then
 * looks up tv_address, tv_end, tv_handle_status, tv_start and tv_type in that order. It throws a
 * NullPointerException naming the first one that is missing. Both inflate overloads build the view
 * and pass it to bind.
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

/**
 * 找不到控件报错NullPointerException
 */
public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, because bind passes the cast root for
   * both constructor arguments.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHandleStatus;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private ItemAlarmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutParent,
      @NonNull TextView tvAddress, @NonNull TextView tvEnd, @NonNull TextView tvHandleStatus,
      @NonNull TextView tvStart, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.tvAddress = tvAddress;
    this.tvEnd = tvEnd;
    this.tvHandleStatus = tvHandleStatus;
    this.tvStart = tvStart;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind casts. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    LinearLayout layoutParent = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.tv_address;
      // findChildViewById searches under the root, not the root itself. A view under tv_address
      // that is not a TextView throws ClassCastException on this assignment.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_handle_status;
      TextView tvHandleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleStatus == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root was cast to LinearLayout before any lookup. So a root of another type throws
      // ClassCastException even when all five children exist, and it does so before a missing
      // child could be reported.
      return new ItemAlarmBinding(layoutParent, layoutParent, tvAddress, tvEnd, tvHandleStatus,
          tvStart, tvType);
    }
    // Reports the first missing child only, for example "com.ralbeto.yugo:id/tv_address".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
