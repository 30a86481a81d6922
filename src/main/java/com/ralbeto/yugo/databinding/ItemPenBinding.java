/*
 * Gives typed access to item_pen, a LinearLayout root with four TextViews. inflate creates the
 * tree, optionally attaches it, and passes it to bind. bind casts the root, resolves the TextViews
 * one by one, and throws a NullPointerException naming the first ID it cannot find.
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
 * Binding for item_pen. tvLat, tvLon, tvName and tvRadius are required, while layoutParent is the
 * root itself and is not looked up by ID.
 */
public final class ItemPenBinding implements ViewBinding { private final LinearLayout rootView; public final LinearLayout layoutParent; public final TextView tvLat; public final TextView tvLon;
/**
 * The private constructor is the only place the fields are assigned, and bind calls it only after
 * every TextView lookup has succeeded.
 */
public final TextView tvName; public final TextView tvRadius; private ItemPenBinding(LinearLayout rootView, LinearLayout layoutParent, TextView tvLat, TextView tvLon, TextView tvName, TextView tvRadius) { this.rootView
= rootView; this.layoutParent = layoutParent; this.tvLat = tvLat; this.tvLon = tvLon; this.tvName = tvName; this.tvRadius = tvRadius; }
/**
 * The root cast runs before any lookup, so a root that is not a LinearLayout fails with
 * ClassCastException before a missing TextView is reported. The TextViews are checked in the order
 * tv_lat, tv_lon, tv_name, tv_radius. For example, if only tv_radius is missing, the first three
 * lookups pass and the message names tv_radius. When attachToParent is true, parent must be
 * non-null.
 */
@Override public LinearLayout getRoot() { return rootView; } public static ItemPenBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); } public static ItemPenBinding inflate(LayoutInflater
inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.item_pen, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } public static ItemPenBinding
bind(View rootView) { int id; missingId: { LinearLayout layoutParent = (LinearLayout) rootView; id = R.id.tv_lat; TextView tvLat = ViewBindings.findChildViewById(rootView, id); if (tvLat != null) { id = R.id.tv_lon; TextView tvLon
= ViewBindings.findChildViewById(rootView, id); if (tvLon != null) { id = R.id.tv_name; TextView tvName = ViewBindings.findChildViewById(rootView, id); if (tvName != null) { id = R.id.tv_radius; TextView tvRadius = ViewBindings.findChildViewById(rootView,
id); if (tvRadius != null) { return new ItemPenBinding((LinearLayout) rootView, layoutParent, tvLat, tvLon, tvName, tvRadius); } } } } } String missingId = rootView.getResources().getResourceName(id); throw new
NullPointerException("Missing required view with ID: ".concat(missingId)); } }
