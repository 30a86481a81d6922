/*
 * Wraps the item_home_static layout, exposing a round logo image, count and name text views, and
 * layoutParent, which is the root itself. inflate creates the view unattached and may add it to a
 * parent, then bind looks up the three children and throws on the first one missing. Because
 * layoutParent aliases the root, the binding holds four references to three distinct views.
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

import net.csdn.roundview.CircleImageView;

public final class ItemHomeStaticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView, so the iv_logo element in the layout must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivLogo;

  /**
   * Assigned from the cast root in bind, so it is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemHomeStaticBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivLogo,
      @NonNull LinearLayout layoutParent, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutParent = layoutParent;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the inflater never attaches the
    // view here.
    View root = inflater.inflate(R.layout.item_home_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeStaticBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // iv_logo is checked first, so a missing logo is reported even if later children are also
      // absent.
      id = R.id.iv_logo;
      CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast follows the logo lookup, so a layout missing iv_logo reports that id before any
      // ClassCastException from a non-LinearLayout root.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutParent.
      return new ItemHomeStaticBinding((LinearLayout) rootView, ivLogo, layoutParent, tvCount,
          tvName);
    }
    // id holds the failed lookup, e.g. tv_count when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
