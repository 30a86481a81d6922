/*
 * Gives typed access to the activity_main layout's four LinearLayout children, its FixedPager, and
 * the root itself exposed a second time as layoutParent. bind looks up the five children by ID in
 * a fixed order. It stops at the first one missing and throws with its name; otherwise it builds
 * the binding.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;
import com.eltaza.widget.FixedPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final LinearLayout layoutMine;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final FixedPager vpContent;

  /**
   * Only bind calls this, passing the root both as rootView and as layoutParent.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDevice,
      @NonNull LinearLayout layoutForm, @NonNull LinearLayout layoutHome,
      @NonNull LinearLayout layoutMine, @NonNull LinearLayout layoutParent,
      @NonNull FixedPager vpContent) {
    this.rootView = rootView;
    this.layoutDevice = layoutDevice;
    this.layoutForm = layoutForm;
    this.layoutHome = layoutHome;
    this.layoutMine = layoutMine;
    this.layoutParent = layoutParent;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters unless attachToParent is true. In that
   * case it must be non-null and receives the root through addView before bind runs.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_home;
      LinearLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layout_mine;
      LinearLayout layoutMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMine == null) {
        break missingId;
      }

      // Not looked up: the root is used directly because the lookup helper searches only the views
      // beneath it. This step never changes id and needs no null check.
      LinearLayout layoutParent = (LinearLayout) rootView;

      // If vp_content is missing, id holds R.id.vp_content at the break even though the root step
      // came just before it.
      id = R.id.vp_content;
      FixedPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, layoutDevice, layoutForm, layoutHome,
          layoutMine, layoutParent, vpContent);
    }
    // The ID left by the last lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
