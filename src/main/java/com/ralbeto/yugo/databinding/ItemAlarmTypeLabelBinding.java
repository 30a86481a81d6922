/*
 * Binds item_alarm_type_label. Its LinearLayout root is stored both as rootView and as
 * layoutParent, and its single tv_value text view is found beneath it. With only one lookup, bind
 * uses a plain if instead of a labelled block.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * 找不到控件报错NullPointerException
 */
public final class ItemAlarmTypeLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvValue;

  private ItemAlarmTypeLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutParent, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmTypeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmTypeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarm_type_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmTypeLabelBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws ClassCastException before
    // tv_value is checked.
    LinearLayout layoutParent = (LinearLayout) rootView;

    int id = R.id.tv_value;
    // Searches the root's descendants only. A view under tv_value that is not a TextView throws
    // ClassCastException on this assignment.
    TextView tvValue = ViewBindings.findChildViewById(rootView, id);
    if (tvValue == null) {
      // The message reads "Missing required view with ID: com.ralbeto.yugo:id/tv_value".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // layoutParent and the cast root are the same object.
    return new ItemAlarmTypeLabelBinding((LinearLayout) rootView, layoutParent, tvValue);
  }
}
