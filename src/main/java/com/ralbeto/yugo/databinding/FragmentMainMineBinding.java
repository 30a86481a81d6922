/*
 * Inflates fragment_main_mine, or wraps an existing root, and finds its head image, six
 * LinearLayout rows, four text views and the logs view by id. It stores them in public final
 * fields. The inflate overloads pass the new view to bind, which is the only caller of the private
 * constructor, so a binding is created only after every lookup returns non-null. The first missing
 * id stops the lookups and is reported in a NullPointerException, and the root itself must be a
 * LinearLayout.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class FragmentMainMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAppShare;

  @NonNull
  public final LinearLayout layoutLogs;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutUpdate;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so a widget of any class with the id v_logs passes the lookup; only an
   * absent id fails.
   */
  @NonNull
  public final View vLogs;

  /**
   * Private; bind passes the found views in the order of this parameter list, which is the order
   * of the fields.
   */
  private FragmentMainMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutAppShare,
      @NonNull LinearLayout layoutLogs, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout layoutRefresh, @NonNull LinearLayout layoutUpdate,
      @NonNull TextView tvExit, @NonNull TextView tvName, @NonNull TextView tvType,
      @NonNull TextView tvVersion, @NonNull View vLogs) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.layoutAbout = layoutAbout;
    this.layoutAppShare = layoutAppShare;
    this.layoutLogs = layoutLogs;
    this.layoutPassword = layoutPassword;
    this.layoutRefresh = layoutRefresh;
    this.layoutUpdate = layoutUpdate;
    this.tvExit = tvExit;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvVersion = tvVersion;
    this.vLogs = vLogs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes do not become layout params, and the
    // returned root is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent, and bind would then search and cast the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order decides which id is reported. With tv_name and v_logs both missing, the
    // exception names tv_name, since the lookup for v_logs is never reached.
    missingId: {
      id = R.id.iv_head;
      // Searches below the root only; a view under iv_head that is not an ImageView throws
      // ClassCastException on this assignment.
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_about;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_app_share;
      LinearLayout layoutAppShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppShare == null) {
        break missingId;
      }

      id = R.id.layout_logs;
      LinearLayout layoutLogs = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogs == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_update;
      LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_logs;
      View vLogs = ViewBindings.findChildViewById(rootView, id);
      if (vLogs == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a root of another type fails with
      // ClassCastException only once all twelve children were found.
      return new FragmentMainMineBinding((LinearLayout) rootView, ivHead, layoutAbout,
          layoutAppShare, layoutLogs, layoutPassword, layoutRefresh, layoutUpdate, tvExit, tvName,
          tvType, tvVersion, vLogs);
    }
    // A missing head image gives "Missing required view with ID: com.ralbeto.yugo:id/iv_head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
