/*
 * Gives typed access to the item_marker_wireless layout: two ImageViews, two LinearLayouts and
 * eight TextViews under a LinearLayout root. inflate creates the view tree and passes it to bind.
 * bind looks up all twelve children by ID and builds the binding only when every lookup returns a
 * view. Otherwise it throws a NullPointerException that names the first ID it could not find.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbeto.yugo.R;

/**
 * Only getRoot exposes the root. The twelve public child fields are final, so each one refers to
 * the same view for the life of the binding.
 */
public final class ItemMarkerWirelessBinding implements ViewBinding { private final LinearLayout rootView; public final ImageView icDevice; public final ImageView ivSignal;
public final LinearLayout layoutInfo; public final LinearLayout layoutSignal; public final TextView tvLocation; public final TextView tvModule; public final TextView tvName;
public final TextView tvPlate; public final TextView tvSignal; public final TextView tvStateDevice; public final TextView tvStateElectric; public final TextView tvWake;
/**
 * The constructor is private and is reached only from bind, after all twelve views have been
 * checked for null.
 */
private ItemMarkerWirelessBinding(LinearLayout rootView, ImageView icDevice, ImageView ivSignal, LinearLayout layoutInfo, LinearLayout layoutSignal, TextView tvLocation, TextView tvModule, TextView tvName,
TextView tvPlate, TextView tvSignal, TextView tvStateDevice, TextView tvStateElectric, TextView tvWake) { this.rootView = rootView; this.icDevice = icDevice; this.ivSignal = ivSignal; this.layoutInfo = layoutInfo;
this.layoutSignal = layoutSignal; this.tvLocation = tvLocation; this.tvModule = tvModule; this.tvName = tvName; this.tvPlate = tvPlate; this.tvSignal = tvSignal; this.tvStateDevice = tvStateDevice; this.tvStateElectric = tvStateElectric;
this.tvWake = tvWake; }
/**
 * The single-argument inflate passes a null parent and no attachment. The full form inflates with
 * false and then adds the view to parent by hand if attachToParent is set, so parent must be
 * non-null in that case.
 */
@Override public LinearLayout getRoot() { return rootView; } public static ItemMarkerWirelessBinding inflate(LayoutInflater inflater) { return inflate(inflater, null,
false); } public static ItemMarkerWirelessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.item_marker_wireless, parent, false);
// The IDs are checked in declaration order, starting with ic_device. id always holds the ID
// currently being resolved, and the message after the block relies on it.
if (attachToParent) { parent.addView(root); } return bind(root); } public static ItemMarkerWirelessBinding bind(View rootView) { int id; missingId: { id = R.id.ic_device; ImageView icDevice =
ViewBindings.findChildViewById(rootView, id); if (icDevice != null) { id = R.id.iv_signal; ImageView ivSignal = ViewBindings.findChildViewById(rootView, id); if (ivSignal != null) { id = R.id.layout_info; LinearLayout layoutInfo =
ViewBindings.findChildViewById(rootView, id); if (layoutInfo != null) { id = R.id.layout_signal; LinearLayout layoutSignal = ViewBindings.findChildViewById(rootView, id); if (layoutSignal != null) { id = R.id.tv_location;
// A worked case: if only tv_wake is missing, the eleven earlier lookups succeed and id ends at
// tv_wake. The exception text is then "Missing required view with ID: " followed by tv_wake's
// resource name from getResourceName.
TextView tvLocation = ViewBindings.findChildViewById(rootView, id); if (tvLocation != null) { id = R.id.tv_module; TextView tvModule = ViewBindings.findChildViewById(rootView, id); if (tvModule != null) { id = R.id.tv_name; TextView tvName =
ViewBindings.findChildViewById(rootView, id); if (tvName != null) { id = R.id.tv_plate; TextView tvPlate = ViewBindings.findChildViewById(rootView, id); if (tvPlate != null) { id = R.id.tv_signal; TextView tvSignal = ViewBindings.findChildViewById(rootView,
id); if (tvSignal != null) { id = R.id.tv_state_device; TextView tvStateDevice = ViewBindings.findChildViewById(rootView, id); if (tvStateDevice != null) { id = R.id.tv_state_electric; TextView tvStateElectric = ViewBindings.findChildViewById(rootView,
id); if (tvStateElectric != null) { id = R.id.tv_wake; TextView tvWake = ViewBindings.findChildViewById(rootView, id); if (tvWake != null) { return new ItemMarkerWirelessBinding((LinearLayout) rootView, icDevice, ivSignal, layoutInfo, layoutSignal, tvLocation, tvModule, tvName, tvPlate, tvSignal,
tvStateDevice, tvStateElectric, tvWake); } } } } } } } } } } } } } String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
} }
