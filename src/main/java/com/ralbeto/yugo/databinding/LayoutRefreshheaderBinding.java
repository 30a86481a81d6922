/*
 * Wraps the refresh header layout by inflating it, finding its logo image and reminder text under
 * a LinearLayout root, and exposing them as final fields. inflate delegates to bind, which fails
 * fast on the first absent child, so callers only ever receive a fully populated binding.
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

public final class LayoutRefreshheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutRefreshheaderImageviewLogo;

  @NonNull
  public final TextView layoutRefreshheaderTextviewRemind;

  private LayoutRefreshheaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutRefreshheaderImageviewLogo,
      @NonNull TextView layoutRefreshheaderTextviewRemind) {
    this.rootView = rootView;
    this.layoutRefreshheaderImageviewLogo = layoutRefreshheaderImageviewLogo;
    this.layoutRefreshheaderTextviewRemind = layoutRefreshheaderTextviewRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root itself. Attaching
    // is done separately below and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_refreshheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshheaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_refreshheader_imageview_logo;
      ImageView layoutRefreshheaderImageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshheaderImageviewLogo == null) {
        break missingId;
      }

      id = R.id.layout_refreshheader_textview_remind;
      TextView layoutRefreshheaderTextviewRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefreshheaderTextviewRemind == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. If the logo was missing, id still held the
      // logo's id and the text lookup never ran.
      return new LayoutRefreshheaderBinding((LinearLayout) rootView,
          layoutRefreshheaderImageviewLogo, layoutRefreshheaderTextviewRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
