/*
 * Binds the activity_setting_cmd layout to typed fields. Either inflate overload inflates the
 * layout and passes its root to bind. bind looks up each required child by id and then either
 * builds the binding or throws, naming the first id it could not find. The fields are final and
 * are set once by the private constructor, so each binding holds non-null views from one inflated
 * tree.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Holds the two views of activity_setting_cmd: the back button and the command list.
 */
public final class ActivitySettingCmdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * view has been found.
   */
  private ActivitySettingCmdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCmdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout_ attributes from the XML
    // into LayoutParams, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_cmd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCmdBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingCmdBinding((LinearLayout) rootView, ivBack, rvContent);
    }
    // Reached only through a break. For example, if iv_back is found but rv_content is absent, id
    // still holds R.id.rv_content and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
