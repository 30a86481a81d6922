/*
 * Maps the activity_setting_interval layout onto three typed child views plus its LinearLayout
 * root. Inflating always leads to bind, which checks the ids one at a time and gives up at the
 * first one it cannot find. A binding exists only when every required view was found, and its
 * views belong to a single inflated tree. getRoot returns that same root every time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Holds the views of activity_setting_interval: the interval input and the send button.
 */
public final class ActivitySettingIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWake;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSend;

  /**
   * All arguments come from bind after its null checks, so every field is non-null for the
   * binding's lifetime.
   */
  private ActivitySettingIntervalBinding(@NonNull LinearLayout rootView, @NonNull EditText etWake,
      @NonNull ImageView ivBack, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etWake = etWake;
    this.ivBack = ivBack;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies LayoutParams. Attaching is
    // a separate addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingIntervalBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so only the first absent one is reported, even when
      // several are missing.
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

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingIntervalBinding((LinearLayout) rootView, etWake, ivBack, tvSend);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
