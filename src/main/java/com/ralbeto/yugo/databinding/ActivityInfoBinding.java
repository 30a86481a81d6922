/*
 * Gives callers typed, non-null access to the required children of the activity_info layout
 * instead of separate findViewById calls. Either inflate method builds the view tree from that
 * layout and passes it to bind. bind can also be called directly on a tree that already exists.
 * bind looks up all twenty-nine required children by resource ID in a fixed order. It builds the
 * binding only when every lookup succeeds, and otherwise throws with the name of the first ID that
 * failed. All fields are final and set once in the private constructor, so a binding always refers
 * to the tree it was built from.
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
import com.eltaza.widget.LabelView;

public final class ActivityInfoBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after being cast to LinearLayout. It is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching resource ID. None can be
   * null, because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutMonitor;

  @NonNull
  public final LinearLayout layoutWired;

  @NonNull
  public final LinearLayout layoutWireless;

  /**
   * The view under lv_content must be a LabelView; otherwise the assignment in bind fails with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LabelView lvContent;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvAddressCurrent;

  @NonNull
  public final TextView tvDetailAlarm;

  @NonNull
  public final TextView tvDetailCmd;

  @NonNull
  public final TextView tvDetailPath;

  @NonNull
  public final TextView tvDetailPen;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvElectric;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvLocationTime;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextWake;

  @NonNull
  public final TextView tvNowModule;

  @NonNull
  public final TextView tvPlateNo;

  @NonNull
  public final TextView tvServiceEndTime;

  @NonNull
  public final TextView tvSignalTime;

  @NonNull
  public final TextView tvSimNo;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVoltage;

  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutMonitor, @NonNull LinearLayout layoutWired,
      @NonNull LinearLayout layoutWireless, @NonNull LabelView lvContent,
      @NonNull TextView tvActiveTime, @NonNull TextView tvAddressCurrent,
      @NonNull TextView tvDetailAlarm, @NonNull TextView tvDetailCmd,
      @NonNull TextView tvDetailPath, @NonNull TextView tvDetailPen,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNo, @NonNull TextView tvEdit,
      @NonNull TextView tvElectric, @NonNull TextView tvGroup, @NonNull TextView tvIccid,
      @NonNull TextView tvLocationTime, @NonNull TextView tvMileage, @NonNull TextView tvName,
      @NonNull TextView tvNextWake, @NonNull TextView tvNowModule, @NonNull TextView tvPlateNo,
      @NonNull TextView tvServiceEndTime, @NonNull TextView tvSignalTime,
      @NonNull TextView tvSimNo, @NonNull TextView tvSpeed, @NonNull TextView tvState,
      @NonNull TextView tvVoltage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutMonitor = layoutMonitor;
    this.layoutWired = layoutWired;
    this.layoutWireless = layoutWireless;
    this.lvContent = lvContent;
    this.tvActiveTime = tvActiveTime;
    this.tvAddressCurrent = tvAddressCurrent;
    this.tvDetailAlarm = tvDetailAlarm;
    this.tvDetailCmd = tvDetailCmd;
    this.tvDetailPath = tvDetailPath;
    this.tvDetailPen = tvDetailPen;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNo = tvDeviceNo;
    this.tvEdit = tvEdit;
    this.tvElectric = tvElectric;
    this.tvGroup = tvGroup;
    this.tvIccid = tvIccid;
    this.tvLocationTime = tvLocationTime;
    this.tvMileage = tvMileage;
    this.tvName = tvName;
    this.tvNextWake = tvNextWake;
    this.tvNowModule = tvNowModule;
    this.tvPlateNo = tvPlateNo;
    this.tvServiceEndTime = tvServiceEndTime;
    this.tvSignalTime = tvSignalTime;
    this.tvSimNo = tvSimNo;
    this.tvSpeed = tvSpeed;
    this.tvState = tvState;
    this.tvVoltage = tvVoltage;
  }

  /**
   * Narrows ViewBinding's getRoot to LinearLayout so callers need no cast. It returns the same
   * root object for the life of the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false. The root therefore gets no
   * layout parameters derived from a parent.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater.inflate with attachToRoot false. The root's layout
   * parameters are then built for that parent's type, while attaching is left to the separate
   * addView call. When attachToParent is true the parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a lookup fails here, the root has already been added to the
    // parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Each step stores the ID in id before searching, so when the labeled block is left early, id
   * still names the view that was not found. For example, if tv_mileage is absent, the eighteen
   * lookups before it succeed and id is left at R.id.tv_mileage. The exception then names that
   * view, and the ten views after it in the order are never searched.
   */
  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views under the root and returns null when
      // none carries the ID, which is the only case that triggers the break.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_monitor;
      LinearLayout layoutMonitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonitor == null) {
        break missingId;
      }

      id = R.id.layout_wired;
      LinearLayout layoutWired = ViewBindings.findChildViewById(rootView, id);
      if (layoutWired == null) {
        break missingId;
      }

      id = R.id.layout_wireless;
      LinearLayout layoutWireless = ViewBindings.findChildViewById(rootView, id);
      if (layoutWireless == null) {
        break missingId;
      }

      id = R.id.lv_content;
      LabelView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.tv_active_time;
      TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_address_current;
      TextView tvAddressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCurrent == null) {
        break missingId;
      }

      id = R.id.tv_detail_alarm;
      TextView tvDetailAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAlarm == null) {
        break missingId;
      }

      id = R.id.tv_detail_cmd;
      TextView tvDetailCmd = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCmd == null) {
        break missingId;
      }

      id = R.id.tv_detail_path;
      TextView tvDetailPath = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPath == null) {
        break missingId;
      }

      id = R.id.tv_detail_pen;
      TextView tvDetailPen = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPen == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_no;
      TextView tvDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_electric;
      TextView tvElectric = ViewBindings.findChildViewById(rootView, id);
      if (tvElectric == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_iccid;
      TextView tvIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvIccid == null) {
        break missingId;
      }

      id = R.id.tv_location_time;
      TextView tvLocationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTime == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_wake;
      TextView tvNextWake = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWake == null) {
        break missingId;
      }

      id = R.id.tv_now_module;
      TextView tvNowModule = ViewBindings.findChildViewById(rootView, id);
      if (tvNowModule == null) {
        break missingId;
      }

      id = R.id.tv_plate_no;
      TextView tvPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNo == null) {
        break missingId;
      }

      id = R.id.tv_service_end_time;
      TextView tvServiceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceEndTime == null) {
        break missingId;
      }

      id = R.id.tv_signal_time;
      TextView tvSignalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalTime == null) {
        break missingId;
      }

      id = R.id.tv_sim_no;
      TextView tvSimNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNo == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ActivityInfoBinding((LinearLayout) rootView, ivBack, layoutMonitor, layoutWired,
          layoutWireless, lvContent, tvActiveTime, tvAddressCurrent, tvDetailAlarm, tvDetailCmd,
          tvDetailPath, tvDetailPen, tvDeviceName, tvDeviceNo, tvEdit, tvElectric, tvGroup, tvIccid,
          tvLocationTime, tvMileage, tvName, tvNextWake, tvNowModule, tvPlateNo, tvServiceEndTime,
          tvSignalTime, tvSimNo, tvSpeed, tvState, tvVoltage);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding escapes; the caller gets either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
