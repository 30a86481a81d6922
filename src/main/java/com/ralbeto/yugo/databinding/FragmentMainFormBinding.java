/*
 * Binds the fragment_main_form layout, whose LinearLayout root contains four LinearLayouts found
 * by the ids layout_alarm, layout_cmd, layout_mileage and layout_park. inflate builds the tree
 * without attaching, adds it to parent only when asked, and passes it to bind. bind checks the
 * four ids in that order. It throws NullPointerException with the first missing id's resource
 * name, and otherwise returns a binding whose fields are all non-null.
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

public final class FragmentMainFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAlarm;

  @NonNull
  public final LinearLayout layoutCmd;

  @NonNull
  public final LinearLayout layoutMileage;

  @NonNull
  public final LinearLayout layoutPark;

  /**
   * Private, so instances exist only through bind; the four container arguments share one type, so
   * their order must match the call in bind.
   */
  private FragmentMainFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAlarm, @NonNull LinearLayout layoutCmd,
      @NonNull LinearLayout layoutMileage, @NonNull LinearLayout layoutPark) {
    this.rootView = rootView;
    this.layoutAlarm = layoutAlarm;
    this.layoutCmd = layoutCmd;
    this.layoutMileage = layoutMileage;
    this.layoutPark = layoutPark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block ends in a return, so the statements after it run only when some lookup failed.
    missingId: {
      id = R.id.layout_alarm;
      LinearLayout layoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarm == null) {
        break missingId;
      }

      id = R.id.layout_cmd;
      LinearLayout layoutCmd = ViewBindings.findChildViewById(rootView, id);
      if (layoutCmd == null) {
        break missingId;
      }

      id = R.id.layout_mileage;
      LinearLayout layoutMileage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMileage == null) {
        break missingId;
      }

      id = R.id.layout_park;
      LinearLayout layoutPark = ViewBindings.findChildViewById(rootView, id);
      if (layoutPark == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentMainFormBinding((LinearLayout) rootView, layoutAlarm, layoutCmd,
          layoutMileage, layoutPark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
