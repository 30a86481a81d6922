/*
 * Gives typed access to layout_window_toast, an icon and a message under a LinearLayout. Both
 * inflate overloads end in bind, which resolves the two child ids in order and builds the holder
 * only when both exist. Otherwise it throws, naming the first id that was absent.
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

/**
 * Holds the type icon and the message of layout_window_toast.
 */
public final class LayoutWindowToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvMessage;

  private LayoutWindowToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while not attaching lets the inflater derive the root's layout params from it.
   * addView then attaches once, and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutWindowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_window_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowToastBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    // The lookup order decides which id the error names. If both views are gone, iv_type is
    // reported, because the break happens before tv_message is searched.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutWindowToastBinding((LinearLayout) rootView, ivType, tvMessage);
    }
    // Reached only through a break, with id still holding the first failed lookup. The resource
    // name turns that int into a readable id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
