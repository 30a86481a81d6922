/*
 * Gives typed access to the views of the activity_play_back layout: a map view, a seek bar, text
 * and image views, several LinearLayout containers and six RadioButton views. The inflate
 * overloads build the layout and pass its root to bind, which can also be used on a tree inflated
 * elsewhere. bind finds twenty-eight child views by ID in a fixed order and stops with a
 * NullPointerException naming the first one absent. Otherwise all of them go with the root to the
 * private constructor. Each field is final and non-null once a binding exists, so callers can use
 * them without checks.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ralbeto.yugo.R;

public final class ActivityPlayBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final LinearLayout layoutCheckGps;

  @NonNull
  public final LinearLayout layoutCheckLbs;

  @NonNull
  public final LinearLayout layoutCheckWifi;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutPlayChild;

  @NonNull
  public final LinearLayout layoutPlayInfoTop;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final MapView mvContent;

  @NonNull
  public final SeekBar sbPlay;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDatePicker;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvDeviceText;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvLocationType;

  @NonNull
  public final TextView tvMileageTotal;

  /**
   * Declared as RadioButton, not TextView, so the view with ID tv_month must be a RadioButton or
   * the assignment in bind throws ClassCastException; the same holds for tvToday and the
   * tvYesterday fields.
   */
  @NonNull
  public final RadioButton tvMonth;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlaySpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RadioButton tvToday;

  @NonNull
  public final RadioButton tvYesterday;

  @NonNull
  public final RadioButton tvYesterday2;

  @NonNull
  public final RadioButton tvYesterday3;

  @NonNull
  public final RadioButton tvYesterday7;

  /**
   * Private, so instances come only from bind after all twenty-eight lookups have returned a view.
   * Arguments must follow the field order, since several share a type and a swap would still
   * compile.
   */
  private ActivityPlayBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlayState, @NonNull LinearLayout layoutCheckGps,
      @NonNull LinearLayout layoutCheckLbs, @NonNull LinearLayout layoutCheckWifi,
      @NonNull LinearLayout layoutPlay, @NonNull LinearLayout layoutPlayChild,
      @NonNull LinearLayout layoutPlayInfoTop, @NonNull LinearLayout layoutSearch,
      @NonNull MapView mvContent, @NonNull SeekBar sbPlay, @NonNull TextView tvDateEnd,
      @NonNull TextView tvDatePicker, @NonNull TextView tvDateStart,
      @NonNull TextView tvDeviceText, @NonNull TextView tvList, @NonNull TextView tvLocationType,
      @NonNull TextView tvMileageTotal, @NonNull RadioButton tvMonth, @NonNull TextView tvPlay,
      @NonNull TextView tvPlaySpeed, @NonNull TextView tvSpeed, @NonNull TextView tvTime,
      @NonNull RadioButton tvToday, @NonNull RadioButton tvYesterday,
      @NonNull RadioButton tvYesterday2, @NonNull RadioButton tvYesterday3,
      @NonNull RadioButton tvYesterday7) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPlayState = ivPlayState;
    this.layoutCheckGps = layoutCheckGps;
    this.layoutCheckLbs = layoutCheckLbs;
    this.layoutCheckWifi = layoutCheckWifi;
    this.layoutPlay = layoutPlay;
    this.layoutPlayChild = layoutPlayChild;
    this.layoutPlayInfoTop = layoutPlayInfoTop;
    this.layoutSearch = layoutSearch;
    this.mvContent = mvContent;
    this.sbPlay = sbPlay;
    this.tvDateEnd = tvDateEnd;
    this.tvDatePicker = tvDatePicker;
    this.tvDateStart = tvDateStart;
    this.tvDeviceText = tvDeviceText;
    this.tvList = tvList;
    this.tvLocationType = tvLocationType;
    this.tvMileageTotal = tvMileageTotal;
    this.tvMonth = tvMonth;
    this.tvPlay = tvPlay;
    this.tvPlaySpeed = tvPlaySpeed;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
    this.tvYesterday2 = tvYesterday2;
    this.tvYesterday3 = tvYesterday3;
    this.tvYesterday7 = tvYesterday7;
  }

  /**
   * Returns the same LinearLayout passed through bind, typed narrower than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is not attached anywhere and the root's
    // layout params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's own root instead of the parent;
    // the parent, if any, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_play_back, parent, false);
    if (attachToParent) {
      // Attaching afterwards keeps root pointing at the inflated layout; attachToParent true needs
      // a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID to id before searching, and any null result breaks out of this
    // block, so the code after it sees the ID of the first view that was not found. Because the
    // order is fixed, a layout missing both tv_speed and tv_time reports only tv_speed.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById returns null when no matching view is found, which the check below turns
      // into the exception. The result is assigned to the declared type, so a view of the wrong
      // class throws ClassCastException instead.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.layout_check_gps;
      LinearLayout layoutCheckGps = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckGps == null) {
        break missingId;
      }

      id = R.id.layout_check_lbs;
      LinearLayout layoutCheckLbs = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckLbs == null) {
        break missingId;
      }

      id = R.id.layout_check_wifi;
      LinearLayout layoutCheckWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckWifi == null) {
        break missingId;
      }

      id = R.id.layout_play;
      LinearLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.layout_play_child;
      LinearLayout layoutPlayChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayChild == null) {
        break missingId;
      }

      id = R.id.layout_play_info_top;
      LinearLayout layoutPlayInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayInfoTop == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.mv_content;
      // MapView comes from the map library imported above; the binding only holds the reference
      // and forwards no lifecycle calls to it.
      MapView mvContent = ViewBindings.findChildViewById(rootView, id);
      if (mvContent == null) {
        break missingId;
      }

      id = R.id.sb_play;
      SeekBar sbPlay = ViewBindings.findChildViewById(rootView, id);
      if (sbPlay == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_picker;
      TextView tvDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePicker == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_device_text;
      TextView tvDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceText == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_location_type;
      TextView tvLocationType = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationType == null) {
        break missingId;
      }

      id = R.id.tv_mileage_total;
      TextView tvMileageTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageTotal == null) {
        break missingId;
      }

      id = R.id.tv_month;
      RadioButton tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      RadioButton tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      RadioButton tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      id = R.id.tv_yesterday2;
      RadioButton tvYesterday2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday2 == null) {
        break missingId;
      }

      id = R.id.tv_yesterday3;
      RadioButton tvYesterday3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday3 == null) {
        break missingId;
      }

      id = R.id.tv_yesterday7;
      RadioButton tvYesterday7 = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday7 == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the cast of rootView to LinearLayout
      // is the last check and throws ClassCastException if the root is another class.
      return new ActivityPlayBackBinding((LinearLayout) rootView, ivBack, ivPlayState,
          layoutCheckGps, layoutCheckLbs, layoutCheckWifi, layoutPlay, layoutPlayChild,
          layoutPlayInfoTop, layoutSearch, mvContent, sbPlay, tvDateEnd, tvDatePicker, tvDateStart,
          tvDeviceText, tvList, tvLocationType, tvMileageTotal, tvMonth, tvPlay, tvPlaySpeed,
          tvSpeed, tvTime, tvToday, tvYesterday, tvYesterday2, tvYesterday3, tvYesterday7);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so a missing
    // tv_yesterday7 view produces a message ending in id/tv_yesterday7.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing view; nothing is returned and no partial binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
