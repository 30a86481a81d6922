/*
 * Binds the device layout: a back image and a FixedPager under a LinearLayout root. inflate builds
 * the view tree and passes it to bind, which finds both children by id and throws with the
 * resource name of whichever is missing first.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;
import com.eltaza.widget.FixedPager;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as FixedPager, so the view with id vp_content must be that class, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FixedPager vpContent;

  private ActivityDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FixedPager vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // iv_back is looked up before vp_content; if both are missing, the exception names iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vp_content;
      FixedPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's root must be that type.
      return new ActivityDeviceBinding((LinearLayout) rootView, ivBack, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
