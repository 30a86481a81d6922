/*
 * Binds the eighteen views of the activity_form layout, including its search bar, tab containers,
 * date radio buttons, refresh wrapper and list, to typed, final fields. inflate builds the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order, and either
 * constructs the binding or throws with the resource name of the first id it could not find.
 * Callers then use the public fields to attach listeners and adapters; the binding itself wires
 * nothing.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.R;

/**
 * Only bind calls the private constructor, so a returned instance never holds a null reference.
 */
public final class ActivityFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView despite the et prefix, so text-editing members of EditText are not available
   * through this field.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layoutAlarm;

  @NonNull
  public final RadioGroup layoutDatePicker;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final XRefreshView layoutRefresh;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutSearchParent;

  /**
   * The binding sets neither an adapter nor a layout manager here, so the list shows no rows until
   * the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadioButton tvToday1;

  @NonNull
  public final RadioButton tvToday3;

  @NonNull
  public final RadioButton tvToday7;

  @NonNull
  public final RadioButton tvTodayMore;

  /**
   * Several parameters share a type, such as the three LinearLayouts and four RadioButtons, so a
   * swapped argument in the call from bind would still compile but store the wrong view in a
   * field.
   */
  private ActivityFormBinding(@NonNull LinearLayout rootView, @NonNull TextView etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivGroup, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layoutAlarm, @NonNull RadioGroup layoutDatePicker,
      @NonNull LinearLayout layoutDevice, @NonNull XRefreshView layoutRefresh,
      @NonNull RelativeLayout layoutSearch, @NonNull LinearLayout layoutSearchParent,
      @NonNull RecyclerView rvContent, @NonNull TextView tvAlarm, @NonNull TextView tvDevice,
      @NonNull TextView tvTitle, @NonNull RadioButton tvToday1, @NonNull RadioButton tvToday3,
      @NonNull RadioButton tvToday7, @NonNull RadioButton tvTodayMore) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivGroup = ivGroup;
    this.ivSearch = ivSearch;
    this.layoutAlarm = layoutAlarm;
    this.layoutDatePicker = layoutDatePicker;
    this.layoutDevice = layoutDevice;
    this.layoutRefresh = layoutRefresh;
    this.layoutSearch = layoutSearch;
    this.layoutSearchParent = layoutSearchParent;
    this.rvContent = rvContent;
    this.tvAlarm = tvAlarm;
    this.tvDevice = tvDevice;
    this.tvTitle = tvTitle;
    this.tvToday1 = tvToday1;
    this.tvToday3 = tvToday3;
    this.tvToday7 = tvToday7;
    this.tvTodayMore = tvTodayMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root instead of parent;
    // attaching, when wanted, happens through addView below.
    View root = inflater.inflate(R.layout.activity_form, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when the block is left early, it identifies the view
    // that was absent.
    int id;
    // Each null check breaks out of this labeled block, skipping the constructor call and falling
    // through to the throw.
    missingId: {
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_alarm;
      LinearLayout layoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarm == null) {
        break missingId;
      }

      id = R.id.layout_date_picker;
      RadioGroup layoutDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatePicker == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      // The type is XRefreshView, so the layout must declare this exact class or a subclass under
      // layout_refresh. A different class fails with a ClassCastException at the assignment rather
      // than with the missing-view error.
      id = R.id.layout_refresh;
      XRefreshView layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_parent;
      LinearLayout layoutSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchParent == null) {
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

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The four RadioButton lookups run in order tv_today1, tv_today3, tv_today7, tv_today_more;
      // if tv_today3 and tv_today7 are both missing, only tv_today3 is reported.
      id = R.id.tv_today1;
      RadioButton tvToday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvToday1 == null) {
        break missingId;
      }

      id = R.id.tv_today3;
      RadioButton tvToday3 = ViewBindings.findChildViewById(rootView, id);
      if (tvToday3 == null) {
        break missingId;
      }

      id = R.id.tv_today7;
      RadioButton tvToday7 = ViewBindings.findChildViewById(rootView, id);
      if (tvToday7 == null) {
        break missingId;
      }

      id = R.id.tv_today_more;
      RadioButton tvTodayMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMore == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the LinearLayout cast applies to the view
      // passed in, not to any child.
      return new ActivityFormBinding((LinearLayout) rootView, etSearch, ivBack, ivGroup, ivSearch,
          layoutAlarm, layoutDatePicker, layoutDevice, layoutRefresh, layoutSearch,
          layoutSearchParent, rvContent, tvAlarm, tvDevice, tvTitle, tvToday1, tvToday3, tvToday7,
          tvTodayMore);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message; the exception type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
