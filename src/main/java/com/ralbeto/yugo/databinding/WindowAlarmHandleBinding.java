/*
 * Holds typed references to the views of the alarm handling window layout. The root is a
 * LinearLayout holding a title, a text input, a radio group with three radio buttons, and cancel
 * and confirm text views. inflate builds the layout and hands the root to bind. bind looks up each
 * child by id in a fixed order. It either returns a binding holding all eight views or throws an
 * exception naming the first id it could not find.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

public final class WindowAlarmHandleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root, never the parent passed to inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbSameType;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private WindowAlarmHandleBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbSameType, @NonNull RadioButton rbSingle,
      @NonNull RadioGroup rgType, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rbAll = rbAll;
    this.rbSameType = rbSameType;
    this.rbSingle = rbSingle;
    this.rgType = rgType;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAlarmHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAlarmHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added afterwards if asked, so the
    // binding's root stays the layout root. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.window_alarm_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAlarmHandleBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor.
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches the root's descendants for the id.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_same_type;
      RadioButton rbSameType = ViewBindings.findChildViewById(rootView, id);
      if (rbSameType == null) {
        break missingId;
      }

      id = R.id.rb_single;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new WindowAlarmHandleBinding((LinearLayout) rootView, etContent, rbAll, rbSameType,
          rbSingle, rgType, tvCancel, tvSure, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
