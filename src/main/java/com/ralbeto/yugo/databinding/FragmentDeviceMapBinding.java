/*
 * Gives typed, final references to the views of the fragment_device_map layout, which is rooted at
 * a RelativeLayout and includes an AMap MapView and many TextViews. Both inflate overloads build
 * the layout, optionally add it to a parent, and hand the root to bind. bind looks up every
 * required id under the root in a fixed order. It builds the object through the private
 * constructor only when every lookup succeeds. Any absent id ends the process with a
 * NullPointerException, so a returned binding never has a null field.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ralbeto.yugo.R;
import com.eltaza.widget.LabelView;
import com.eltaza.widget.MaxHeightScrollView;

/**
 * Instances are immutable: each field is final and set once by the constructor, so a binding stays
 * tied to the one view tree it was built from, and another tree needs a new inflate or bind.
 */
public final class FragmentDeviceMapBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCloseInfoView;

  /**
   * Declared as TextView although its name begins with iv; the field type follows the layout
   * element, so code treating it as an ImageView would not compile.
   */
  @NonNull
  public final TextView ivDetailFind;

  @NonNull
  public final TextView ivDetailShare;

  @NonNull
  public final ImageView ivMapBig;

  @NonNull
  public final ImageView ivMapCar;

  /**
   * Also a TextView despite the iv prefix, found under the id iv_map_device.
   */
  @NonNull
  public final TextView ivMapDevice;

  /**
   * A LinearLayout under the id iv_map_guide, so it can hold child views; the iv prefix does not
   * mean an ImageView here.
   */
  @NonNull
  public final LinearLayout ivMapGuide;

  @NonNull
  public final ImageView ivMapPeople;

  @NonNull
  public final ImageView ivMapSmall;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivSwitchLeft;

  @NonNull
  public final ImageView ivSwitchRight;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutDetailShow;

  @NonNull
  public final LinearLayout layoutMapType;

  /**
   * Typed as the androidx CardView, so the layout must use that class or a subclass for
   * layout_refresh, or bind fails with ClassCastException.
   */
  @NonNull
  public final CardView layoutRefresh;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout layoutZoom;

  /**
   * Typed as LabelView from com.eltaza.widget; the lookup for lv_content casts to this class.
   */
  @NonNull
  public final LabelView lvContent;

  /**
   * The binding only holds this MapView reference; nothing here calls its lifecycle methods such
   * as onCreate or onDestroy, which stay with the code that owns the binding.
   */
  @NonNull
  public final MapView mvContent;

  @NonNull
  public final MaxHeightScrollView scrollviewDetailInfo;

  @NonNull
  public final TextView tvCurMode;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvDetailAlarm;

  @NonNull
  public final TextView tvDetailCmd;

  @NonNull
  public final TextView tvDetailPath;

  @NonNull
  public final TextView tvDetailPen;

  @NonNull
  public final TextView tvDeviceGps;

  @NonNull
  public final TextView tvDeviceLbs;

  @NonNull
  public final TextView tvDeviceLocation;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSignal;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDeviceWifi;

  @NonNull
  public final TextView tvElectricSpeed;

  @NonNull
  public final TextView tvLocType;

  @NonNull
  public final TextView tvNextLocTime;

  @NonNull
  public final TextView tvStateDevice;

  @NonNull
  public final TextView tvTimeLocation;

  @NonNull
  public final TextView tvTimeSignal;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerDescribe;

  private FragmentDeviceMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCloseInfoView, @NonNull TextView ivDetailFind,
      @NonNull TextView ivDetailShare, @NonNull ImageView ivMapBig, @NonNull ImageView ivMapCar,
      @NonNull TextView ivMapDevice, @NonNull LinearLayout ivMapGuide,
      @NonNull ImageView ivMapPeople, @NonNull ImageView ivMapSmall, @NonNull ImageView ivMapType,
      @NonNull ImageView ivSwitchLeft, @NonNull ImageView ivSwitchRight,
      @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutDetailShow,
      @NonNull LinearLayout layoutMapType, @NonNull CardView layoutRefresh,
      @NonNull LinearLayout layoutSwitch, @NonNull LinearLayout layoutZoom,
      @NonNull LabelView lvContent, @NonNull MapView mvContent,
      @NonNull MaxHeightScrollView scrollviewDetailInfo, @NonNull TextView tvCurMode,
      @NonNull TextView tvDetailAddress, @NonNull TextView tvDetailAlarm,
      @NonNull TextView tvDetailCmd, @NonNull TextView tvDetailPath, @NonNull TextView tvDetailPen,
      @NonNull TextView tvDeviceGps, @NonNull TextView tvDeviceLbs,
      @NonNull TextView tvDeviceLocation, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceSignal, @NonNull TextView tvDeviceType,
      @NonNull TextView tvDeviceWifi,
      @NonNull TextView tvElectricSpeed, @NonNull TextView tvLocType,
      @NonNull TextView tvNextLocTime, @NonNull TextView tvStateDevice,
      @NonNull TextView tvTimeLocation, @NonNull TextView tvTimeSignal, @NonNull TextView tvTimer,
      @NonNull TextView tvTimerDescribe) {
    // Argument order must match the call in bind exactly; many neighbouring parameters share a
    // type, such as the long run of TextViews, so a swapped pair would still compile but put views
    // in the wrong fields.
    this.rootView = rootView;
    this.btnCloseInfoView = btnCloseInfoView;
    this.ivDetailFind = ivDetailFind;
    this.ivDetailShare = ivDetailShare;
    this.ivMapBig = ivMapBig;
    this.ivMapCar = ivMapCar;
    this.ivMapDevice = ivMapDevice;
    this.ivMapGuide = ivMapGuide;
    this.ivMapPeople = ivMapPeople;
    this.ivMapSmall = ivMapSmall;
    this.ivMapType = ivMapType;
    this.ivSwitchLeft = ivSwitchLeft;
    this.ivSwitchRight = ivSwitchRight;
    this.layoutDetail = layoutDetail;
    this.layoutDetailShow = layoutDetailShow;
    this.layoutMapType = layoutMapType;
    this.layoutRefresh = layoutRefresh;
    this.layoutSwitch = layoutSwitch;
    this.layoutZoom = layoutZoom;
    this.lvContent = lvContent;
    this.mvContent = mvContent;
    this.scrollviewDetailInfo = scrollviewDetailInfo;
    this.tvCurMode = tvCurMode;
    this.tvDetailAddress = tvDetailAddress;
    this.tvDetailAlarm = tvDetailAlarm;
    this.tvDetailCmd = tvDetailCmd;
    this.tvDetailPath = tvDetailPath;
    this.tvDetailPen = tvDetailPen;
    this.tvDeviceGps = tvDeviceGps;
    this.tvDeviceLbs = tvDeviceLbs;
    this.tvDeviceLocation = tvDeviceLocation;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSignal = tvDeviceSignal;
    this.tvDeviceType = tvDeviceType;
    this.tvDeviceWifi = tvDeviceWifi;
    this.tvElectricSpeed = tvElectricSpeed;
    this.tvLocType = tvLocType;
    this.tvNextLocTime = tvNextLocTime;
    this.tvStateDevice = tvStateDevice;
    this.tvTimeLocation = tvTimeLocation;
    this.tvTimeSignal = tvTimeSignal;
    this.tvTimer = tvTimer;
    this.tvTimerDescribe = tvTimerDescribe;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout so callers need no cast; the value is
   * the view passed to bind, such as the one inflate produced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and its layout_
   * attributes are not applied.
   */
  @NonNull
  public static FragmentDeviceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the addView branch in the three-argument
    // overload is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when a container is known: parent lets the inflater build LayoutParams for
   * the root, and attachToParent decides whether the root is also added to it. A null parent with
   * attachToParent true reaches parent.addView and throws NullPointerException.
   */
  @NonNull
  public static FragmentDeviceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than the parent, and bind depends on receiving that root.
    View root = inflater.inflate(R.layout.fragment_device_map, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflation attaches it while root still refers to the
      // layout's RelativeLayout rather than the parent.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, as long as its root is a RelativeLayout
   * containing every id below. Otherwise a missing id throws NullPointerException, and a root of
   * another class throws ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentDeviceMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup that succeeds falls through toward the return at the end of this block, so the
    // statements after the block run only when a lookup failed.
    missingId: {
      // id is reassigned before each lookup, and the checks run in this order. So if both
      // iv_map_big and tv_timer were missing, only iv_map_big would be reported.
      id = R.id.btn_close_info_view;
      // findChildViewById searches the views beneath rootView and returns null when the id is
      // absent. Its generic result is cast to ImageView at this assignment, so a view of another
      // class under this id throws ClassCastException rather than giving null.
      ImageView btnCloseInfoView = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseInfoView == null) {
        break missingId;
      }

      id = R.id.iv_detail_find;
      TextView ivDetailFind = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailFind == null) {
        break missingId;
      }

      id = R.id.iv_detail_share;
      TextView ivDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailShare == null) {
        break missingId;
      }

      id = R.id.iv_map_big;
      ImageView ivMapBig = ViewBindings.findChildViewById(rootView, id);
      if (ivMapBig == null) {
        break missingId;
      }

      id = R.id.iv_map_car;
      ImageView ivMapCar = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCar == null) {
        break missingId;
      }

      id = R.id.iv_map_device;
      TextView ivMapDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivMapDevice == null) {
        break missingId;
      }

      id = R.id.iv_map_guide;
      LinearLayout ivMapGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivMapGuide == null) {
        break missingId;
      }

      id = R.id.iv_map_people;
      ImageView ivMapPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPeople == null) {
        break missingId;
      }

      id = R.id.iv_map_small;
      ImageView ivMapSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivMapSmall == null) {
        break missingId;
      }

      id = R.id.iv_map_type;
      ImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.iv_switch_left;
      ImageView ivSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLeft == null) {
        break missingId;
      }

      id = R.id.iv_switch_right;
      ImageView ivSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchRight == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_detail_show;
      LinearLayout layoutDetailShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailShow == null) {
        break missingId;
      }

      id = R.id.layout_map_type;
      LinearLayout layoutMapType = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapType == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      CardView layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layout_zoom;
      LinearLayout layoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoom == null) {
        break missingId;
      }

      id = R.id.lv_content;
      LabelView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.mv_content;
      MapView mvContent = ViewBindings.findChildViewById(rootView, id);
      if (mvContent == null) {
        break missingId;
      }

      id = R.id.scrollview_detail_info;
      MaxHeightScrollView scrollviewDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewDetailInfo == null) {
        break missingId;
      }

      id = R.id.tv_cur_mode;
      TextView tvCurMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurMode == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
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

      id = R.id.tv_device_gps;
      TextView tvDeviceGps = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceGps == null) {
        break missingId;
      }

      id = R.id.tv_device_lbs;
      TextView tvDeviceLbs = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLbs == null) {
        break missingId;
      }

      id = R.id.tv_device_location;
      TextView tvDeviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLocation == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_signal;
      TextView tvDeviceSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSignal == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_device_wifi;
      TextView tvDeviceWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWifi == null) {
        break missingId;
      }

      id = R.id.tv_electric_speed;
      TextView tvElectricSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricSpeed == null) {
        break missingId;
      }

      id = R.id.tv_loc_type;
      TextView tvLocType = ViewBindings.findChildViewById(rootView, id);
      if (tvLocType == null) {
        break missingId;
      }

      id = R.id.tv_next_loc_time;
      TextView tvNextLocTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLocTime == null) {
        break missingId;
      }

      id = R.id.tv_state_device;
      TextView tvStateDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDevice == null) {
        break missingId;
      }

      id = R.id.tv_time_location;
      TextView tvTimeLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLocation == null) {
        break missingId;
      }

      id = R.id.tv_time_signal;
      TextView tvTimeSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSignal == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Last of the 42 lookups; once it succeeds, every child view is non-null and the return
      // below is reached.
      id = R.id.tv_timer_describe;
      TextView tvTimerDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerDescribe == null) {
        break missingId;
      }

      // The cast to RelativeLayout is not checked earlier; a root of any other class throws
      // ClassCastException here, after all 42 lookups have succeeded.
      return new FragmentDeviceMapBinding((RelativeLayout) rootView, btnCloseInfoView, ivDetailFind,
          ivDetailShare, ivMapBig, ivMapCar, ivMapDevice, ivMapGuide, ivMapPeople, ivMapSmall,
          ivMapType, ivSwitchLeft, ivSwitchRight, layoutDetail, layoutDetailShow, layoutMapType,
          layoutRefresh, layoutSwitch, layoutZoom, lvContent, mvContent, scrollviewDetailInfo,
          tvCurMode, tvDetailAddress, tvDetailAlarm, tvDetailCmd, tvDetailPath, tvDetailPen,
          tvDeviceGps, tvDeviceLbs, tvDeviceLocation, tvDeviceName, tvDeviceSignal, tvDeviceType,
          tvDeviceWifi, tvElectricSpeed, tvLocType, tvNextLocTime, tvStateDevice,
          tvTimeLocation, tvTimeSignal, tvTimer, tvTimerDescribe);
    }
    // Converts the numeric id into its resource name in package:type/entry form, for example one
    // ending in id/tv_timer when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; the
    // message carries the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
