/*
 * Turns the layout_window_marker_sel layout into a holder for three typed views and its
 * LinearLayout root. Inflating runs through bind, which requires layout_root, scrollview and
 * tv_total to be present. If any of them is missing, bind throws with the failing id's name, and
 * no binding is created. Two different LinearLayouts are involved: the private root returned by
 * getRoot and the public layoutRoot child.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Holds the views of layout_window_marker_sel. layout_root is the list the window fills with rows;
 * despite its name it sits inside the scroll view, not at the root.
 */
public final class LayoutWindowMarkerSelBinding implements ViewBinding {
  /**
   * The top-level view of the layout, which is separate from the layoutRoot child field below even
   * though both are LinearLayouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvTotal;

  /**
   * rootView and layoutRoot have the same type. Swapping them in the call from bind would compile,
   * yet getRoot would then return the child view.
   */
  private LayoutWindowMarkerSelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull ScrollView scrollview, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.scrollview = scrollview;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowMarkerSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowMarkerSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, addView below adds the root to
    // parent, so a null parent throws there.
    View root = inflater.inflate(R.layout.layout_window_marker_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowMarkerSelBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      // Searches below rootView for layout_root. A missing match breaks out of the block with id
      // left at R.id.layout_root.
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutWindowMarkerSelBinding((LinearLayout) rootView, layoutRoot, scrollview,
          tvTotal);
    }
    // For example, if scrollview is absent while layout_root was found, id is R.id.scrollview and
    // the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
