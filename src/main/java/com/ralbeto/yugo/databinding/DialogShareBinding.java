/*
 * Wraps the share dialog layout: a ConstraintLayout root holding five TextViews, a plain View and
 * a Spinner. Either inflate overload creates the tree and passes it to bind, so every instance
 * holds all seven child references non-null. bind checks the children in field order and throws
 * for the first id it cannot find. Fields are final and set only through the private constructor,
 * so a binding's references never change after it is built.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView viewShare1;

  @NonNull
  public final TextView viewShare2;

  @NonNull
  public final TextView viewShare3;

  @NonNull
  public final Spinner viewShareTime;

  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull View divider, @NonNull TextView tvTimeLabel, @NonNull TextView viewShare1,
      @NonNull TextView viewShare2, @NonNull TextView viewShare3, @NonNull Spinner viewShareTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.divider = divider;
    this.tvTimeLabel = tvTimeLabel;
    this.viewShare1 = viewShare1;
    this.viewShare2 = viewShare2;
    this.viewShare3 = viewShare3;
    this.viewShareTime = viewShareTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog's own root rather than the parent, which bind
    // needs; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // Attaching needs a non-null parent; calling with true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so if both btn_cancel and
      // divider were missing, only btn_cancel would be reported.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.view_share1;
      TextView viewShare1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShare1 == null) {
        break missingId;
      }

      id = R.id.view_share2;
      TextView viewShare2 = ViewBindings.findChildViewById(rootView, id);
      if (viewShare2 == null) {
        break missingId;
      }

      id = R.id.view_share3;
      TextView viewShare3 = ViewBindings.findChildViewById(rootView, id);
      if (viewShare3 == null) {
        break missingId;
      }

      id = R.id.view_share_time;
      // The lookup result is cast to the local's type, so a view with this id that is not a
      // Spinner fails with ClassCastException rather than the missing-view error.
      Spinner viewShareTime = ViewBindings.findChildViewById(rootView, id);
      if (viewShareTime == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, btnCancel, divider, tvTimeLabel,
          viewShare1, viewShare2, viewShare3, viewShareTime);
    }
    // id still holds the id that was not found, and getResourceName turns it into the
    // package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
