/*
 * Gives typed access to item_week_open, a LinearLayout root holding one TextView. bind takes the
 * root as layoutParent and requires tv_name. If tv_name is missing, it throws a
 * NullPointerException that names it.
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
 * layoutParent and rootView are the same LinearLayout.
 */
public final class ItemWeekOpenBinding implements ViewBinding { private final LinearLayout rootView; public final LinearLayout layoutParent; public final TextView tvName; private ItemWeekOpenBinding(LinearLayout rootView,
LinearLayout layoutParent, TextView tvName) { this.rootView = rootView; this.layoutParent = layoutParent; this.tvName = tvName; }
/**
 * With only one lookup, bind exits the missingId block through break when tv_name is null, instead
 * of nesting ifs. The result is the same: id still holds tv_name for the message. The
 * three-argument inflate needs a non-null parent when attachToParent is true.
 */
@Override public LinearLayout getRoot() { return rootView; } public static ItemWeekOpenBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); } public static ItemWeekOpenBinding inflate(LayoutInflater
inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.item_week_open, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } public static ItemWeekOpenBinding
bind(View rootView) { int id; missingId: { LinearLayout layoutParent = (LinearLayout) rootView; id = R.id.tv_name; TextView tvName = ViewBindings.findChildViewById(rootView, id); if (tvName == null) { break missingId; } return
new ItemWeekOpenBinding((LinearLayout) rootView, layoutParent, tvName); } String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId)); } }
