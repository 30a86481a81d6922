/*
 * Binds the views of the activity_edit layout to typed, final fields so callers can reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands the
 * resulting root to bind. bind looks up each required child by id and builds the binding only when
 * all sixteen are found; otherwise it throws, naming the first absent id. The instance keeps
 * nothing but these references.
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
import com.eltaza.widget.FocusEditText;

/**
 * Instances come only from bind, through the private constructor, so every field below was checked
 * non-null before it was stored.
 */
public final class ActivityEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed LinearLayout because bind casts the
   * passed view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusEditText etCarBrand;

  @NonNull
  public final FocusEditText etCarModel;

  @NonNull
  public final FocusEditText etCardId;

  @NonNull
  public final FocusEditText etDeviceName;

  @NonNull
  public final FocusEditText etDeviceNo;

  @NonNull
  public final FocusEditText etOwnerName;

  @NonNull
  public final FocusEditText etPhoneNumber;

  @NonNull
  public final FocusEditText etPlateNo;

  /**
   * Declared as a plain TextView, unlike the FocusEditText fields around it, so only TextView
   * members are reachable through this field.
   */
  @NonNull
  public final TextView etServicePeriod;

  @NonNull
  public final FocusEditText etServicePwd;

  @NonNull
  public final FocusEditText etSimNo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDeviceImei;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvSave;

  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull FocusEditText etCarBrand,
      @NonNull FocusEditText etCarModel, @NonNull FocusEditText etCardId,
      @NonNull FocusEditText etDeviceName, @NonNull FocusEditText etDeviceNo,
      @NonNull FocusEditText etOwnerName, @NonNull FocusEditText etPhoneNumber,
      @NonNull FocusEditText etPlateNo, @NonNull TextView etServicePeriod,
      @NonNull FocusEditText etServicePwd, @NonNull FocusEditText etSimNo,
      @NonNull ImageView ivBack, @NonNull TextView tvDeviceImei, @NonNull TextView tvDeviceType,
      @NonNull TextView tvGroup, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etCarBrand = etCarBrand;
    this.etCarModel = etCarModel;
    this.etCardId = etCardId;
    this.etDeviceName = etDeviceName;
    this.etDeviceNo = etDeviceNo;
    this.etOwnerName = etOwnerName;
    this.etPhoneNumber = etPhoneNumber;
    this.etPlateNo = etPlateNo;
    this.etServicePeriod = etServicePeriod;
    this.etServicePwd = etServicePwd;
    this.etSimNo = etSimNo;
    this.ivBack = ivBack;
    this.tvDeviceImei = tvDeviceImei;
    this.tvDeviceType = tvDeviceType;
    this.tvGroup = tvGroup;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated layout itself rather than parent, which
    // bind needs as its root. The parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last id looked up, so it names the view that was missing.
    int id;
    // Lookups run in the fixed order below and leave the labeled block at the first null, so only
    // the first absent view is reported even when several are missing.
    missingId: {
      id = R.id.et_car_brand;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // fails here with ClassCastException rather than the missing-view error.
      FocusEditText etCarBrand = ViewBindings.findChildViewById(rootView, id);
      if (etCarBrand == null) {
        break missingId;
      }

      id = R.id.et_car_model;
      FocusEditText etCarModel = ViewBindings.findChildViewById(rootView, id);
      if (etCarModel == null) {
        break missingId;
      }

      id = R.id.et_card_id;
      FocusEditText etCardId = ViewBindings.findChildViewById(rootView, id);
      if (etCardId == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      FocusEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.et_device_no;
      FocusEditText etDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceNo == null) {
        break missingId;
      }

      id = R.id.et_owner_name;
      FocusEditText etOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      FocusEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_plate_no;
      FocusEditText etPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (etPlateNo == null) {
        break missingId;
      }

      id = R.id.et_service_period;
      TextView etServicePeriod = ViewBindings.findChildViewById(rootView, id);
      if (etServicePeriod == null) {
        break missingId;
      }

      id = R.id.et_service_pwd;
      FocusEditText etServicePwd = ViewBindings.findChildViewById(rootView, id);
      if (etServicePwd == null) {
        break missingId;
      }

      id = R.id.et_sim_no;
      FocusEditText etSimNo = ViewBindings.findChildViewById(rootView, id);
      if (etSimNo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_device_imei;
      TextView tvDeviceImei = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceImei == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Even when all children were found, a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEditBinding((LinearLayout) rootView, etCarBrand, etCarModel, etCardId,
          etDeviceName, etDeviceNo, etOwnerName, etPhoneNumber, etPlateNo, etServicePeriod,
          etServicePwd, etSimNo, ivBack, tvDeviceImei, tvDeviceType, tvGroup, tvSave);
    }
    // For example, if et_car_brand is found but et_car_model is not, id equals R.id.et_car_model
    // and the message ends with that id's full resource name as getResourceName gives it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
