/*
 * Exposes the views of the alarm filter window: an AlarmTypeView content area plus title, reset
 * and save text views inside a LinearLayout root. Inflation always routes through bind, which
 * resolves all four ids one after another. It either returns a binding whose fields are all
 * non-null or throws on the first id it cannot find.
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
import com.eltaza.widget.AlarmTypeView;

public final class LayoutWindowAlarmFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTypeView llContent;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private LayoutWindowAlarmFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTypeView llContent, @NonNull TextView tvReset, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowAlarmFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowAlarmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. The optional addView
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_window_alarm_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowAlarmFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_content;
      // The assignment casts the found view to AlarmTypeView, so a different widget under
      // ll_content fails with ClassCastException instead of the missing-view error.
      AlarmTypeView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new LayoutWindowAlarmFilterBinding((LinearLayout) rootView, llContent, tvReset, tvSave,
          tvTitle);
    }
    // The name has the package:type/entry form, for example com.ralbeto.yugo:id/tv_save if that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
