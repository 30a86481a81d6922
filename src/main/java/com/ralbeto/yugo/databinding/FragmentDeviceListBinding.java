/*
 * Binds the device list layout: a LinearLayout root holding an ImageView, five LinearLayouts, an
 * XRefreshView, a RecyclerView, five TextViews and a FixedPager. inflate creates the tree and
 * calls bind. bind resolves fourteen children by id in field order, takes the root itself as
 * layoutParent, and either builds the binding or throws naming the first missing id. The private
 * constructor stores each reference once, so the fields always hold the views bind found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.R;
import com.eltaza.widget.FixedPager;

/**
 * getRoot returns the LinearLayout that bind received, which is also the object held in
 * layoutParent.
 */
public final class FragmentDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutInvalid;

  @NonNull
  public final LinearLayout layoutOffline;

  @NonNull
  public final LinearLayout layoutOnline;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final XRefreshView layoutRefresh;

  @NonNull
  public final LinearLayout layoutSleep;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final FixedPager vpContent;

  /**
   * Parameter order matches the fields; the same-typed LinearLayout and TextView arguments would
   * compile in any order, so the call in bind must keep them aligned.
   */
  private FragmentDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrag,
      @NonNull LinearLayout layoutAll, @NonNull LinearLayout layoutInvalid,
      @NonNull LinearLayout layoutOffline, @NonNull LinearLayout layoutOnline,
      @NonNull LinearLayout layoutParent, @NonNull XRefreshView layoutRefresh,
      @NonNull LinearLayout layoutSleep, @NonNull RecyclerView rvGroup, @NonNull TextView tvAll,
      @NonNull TextView tvInvalid, @NonNull TextView tvOffline, @NonNull TextView tvOnline,
      @NonNull TextView tvSleep, @NonNull FixedPager vpContent) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.layoutAll = layoutAll;
    this.layoutInvalid = layoutInvalid;
    this.layoutOffline = layoutOffline;
    this.layoutOnline = layoutOnline;
    this.layoutParent = layoutParent;
    this.layoutRefresh = layoutRefresh;
    this.layoutSleep = layoutSleep;
    this.rvGroup = rvGroup;
    this.tvAll = tvAll;
    this.tvInvalid = tvInvalid;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.tvSleep = tvSleep;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root for bind; a given parent still
    // supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    missingId: {
      // Each step stores the id before searching so a break leaves id naming the view just found
      // missing; if iv_drag is present but layout_all is absent, id is R.id.layout_all and the
      // message names it.
      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.layout_all;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layout_invalid;
      LinearLayout layoutInvalid = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalid == null) {
        break missingId;
      }

      id = R.id.layout_offline;
      LinearLayout layoutOffline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffline == null) {
        break missingId;
      }

      id = R.id.layout_online;
      LinearLayout layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }

      // layoutParent is the root cast rather than a lookup, so it cannot be missing, leaves id
      // untouched and is the same object as rootView; its place between the other steps changes
      // nothing.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.layout_refresh;
      XRefreshView layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_sleep;
      LinearLayout layoutSleep = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleep == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The lookup result is cast to the declared type, so a view with this id that is not a
      // FixedPager throws ClassCastException rather than the missing-view error.
      FixedPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root that is not a LinearLayout would
      // already have failed at the layoutParent cast.
      return new FragmentDeviceListBinding((LinearLayout) rootView, ivDrag, layoutAll, layoutInvalid,
          layoutOffline, layoutOnline, layoutParent, layoutRefresh, layoutSleep, rvGroup, tvAll,
          tvInvalid, tvOffline, tvOnline, tvSleep, vpContent);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
