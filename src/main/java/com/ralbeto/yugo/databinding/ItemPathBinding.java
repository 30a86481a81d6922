/*
 * Gives typed access to item_path: a LinearLayout root, an inner LinearLayout and three TextViews.
 * inflate creates the tree and calls bind. bind resolves all four children by ID and fails with a
 * NullPointerException that names the first one not found.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Binding for item_path. Unlike most sibling item bindings, layoutParent here is a separate child
 * found by ID, not the root itself.
 */
public final class ItemPathBinding implements ViewBinding { private final LinearLayout rootView; public final LinearLayout layoutParent; public final TextView tvAddress; public final TextView tvDate;
/**
 * The four public fields are final and are set only by the private constructor, which bind calls
 * once every lookup has returned a view.
 */
public final TextView tvType; private ItemPathBinding(LinearLayout rootView, LinearLayout layoutParent, TextView tvAddress, TextView tvDate, TextView tvType) { this.rootView = rootView; this.layoutParent = layoutParent; this.tvAddress
= tvAddress; this.tvDate = tvDate; this.tvType = tvType; }
/**
 * Lookup order is layout_parent, tv_address, tv_date, then tv_type. Because layout_parent comes
 * first, a layout missing both it and a TextView reports layout_parent. The three-argument inflate
 * needs a non-null parent when attachToParent is true.
 */
@Override public LinearLayout getRoot() { return rootView; } public static ItemPathBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); } public static ItemPathBinding inflate(LayoutInflater
inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.item_path, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } public static ItemPathBinding
bind(View rootView) { int id; missingId: { id = R.id.layout_parent; LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id); if (layoutParent != null) { id = R.id.tv_address; TextView tvAddress =
ViewBindings.findChildViewById(rootView, id); if (tvAddress != null) { id = R.id.tv_date; TextView tvDate = ViewBindings.findChildViewById(rootView, id); if (tvDate != null) { id = R.id.tv_type; TextView tvType =
ViewBindings.findChildViewById(rootView, id); if (tvType != null) { return new ItemPathBinding((LinearLayout) rootView, layoutParent, tvAddress, tvDate, tvType); } } } } }
// Control reaches this point only when a lookup returned null. id then holds the failing ID, which
// getResourceName turns into readable text for the exception message.
String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId)); } }
