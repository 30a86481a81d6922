/*
 * Gives typed access to the views of the activity_pen_setting layout, including a map view, a seek
 * bar and a FocusEditText. The inflate overloads build the layout and pass its root to bind. bind
 * finds eleven child views by ID in a fixed order and throws at the first one missing; otherwise
 * it passes them with the root to the private constructor. Every field is final and set only
 * there, so a binding refers to one view tree for its whole life.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.ralbeto.yugo.R;
import com.eltaza.widget.FocusEditText;

public final class ActivityPenSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusEditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutHandle;

  @NonNull
  public final LinearLayout layoutPenIn;

  @NonNull
  public final LinearLayout layoutPenInOut;

  @NonNull
  public final LinearLayout layoutPenOut;

  @NonNull
  public final MapView mvContent;

  @NonNull
  public final SeekBar sbPlay;

  @NonNull
  public final TextView tvArrange;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSave;

  /**
   * Private so that instances come only from bind after every lookup has succeeded, leaving no
   * child field null.
   */
  private ActivityPenSettingBinding(@NonNull LinearLayout rootView, @NonNull FocusEditText etName,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutHandle,
      @NonNull LinearLayout layoutPenIn, @NonNull LinearLayout layoutPenInOut,
      @NonNull LinearLayout layoutPenOut, @NonNull MapView mvContent, @NonNull SeekBar sbPlay,
      @NonNull TextView tvArrange, @NonNull TextView tvClear, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivBack = ivBack;
    this.layoutHandle = layoutHandle;
    this.layoutPenIn = layoutPenIn;
    this.layoutPenInOut = layoutPenInOut;
    this.layoutPenOut = layoutPenOut;
    this.mvContent = mvContent;
    this.sbPlay = sbPlay;
    this.tvArrange = tvArrange;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached layout: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the root's layout params; attachToRoot false makes
    // LayoutInflater return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pen_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent is required, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPenSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each one writes its ID to id first; a failed check breaks out
    // of this block with id still set to the ID that was not found.
    missingId: {
      id = R.id.et_name;
      // findChildViewById returns the type the variable declares, so a view under et_name that is
      // not a FocusEditText throws ClassCastException here rather than yielding null.
      FocusEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_handle;
      LinearLayout layoutHandle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHandle == null) {
        break missingId;
      }

      id = R.id.layout_pen_in;
      LinearLayout layoutPenIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenIn == null) {
        break missingId;
      }

      id = R.id.layout_pen_in_out;
      LinearLayout layoutPenInOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenInOut == null) {
        break missingId;
      }

      id = R.id.layout_pen_out;
      LinearLayout layoutPenOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenOut == null) {
        break missingId;
      }

      id = R.id.mv_content;
      MapView mvContent = ViewBindings.findChildViewById(rootView, id);
      if (mvContent == null) {
        break missingId;
      }

      id = R.id.sb_play;
      SeekBar sbPlay = ViewBindings.findChildViewById(rootView, id);
      if (sbPlay == null) {
        break missingId;
      }

      id = R.id.tv_arrange;
      TextView tvArrange = ViewBindings.findChildViewById(rootView, id);
      if (tvArrange == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityPenSettingBinding((LinearLayout) rootView, etName, ivBack, layoutHandle,
          layoutPenIn, layoutPenInOut, layoutPenOut, mvContent, sbPlay, tvArrange, tvClear, tvSave);
    }
    // getResourceName maps the numeric ID to a package:type/entry name, so a layout lacking
    // tv_save yields a message ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
