/*
 * Binds the two TextView children of the layout_window_navi layout and its LinearLayout root.
 * Inflating always goes through bind, which finds tv_amap, then tv_baidu, and throws with the
 * first missing id's name. A successful binding therefore always holds both views, and they stay
 * fixed because the fields are final.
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
 * Holds the two choices of layout_window_navi, one per navigation app.
 */
public final class LayoutWindowNaviBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmap;

  @NonNull
  public final TextView tvBaidu;

  /**
   * Both text parameters are TextViews, so only their order ties tvAmap and tvBaidu to the right
   * views, and a swap would still compile.
   */
  private LayoutWindowNaviBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmap,
      @NonNull TextView tvBaidu) {
    this.rootView = rootView;
    this.tvAmap = tvAmap;
    this.tvBaidu = tvBaidu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not turned into LayoutParams until
    // something adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. It happens only through addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_window_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowNaviBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id here, to be reported by name.
    int id;
    missingId: {
      id = R.id.tv_amap;
      TextView tvAmap = ViewBindings.findChildViewById(rootView, id);
      if (tvAmap == null) {
        break missingId;
      }

      id = R.id.tv_baidu;
      TextView tvBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaidu == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutWindowNaviBinding((LinearLayout) rootView, tvAmap, tvBaidu);
    }
    // If tv_amap is missing, the first break fires and tv_baidu is never looked up, so the message
    // names tv_amap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
