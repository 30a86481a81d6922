/*
 * Holds typed references to the views of the refresh footer layout: a LinearLayout root containing
 * an image, a nested LinearLayout and a text view. Both inflate overloads end in bind, which looks
 * up every required child by id and either builds the binding or throws. A returned binding
 * therefore never has a null field. Instances are immutable and keep no state beyond the view
 * references.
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

public final class LayoutRefreshfooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final LinearLayout layoutRemind;

  @NonNull
  public final TextView tvRemind;

  private LayoutRefreshfooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRemind,
      @NonNull LinearLayout layoutRemind, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.ivRemind = ivRemind;
    this.layoutRemind = layoutRemind;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshfooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshfooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params and the inflater
    // returns the layout root rather than the parent. The addView below then attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_refreshfooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshfooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_remind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.layout_remind;
      LinearLayout layoutRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // three children were found.
      return new LayoutRefreshfooterBinding((LinearLayout) rootView, ivRemind, layoutRemind,
          tvRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
