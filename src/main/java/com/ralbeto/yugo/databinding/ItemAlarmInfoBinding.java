/*
 * Binds the item_alarm_info row, whose root is a ConstraintLayout held both as rootView and as
 * layoutParent. Five text views for date, device, handle, imei and name are found beneath it by
 * id. bind casts the root, then runs the lookups in that order and stops at the first missing id
 * with a NullPointerException. Only then does it call the private constructor. The inflate
 * overloads create the view unattached and hand it to bind.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * 找不到控件报错NullPointerException
 */
public final class ItemAlarmInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller, and it calls it only after all five lookups return non-null.
   */
  private ItemAlarmInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutParent, @NonNull TextView tvDate,
      @NonNull TextView tvDevice, @NonNull TextView tvHandle, @NonNull TextView tvImei,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.tvDate = tvDate;
    this.tvDevice = tvDevice;
    this.tvHandle = tvHandle;
    this.tvImei = tvImei;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent;
    // attaching then happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    ConstraintLayout layoutParent = (ConstraintLayout) rootView;
    int id;
    // The ids are checked as tv_date, tv_device, tv_handle, tv_imei, tv_name. With tv_handle and
    // tv_name both absent, the message names tv_handle.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      TextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast already ran before the lookups, so a root of another type fails
      // with ClassCastException before any child is checked.
      return new ItemAlarmInfoBinding(layoutParent, layoutParent, tvDate, tvDevice, tvHandle,
          tvImei, tvName);
    }
    // Reports the first missing child only, for example "com.ralbeto.yugo:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
