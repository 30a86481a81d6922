/*
 * Binds the ten views of a wake-up clock settings layout to typed fields: inflate builds the tree,
 * and bind finds each child by id in a fixed order and builds the holder only when all are
 * present. The first view not found ends the lookup and is named in the thrown exception, so the
 * holder is never built with a null field.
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
 * Holds the views of activity_setting_clock: four wake-up times, each with its on/off switch, and
 * the send button.
 */
public final class ActivitySettingClockBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWake1;

  @NonNull
  public final EditText etWake2;

  @NonNull
  public final EditText etWake3;

  @NonNull
  public final EditText etWake4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWake1;

  @NonNull
  public final ImageView ivWake2;

  @NonNull
  public final ImageView ivWake3;

  @NonNull
  public final ImageView ivWake4;

  @NonNull
  public final TextView tvSend;

  private ActivitySettingClockBinding(@NonNull LinearLayout rootView, @NonNull EditText etWake1,
      @NonNull EditText etWake2, @NonNull EditText etWake3, @NonNull EditText etWake4,
      @NonNull ImageView ivBack, @NonNull ImageView ivWake1, @NonNull ImageView ivWake2,
      @NonNull ImageView ivWake3, @NonNull ImageView ivWake4, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etWake1 = etWake1;
    this.etWake2 = etWake2;
    this.etWake3 = etWake3;
    this.etWake4 = etWake4;
    this.ivBack = ivBack;
    this.ivWake1 = ivWake1;
    this.ivWake2 = ivWake2;
    this.ivWake3 = ivWake3;
    this.ivWake4 = ivWake4;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingClockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout's root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_setting_clock, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingClockBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    // The order is et_wake1 to et_wake4, iv_back, iv_wake1 to iv_wake4, then tv_send, so a layout
    // lacking both et_wake3 and tv_send reports et_wake3.
    missingId: {
      id = R.id.et_wake1;
      // A view found with the right id but of another type would fail the generic cast here with
      // ClassCastException.
      EditText etWake1 = ViewBindings.findChildViewById(rootView, id);
      if (etWake1 == null) {
        break missingId;
      }

      id = R.id.et_wake2;
      EditText etWake2 = ViewBindings.findChildViewById(rootView, id);
      if (etWake2 == null) {
        break missingId;
      }

      id = R.id.et_wake3;
      EditText etWake3 = ViewBindings.findChildViewById(rootView, id);
      if (etWake3 == null) {
        break missingId;
      }

      id = R.id.et_wake4;
      EditText etWake4 = ViewBindings.findChildViewById(rootView, id);
      if (etWake4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_wake1;
      ImageView ivWake1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWake1 == null) {
        break missingId;
      }

      id = R.id.iv_wake2;
      ImageView ivWake2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWake2 == null) {
        break missingId;
      }

      id = R.id.iv_wake3;
      ImageView ivWake3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWake3 == null) {
        break missingId;
      }

      id = R.id.iv_wake4;
      ImageView ivWake4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWake4 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root must be a LinearLayout.
      return new ActivitySettingClockBinding((LinearLayout) rootView, etWake1, etWake2, etWake3,
          etWake4, ivBack, ivWake1, ivWake2, ivWake3, ivWake4, tvSend);
    }
    // id still holds the last id tried, which is the missing one; getResourceName gives a name of
    // the form package:id/et_wake1.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced; callers see the missing
    // id's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
