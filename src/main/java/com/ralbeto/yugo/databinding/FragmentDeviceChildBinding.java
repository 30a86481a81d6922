/*
 * Binds the device child layout, whose LinearLayout root holds an XRefreshView and a RecyclerView.
 * inflate creates the tree and calls bind. bind takes the root itself as layoutParent, looks up
 * the other two children by id, and either builds the binding or throws with the name of the first
 * id it could not find.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andview.refreshview.XRefreshView;
import com.ralbeto.yugo.R;

public final class FragmentDeviceChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final XRefreshView layoutRefresh;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentDeviceChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutParent, @NonNull XRefreshView layoutRefresh,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.layoutRefresh = layoutRefresh;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root for bind, while a given parent only
    // supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_device_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported by name.
    int id;
    missingId: {
      // layoutParent is the root cast, not a lookup, so it can never be missing and is the same
      // object as rootView; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.layout_refresh;
      XRefreshView layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // rv_content is only looked up once layout_refresh was found, so if both are absent only
      // layout_refresh is reported.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentDeviceChildBinding((LinearLayout) rootView, layoutParent, layoutRefresh,
          rvContent);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
