/*
 * Gives typed access to item_park: a LinearLayout root and four TextViews. inflate creates the
 * tree, optionally attaches it to a parent, and hands it to bind. bind checks the children in a
 * fixed order and returns a binding only if all four are present. Otherwise it throws with the
 * name of the first missing one.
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
 * layoutParent is the same object that getRoot returns.
 */
public final class ItemParkBinding implements ViewBinding { private final LinearLayout rootView; public final LinearLayout layoutParent; public final TextView tvAddress; public final TextView tvDuring;
/**
 * The private constructor is reached only from bind, so all six fields are set and non-null.
 */
public final TextView tvEnd; public final TextView tvStart; private ItemParkBinding(LinearLayout rootView, LinearLayout layoutParent, TextView tvAddress, TextView tvDuring, TextView tvEnd, TextView tvStart) { this.rootView = rootView;
this.layoutParent = layoutParent; this.tvAddress = tvAddress; this.tvDuring = tvDuring; this.tvEnd = tvEnd; this.tvStart = tvStart; }
/**
 * bind first casts the root to LinearLayout for layoutParent, then looks up tv_address, tv_during,
 * tv_end and tv_start in that order. If tv_during and tv_start are both missing, id stops at
 * tv_during, and that is the ID reported. The three-argument inflate needs a non-null parent when
 * attachToParent is true.
 */
@Override public LinearLayout getRoot() { return rootView; } public static ItemParkBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); } public static ItemParkBinding inflate(LayoutInflater
inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.item_park, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } public static ItemParkBinding
bind(View rootView) { int id; missingId: { LinearLayout layoutParent = (LinearLayout) rootView; id = R.id.tv_address; TextView tvAddress = ViewBindings.findChildViewById(rootView, id); if (tvAddress != null) { id = R.id.tv_during; TextView tvDuring
= ViewBindings.findChildViewById(rootView, id); if (tvDuring != null) { id = R.id.tv_end; TextView tvEnd = ViewBindings.findChildViewById(rootView, id); if (tvEnd != null) { id = R.id.tv_start; TextView tvStart = ViewBindings.findChildViewById(rootView,
id); if (tvStart != null) { return new ItemParkBinding((LinearLayout) rootView, layoutParent, tvAddress, tvDuring, tvEnd, tvStart); } } } } } String missingId = rootView.getResources().getResourceName(id); throw new
NullPointerException("Missing required view with ID: ".concat(missingId)); } }
