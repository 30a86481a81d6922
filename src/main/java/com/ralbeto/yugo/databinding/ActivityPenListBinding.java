/*
 * Gives typed access to the views of the activity_pen_list layout. The inflate overloads build the
 * layout and pass its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up six child views by ID in a fixed order and throws at the first one not found. If all
 * are found, it passes them with the root to the private constructor, and the final fields keep
 * each binding tied to that one view tree.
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

public final class ActivityPenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final XRefreshView layoutRefresh;

  @NonNull
  public final LinearLayout layoutSelected;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDevice;

  private ActivityPenListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull XRefreshView layoutRefresh, @NonNull LinearLayout layoutSelected,
      @NonNull RecyclerView rvContent, @NonNull TextView tvCreate, @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutRefresh = layoutRefresh;
    this.layoutSelected = layoutSelected;
    this.rvContent = rvContent;
    this.tvCreate = tvCreate;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPenListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the layout's own root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_pen_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPenListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // was not found; with both tv_create and tv_device absent, only tv_create is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      XRefreshView layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_selected;
      LinearLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      return new ActivityPenListBinding((LinearLayout) rootView, ivBack, layoutRefresh,
          layoutSelected, rvContent, tvCreate, tvDevice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // tv_device gives a message ending in id/tv_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
