/*
 * Wraps the item_group layout: an expand icon, two nested containers for content and parent, and
 * text views for amount and name. inflate always inflates detached and attaches by hand if asked,
 * then bind resolves five children in a fixed order. Any missing child aborts binding with a
 * NullPointerException that names its resource, so a returned binding has every field set.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id like every other field here; the class only holds the reference and applies no
   * expand or collapse behavior itself.
   */
  @NonNull
  public final ImageView ivExpand;

  /**
   * Both layoutContent and layoutParent are found by id under the root, so neither is the root
   * itself and they are distinct from rootView.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpand,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutParent,
      @NonNull TextView tvAmount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.layoutContent = layoutContent;
    this.layoutParent = layoutParent;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents automatic attachment; parent, when given, only provides layout params unless
    // attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // Five lookups in order: iv_expand, layout_content, layout_parent, tv_amount, tv_name; the
      // first null ends the block with id still set to it.
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // The LinearLayout type is enforced by the cast at assignment, so a matching id on a
      // different view class fails with ClassCastException rather than the missing-view message.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast is the last check, made only once all five children are known to exist.
      return new ItemGroupBinding((LinearLayout) rootView, ivExpand, layoutContent, layoutParent,
          tvAmount, tvName);
    }
    // If, say, both layout_content and tv_amount are absent, the message names layout_content
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
