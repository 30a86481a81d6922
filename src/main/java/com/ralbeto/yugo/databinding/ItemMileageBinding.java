/*
 * Gives typed access to item_mileage, a LinearLayout with a date TextView and a mileage TextView.
 * bind looks up only the two TextViews by ID and throws, naming the first missing ID, if either is
 * absent.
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
 * layoutParent and the private rootView refer to the same LinearLayout.
 */
public final class ItemMileageBinding implements ViewBinding { private final LinearLayout rootView; public final LinearLayout layoutParent; public final TextView tvDate;
public final TextView tvMileage; private ItemMileageBinding(LinearLayout rootView, LinearLayout layoutParent, TextView tvDate, TextView tvMileage) { this.rootView = rootView; this.layoutParent = layoutParent; this.tvDate =
tvDate; this.tvMileage = tvMileage; }
/**
 * layoutParent is the root itself, cast rather than looked up, so it can never be the missing
 * view. The cast happens before any lookup, so a root of the wrong type throws ClassCastException
 * first. When attachToParent is true, parent must be non-null.
 */
@Override public LinearLayout getRoot() { return rootView; } public static ItemMileageBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); } public static ItemMileageBinding inflate(LayoutInflater
inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.item_mileage, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } public static ItemMileageBinding
bind(View rootView) { int id; missingId: { LinearLayout layoutParent = (LinearLayout) rootView; id = R.id.tv_date; TextView tvDate = ViewBindings.findChildViewById(rootView, id); if (tvDate != null) { id = R.id.tv_mileage; TextView
tvMileage = ViewBindings.findChildViewById(rootView, id); if (tvMileage != null) { return new ItemMileageBinding((LinearLayout) rootView, layoutParent, tvDate, tvMileage); } } } String missingId = rootView.getResources().getResourceName(id);
// id holds tv_date or tv_mileage, whichever lookup failed first.
throw new NullPointerException("Missing required view with ID: ".concat(missingId)); } }
