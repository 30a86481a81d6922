/*
 * Gives typed access to layout_dialogupdate: a LinearLayout root holding a close ImageView, a
 * ProgressBar and three TextViews. inflate creates the tree and optionally attaches it to a
 * parent. bind checks all five children by ID and builds the binding only when every one is
 * present. Otherwise it throws a NullPointerException naming the first ID that failed.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Each public field is final and set once, in the private constructor.
 */
public final class LayoutDialogupdateBinding implements ViewBinding { private final LinearLayout rootView; public final ImageView ivClose; public final ProgressBar pbDownload;
/**
 * The constructor is private, so a binding exists only after bind has confirmed all five views are
 * non-null.
 */
public final TextView tvCancel; public final TextView tvLogs; public final TextView tvSure; private LayoutDialogupdateBinding(LinearLayout rootView, ImageView ivClose, ProgressBar pbDownload, TextView
tvCancel, TextView tvLogs, TextView tvSure) { this.rootView = rootView; this.ivClose = ivClose; this.pbDownload = pbDownload; this.tvCancel = tvCancel; this.tvLogs = tvLogs; this.tvSure = tvSure; }
/**
 * Lookups run in the order iv_close, pb_download, tv_cancel, tv_logs, tv_sure. If pb_download and
 * tv_sure are both absent, id stops at pb_download, and only that ID appears in the message. The
 * root is cast only when the binding is built, and when attachToParent is true, parent must be
 * non-null.
 */
@Override public LinearLayout getRoot() { return rootView; } public static LayoutDialogupdateBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); } public static LayoutDialogupdateBinding
inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.layout_dialogupdate, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } public
static LayoutDialogupdateBinding bind(View rootView) { int id; missingId: { id = R.id.iv_close; ImageView ivClose = ViewBindings.findChildViewById(rootView, id); if (ivClose != null) { id = R.id.pb_download; ProgressBar pbDownload =
ViewBindings.findChildViewById(rootView, id); if (pbDownload != null) { id = R.id.tv_cancel; TextView tvCancel = ViewBindings.findChildViewById(rootView, id); if (tvCancel != null) { id = R.id.tv_logs; TextView tvLogs =
ViewBindings.findChildViewById(rootView, id); if (tvLogs != null) { id = R.id.tv_sure; TextView tvSure = ViewBindings.findChildViewById(rootView, id); if (tvSure != null) { return new LayoutDialogupdateBinding((LinearLayout) rootView,
ivClose, pbDownload, tvCancel, tvLogs, tvSure); } } } } } } String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
} }
