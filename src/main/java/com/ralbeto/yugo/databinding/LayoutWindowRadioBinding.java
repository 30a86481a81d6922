/*
 * Captures the five required children of the layout_window_radio layout as typed final fields.
 * Both inflate overloads produce the view tree and pass it to bind. bind checks ids one at a time
 * and breaks out at the first absent one, which ends in an exception naming it. It constructs the
 * binding only after every lookup has succeeded.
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
 * Holds the views of layout_window_radio: the message, the open and close options, which show
 * their choice through the selected state, and the cancel and sure texts.
 */
public final class LayoutWindowRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final LinearLayout layoutOpen;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  /**
   * Two LinearLayout parameters followed by three TextViews means several neighbours share a type.
   * The call in bind must match this order exactly, because any swap would compile.
   */
  private LayoutWindowRadioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutClose, @NonNull LinearLayout layoutOpen,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.layoutClose = layoutClose;
    this.layoutOpen = layoutOpen;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent, if given, only shapes LayoutParams. A true attachToParent
    // then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.layout_window_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowRadioBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names. With both layout_close and tv_sure
      // missing, only layout_close is reported.
      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_open;
      LinearLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutWindowRadioBinding((LinearLayout) rootView, layoutClose, layoutOpen,
          tvCancel, tvContent, tvSure);
    }
    // id holds the lookup that failed. For example, if tv_content returns null, the message
    // carries tv_content's resource name instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
