/*
 * Exposes the five required child views of the activity_setting_week layout as final fields.
 * inflate creates the view tree and delegates to bind, which resolves the ids in a fixed order. A
 * missing view leads to an exception naming its id, so callers either get a complete binding or
 * none at all. The root LinearLayout is kept privately and is reachable only through getRoot.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Holds the views of activity_setting_week: the weekday list, the upload time with its switch and
 * the send button.
 */
public final class ActivitySettingWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWake;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWake;

  @NonNull
  public final RecyclerView rvOpen;

  @NonNull
  public final TextView tvSend;

  /**
   * Two ImageView parameters, ivBack then ivWake, share a type. Mixing up their order would
   * compile without complaint and silently swap which view each field refers to.
   */
  private ActivitySettingWeekBinding(@NonNull LinearLayout rootView, @NonNull EditText etWake,
      @NonNull ImageView ivBack, @NonNull ImageView ivWake, @NonNull RecyclerView rvOpen,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etWake = etWake;
    this.ivBack = ivBack;
    this.ivWake = ivWake;
    this.rvOpen = rvOpen;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without being attached. Attaching happens only through
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWeekBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      id = R.id.et_wake;
      EditText etWake = ViewBindings.findChildViewById(rootView, id);
      if (etWake == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This lookup and the iv_back lookup above target different ids of the same type. Each
      // result must go into its own local variable for the constructor call to stay correct.
      id = R.id.iv_wake;
      ImageView ivWake = ViewBindings.findChildViewById(rootView, id);
      if (ivWake == null) {
        break missingId;
      }

      id = R.id.rv_open;
      RecyclerView rvOpen = ViewBindings.findChildViewById(rootView, id);
      if (rvOpen == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingWeekBinding((LinearLayout) rootView, etWake, ivBack, ivWake, rvOpen,
          tvSend);
    }
    // Only a break reaches this line, with id set to the lookup that returned null. For example, a
    // layout without rv_open produces a message naming rv_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
