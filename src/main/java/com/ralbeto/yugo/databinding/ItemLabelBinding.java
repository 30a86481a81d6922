/*
 * Wraps the item_label layout, holding one value text view and a layoutParent that is the root
 * LinearLayout itself. With only a single child to find, bind needs no labeled block: it casts the
 * root, looks up tv_value, and throws naming that id if it is absent.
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

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvValue;

  private ItemLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutParent,
      @NonNull TextView tvValue) {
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
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // Cast happens before the lookup, so a root of another type throws ClassCastException even
    // when tv_value exists.
    LinearLayout layoutParent = (LinearLayout) rootView;

    int id = R.id.tv_value;
    TextView tvValue = ViewBindings.findChildViewById(rootView, id);
    if (tvValue == null) {
      // tv_value is the only required child, so this message can name no other id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemLabelBinding((LinearLayout) rootView, layoutParent, tvValue);
  }
}
