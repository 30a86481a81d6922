/*
 * Resolves the six required child views of the activity_web layout, including a WebView and a
 * ProgressBar, into final fields. inflate builds the tree from the layout and hands it to bind.
 * bind checks each id in turn and either returns a full binding or throws on the first missing
 * one. Because the constructor is private, every binding comes from bind and holds views of a
 * single tree rooted at a LinearLayout.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Holds the views of activity_web: the title bar, the load progress bar and the WebView inside
 * layout_web.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutWeb;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wbContent;

  /**
   * layoutContent and layoutWeb are both LinearLayout parameters in adjacent positions. The call
   * in bind must keep them in this order, since a swap would compile but bind each field to the
   * other view.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutWeb,
      @NonNull ProgressBar pbWeb, @NonNull TextView tvTitle, @NonNull WebView wbContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutContent = layoutContent;
    this.layoutWeb = layoutWeb;
    this.pbWeb = pbWeb;
    this.tvTitle = tvTitle;
    this.wbContent = wbContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView below, so the inflated root is returned whether
    // or not parent is null. Only attachToParent set to true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Two of these lookups, layout_content and layout_web, produce LinearLayouts. A view of
      // another class under either id fails with ClassCastException here instead of a null check.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_web;
      LinearLayout layoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = ViewBindings.findChildViewById(rootView, id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last because lookups follow the alphabetical order of the id names. If wb_content
      // and an earlier id are both missing, only the earlier one is reported.
      id = R.id.wb_content;
      WebView wbContent = ViewBindings.findChildViewById(rootView, id);
      if (wbContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, ivBack, layoutContent, layoutWeb,
          pbWeb, tvTitle, wbContent);
    }
    // id still holds the value from the last assignment before the break, so the message names
    // exactly the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
