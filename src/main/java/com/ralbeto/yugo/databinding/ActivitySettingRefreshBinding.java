/*
 * Wraps the activity_setting_refresh layout: one EditText, one ImageView and one TextView under a
 * LinearLayout root. Both inflate overloads end in bind, which fills local variables in id order
 * and constructs the binding only after all of them are non-null. Any missing id ends in a
 * NullPointerException that carries the resource name, so bind never returns a partly filled
 * binding.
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
 * Holds the views of activity_setting_refresh: the refresh time input and the save button.
 */
public final class ActivitySettingRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRefreshTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, so the non-null annotations on these parameters always hold for the
   * stored fields.
   */
  private ActivitySettingRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRefreshTime, @NonNull ImageView ivBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etRefreshTime = etRefreshTime;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply LayoutParams. If attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_setting_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRefreshBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      id = R.id.et_refresh_time;
      EditText etRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (etRefreshTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view under this id that is not a TextView
      // fails with ClassCastException on assignment rather than coming back as null.
      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingRefreshBinding((LinearLayout) rootView, etRefreshTime, ivBack,
          tvSave);
    }
    // The break leaves id at the failing lookup. For example, if tv_save is absent, the message
    // names tv_save, not the earlier ids that were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
