/*
 * Binds the device detail layout: a LinearLayout root with two LinearLayout children, a LabelView
 * and eighteen TextViews. inflate builds the tree and calls bind, which resolves all twenty-one
 * child ids in field order and either wraps them in one instance or throws naming the first id it
 * could not find. Each public field is final and set once in the private constructor, so the
 * references a caller reads are always the views bind found.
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
import com.eltaza.widget.LabelView;

/**
 * Meets the ViewBinding contract by returning from getRoot the LinearLayout that bind received.
 */
public final class FragmentDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWired;

  @NonNull
  public final LinearLayout layoutWireless;

  @NonNull
  public final LabelView lvContent;

  @NonNull
  public final TextView tvActiveTime;

  @NonNull
  public final TextView tvAddressCurrent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNo;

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

  /**
   * Arguments arrive in the same order as the lookups in bind; since most share the TextView type,
   * swapping two at the call site would still compile and bind the wrong views to the fields.
   */
  private FragmentDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWired, @NonNull LinearLayout layoutWireless,
      @NonNull LabelView lvContent, @NonNull TextView tvActiveTime,
      @NonNull TextView tvAddressCurrent, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNo, @NonNull TextView tvElectric, @NonNull TextView tvGroup,
      @NonNull TextView tvIccid, @NonNull TextView tvLocationTime, @NonNull TextView tvMileage,
      @NonNull TextView tvName, @NonNull TextView tvNextWake, @NonNull TextView tvNowModule,
      @NonNull TextView tvPlateNo, @NonNull TextView tvServiceEndTime,
      @NonNull TextView tvSignalTime, @NonNull TextView tvSimNo, @NonNull TextView tvSpeed,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.layoutWired = layoutWired;
    this.layoutWireless = layoutWireless;
    this.lvContent = lvContent;
    this.tvActiveTime = tvActiveTime;
    this.tvAddressCurrent = tvAddressCurrent;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNo = tvDeviceNo;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs; a given parent only
    // supplies layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    missingId: {
      // Twenty-one lookups follow, each setting id before the search so a break leaves id naming
      // the view just found missing; for example, if tv_group is absent, the eight views before it
      // are found, id equals R.id.tv_group and the error names it.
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
      // The lookup result is cast to the local's type, so a view with this id of another class
      // fails with ClassCastException rather than the missing-view error.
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

      // tv_state is the last check; getting past it means all twenty-one children were found.
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentDeviceDetailBinding((LinearLayout) rootView, layoutWired, layoutWireless,
          lvContent, tvActiveTime, tvAddressCurrent, tvDeviceName, tvDeviceNo, tvElectric, tvGroup,
          tvIccid, tvLocationTime, tvMileage, tvName, tvNextWake, tvNowModule, tvPlateNo,
          tvServiceEndTime, tvSignalTime, tvSimNo, tvSpeed, tvState);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
