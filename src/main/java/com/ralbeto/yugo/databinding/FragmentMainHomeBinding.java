/*
 * Inflates the fragment_main_home layout, or takes a root that is already inflated, and finds its
 * pie chart, recycler view, LinearLayout rows, text views and radio buttons by id. It keeps them
 * in public final fields for the caller. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so an instance exists only after every lookup has returned a
 * view. The lookups stop at the first missing id and throw a NullPointerException that names it. A
 * root that is not a RelativeLayout fails its cast only after all lookups succeed. The fields are
 * assigned once, so a binding stays tied to the view tree it was built from.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.ralbeto.yugo.R;

/**
 * 找不到控件报错NullPointerException
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * PieChart is the chart widget from the MPAndroidChart library, so the view with id ct_content
   * must be that class or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final PieChart ctContent;

  @NonNull
  public final LinearLayout layoutAlarm;

  @NonNull
  public final LinearLayout layoutFormAlarm;

  @NonNull
  public final LinearLayout layoutFormCmd;

  @NonNull
  public final LinearLayout layoutFormMileage;

  @NonNull
  public final LinearLayout layoutFormPark;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutTopCmd;

  @NonNull
  public final LinearLayout layoutTopDevice;

  @NonNull
  public final LinearLayout layoutTopLocation;

  @NonNull
  public final LinearLayout layoutTopSearch;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAlarmDetail;

  /**
   * Typed as RadioButton despite the tv prefix, so the view under tv_device_state must be a
   * RadioButton; a plain TextView there makes bind throw ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final RadioButton tvDeviceState;

  @NonNull
  public final RadioButton tvDeviceTotal;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so the only way to get an instance is through bind, after it has checked each view
   * for null; the arguments follow the order of the fields.
   */
  private FragmentMainHomeBinding(@NonNull RelativeLayout rootView, @NonNull PieChart ctContent,
      @NonNull LinearLayout layoutAlarm, @NonNull LinearLayout layoutFormAlarm,
      @NonNull LinearLayout layoutFormCmd, @NonNull LinearLayout layoutFormMileage,
      @NonNull LinearLayout layoutFormPark, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout layoutTopCmd, @NonNull LinearLayout layoutTopDevice,
      @NonNull LinearLayout layoutTopLocation, @NonNull LinearLayout layoutTopSearch,
      @NonNull LinearLayout layoutTotal, @NonNull RecyclerView rvContent,
      @NonNull TextView tvAlarm, @NonNull TextView tvAlarmDetail,
      @NonNull RadioButton tvDeviceState, @NonNull RadioButton tvDeviceTotal,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ctContent = ctContent;
    this.layoutAlarm = layoutAlarm;
    this.layoutFormAlarm = layoutFormAlarm;
    this.layoutFormCmd = layoutFormCmd;
    this.layoutFormMileage = layoutFormMileage;
    this.layoutFormPark = layoutFormPark;
    this.layoutSearch = layoutSearch;
    this.layoutTopCmd = layoutTopCmd;
    this.layoutTopDevice = layoutTopDevice;
    this.layoutTopLocation = layoutTopLocation;
    this.layoutTopSearch = layoutTopSearch;
    this.layoutTotal = layoutTotal;
    this.rvContent = rvContent;
    this.tvAlarm = tvAlarm;
    this.tvAlarmDetail = tvAlarmDetail;
    this.tvDeviceState = tvDeviceState;
    this.tvDeviceTotal = tvDeviceTotal;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object handed to bind, so the public fields all point into the view tree under
    // this root.
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // new view is not attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the layout root, and bind would then search and cast the wrong
    // view. The parent is still passed so the root gets layout params that match its type.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first null skips the rest. With both layout_alarm and
    // tv_total absent, the exception names layout_alarm, and tv_total is never checked.
    missingId: {
      id = R.id.ct_content;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to PieChart on assignment, so a view of another class under ct_content throws
      // ClassCastException.
      PieChart ctContent = ViewBindings.findChildViewById(rootView, id);
      if (ctContent == null) {
        break missingId;
      }

      id = R.id.layout_alarm;
      LinearLayout layoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarm == null) {
        break missingId;
      }

      id = R.id.layout_form_alarm;
      LinearLayout layoutFormAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormAlarm == null) {
        break missingId;
      }

      id = R.id.layout_form_cmd;
      LinearLayout layoutFormCmd = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormCmd == null) {
        break missingId;
      }

      id = R.id.layout_form_mileage;
      LinearLayout layoutFormMileage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormMileage == null) {
        break missingId;
      }

      id = R.id.layout_form_park;
      LinearLayout layoutFormPark = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormPark == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_top_cmd;
      LinearLayout layoutTopCmd = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopCmd == null) {
        break missingId;
      }

      id = R.id.layout_top_device;
      LinearLayout layoutTopDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopDevice == null) {
        break missingId;
      }

      id = R.id.layout_top_location;
      LinearLayout layoutTopLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopLocation == null) {
        break missingId;
      }

      id = R.id.layout_top_search;
      LinearLayout layoutTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopSearch == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_alarm_detail;
      TextView tvAlarmDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDetail == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      RadioButton tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_device_total;
      RadioButton tvDeviceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTotal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child was found, so a root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentMainHomeBinding((RelativeLayout) rootView, ctContent, layoutAlarm,
          layoutFormAlarm, layoutFormCmd, layoutFormMileage, layoutFormPark, layoutSearch,
          layoutTopCmd, layoutTopDevice, layoutTopLocation, layoutTopSearch, layoutTotal, rvContent,
          tvAlarm, tvAlarmDetail, tvDeviceState, tvDeviceTotal, tvTotal);
    }
    // getResourceName returns the full package, type and entry name. A missing chart gives
    // "Missing required view with ID: com.ralbeto.yugo:id/ct_content".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind hand back either a fully filled
    // binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
