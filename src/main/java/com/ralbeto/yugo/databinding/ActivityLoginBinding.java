/*
 * Gives typed access to the thirteen required children of the activity_login layout. Both inflate
 * methods build the tree from that layout and delegate to bind. bind finds each child by ID in a
 * fixed order and either returns a complete binding or throws with the name of the first absent
 * one. Every field is final and filled only after all lookups pass, so a returned binding never
 * holds a null view.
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
import com.eltaza.widget.FocusEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views under et_account and et_password must be FocusEditText instances, or bind fails with
   * a ClassCastException at the assignment.
   */
  @NonNull
  public final FocusEditText etAccount;

  @NonNull
  public final FocusEditText etPassword;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout layoutRememberPassword;

  @NonNull
  public final LinearLayout layoutTypeCompany;

  @NonNull
  public final LinearLayout layoutTypeDevice;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOneKey;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTypeCompany;

  @NonNull
  public final TextView tvTypeDevice;

  @NonNull
  public final TextView tvUser;

  /**
   * Called only from bind once all thirteen lookups have returned non-null views. The parameter
   * order must match the argument order in bind.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull FocusEditText etAccount,
      @NonNull FocusEditText etPassword, @NonNull ImageView ivPrivacy, @NonNull ImageView ivScan,
      @NonNull LinearLayout layoutRememberPassword, @NonNull LinearLayout layoutTypeCompany,
      @NonNull LinearLayout layoutTypeDevice, @NonNull TextView tvLogin, @NonNull TextView tvOneKey,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTypeCompany, @NonNull TextView tvTypeDevice,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivPrivacy = ivPrivacy;
    this.ivScan = ivScan;
    this.layoutRememberPassword = layoutRememberPassword;
    this.layoutTypeCompany = layoutTypeCompany;
    this.layoutTypeDevice = layoutTypeDevice;
    this.tvLogin = tvLogin;
    this.tvOneKey = tvOneKey;
    this.tvPrivacy = tvPrivacy;
    this.tvTypeCompany = tvTypeCompany;
    this.tvTypeDevice = tvTypeDevice;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root gets no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets the inflater size the root for that parent
   * without adding it. Adding happens only through addView when attachToParent is true, which then
   * needs a non-null parent. Because addView runs before bind, a missing child still throws after
   * the root has been attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works like the other bindings: id is set before each lookup and a null result leaves the
   * labeled block. For example, if et_account is found but et_password is not, id holds
   * R.id.et_password at the break. The remaining eleven lookups never run, and the message names
   * et_password.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.et_account;
      FocusEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      FocusEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_remember_password;
      LinearLayout layoutRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutRememberPassword == null) {
        break missingId;
      }

      id = R.id.layout_type_company;
      LinearLayout layoutTypeCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeCompany == null) {
        break missingId;
      }

      id = R.id.layout_type_device;
      LinearLayout layoutTypeDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeDevice == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_one_key;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_type_company;
      TextView tvTypeCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCompany == null) {
        break missingId;
      }

      id = R.id.tv_type_device;
      TextView tvTypeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDevice == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException after every
      // child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, etAccount, etPassword, ivPrivacy,
          ivScan, layoutRememberPassword, layoutTypeCompany, layoutTypeDevice, tvLogin, tvOneKey,
          tvPrivacy, tvTypeCompany, tvTypeDevice, tvUser);
    }
    // Converts the ID of the first missing view into its resource name so the exception message
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
