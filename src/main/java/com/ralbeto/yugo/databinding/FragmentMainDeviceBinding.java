/*
 * Binds the fragment_main_device layout: a LinearLayout root with a search row (etSearch,
 * ivSearch, layoutSearch), two RadioButtons, a divider View and a FixedPager. inflate creates the
 * tree and optionally adds it to parent before calling bind. bind looks up the seven ids in
 * declaration order and builds the binding only when every one is found. Otherwise the first
 * absent id ends the search with a NullPointerException naming it, so the fields of a returned
 * binding are never null.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;
import com.eltaza.widget.FixedPager;

public final class FragmentMainDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView even though the name starts with et; if the layout uses an EditText it is
   * still reachable here, but EditText-only methods would need a cast.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * tvDevice and tvMap are RadioButtons, not plain TextViews, so checked state is available on
   * them directly.
   */
  @NonNull
  public final RadioButton tvDevice;

  @NonNull
  public final RadioButton tvMap;

  /**
   * Held only as View, so any view class placed under v_divider satisfies this lookup.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final FixedPager vpContent;

  private FragmentMainDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView etSearch,
      @NonNull ImageView ivSearch, @NonNull LinearLayout layoutSearch,
      @NonNull RadioButton tvDevice, @NonNull RadioButton tvMap, @NonNull View vDivider,
      @NonNull FixedPager vpContent) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.layoutSearch = layoutSearch;
    this.tvDevice = tvDevice;
    this.tvMap = tvMap;
    this.vDivider = vDivider;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.tv_device;
      RadioButton tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_map;
      RadioButton tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // FixedPager comes from com.eltaza.widget; a view of another class under vp_content throws
      // ClassCastException at this assignment.
      FixedPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentMainDeviceBinding((LinearLayout) rootView, etSearch, ivSearch,
          layoutSearch, tvDevice, tvMap, vDivider, vpContent);
    }
    // Reached only through a break. For example, if both v_divider and vp_content are absent, the
    // message names v_divider because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
