/*
 * Builds a typed view holder for the activity_setting_password layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree, and bind walks a fixed list of ids,
 * stopping at the first view that is absent. Only after all five child views are found does bind
 * call the private constructor. The instance then keeps the same views, because every field is
 * final.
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
 * Holds the views of activity_setting_password: the old, new and confirmed password inputs and
 * the sure button.
 */
public final class ActivitySettingPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etPasswordNew;

  @NonNull
  public final EditText etPasswordOld;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSure;

  /**
   * Three EditText parameters sit side by side. Their order here (confirm, new, old) must match
   * the call in bind, since swapping two would still compile but would attach the wrong input to
   * each field.
   */
  private ActivitySettingPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPasswordConfirm, @NonNull EditText etPasswordNew,
      @NonNull EditText etPasswordOld, @NonNull ImageView ivBack, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPasswordNew = etPasswordNew;
    this.etPasswordOld = etPasswordOld;
    this.ivBack = ivBack;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller adds getRoot() to a
    // container or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument here is always false. When attachToParent is true, the root is
    // added by the following addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_setting_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPasswordBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names. A missing id found here hides any
      // later missing ones until this one is restored.
      id = R.id.et_password_confirm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      EditText etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.et_password_old;
      EditText etPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordOld == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingPasswordBinding((LinearLayout) rootView, etPasswordConfirm,
          etPasswordNew, etPasswordOld, ivBack, tvSure);
    }
    // If, say, et_password_new is absent, id stays at R.id.et_password_new, and the exception text
    // names that id instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
