/*
 * Gives typed access to the item_marker_wired layout: one ImageView, one LinearLayout and seven
 * TextViews under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * resolves every child by ID in a fixed order and only then calls the private constructor, so a
 * built binding never holds a null view. bind can also be called directly on a view that was
 * inflated elsewhere.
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
 * rootView stays private and is reached only through getRoot. The nine child views are public
 * final and are each set once, in the constructor.
 */
public final class ItemMarkerWiredBinding implements ViewBinding { private final LinearLayout rootView; public final ImageView icDevice; public final LinearLayout layoutInfo;
public final TextView tvLocation; public final TextView tvMileage; public final TextView tvName; public final TextView tvPlate;
public final TextView tvSpeed; public final TextView tvStateDevice; public final TextView tvStateDrive;
/**
 * The constructor is private, so every instance comes from bind after all nine lookups have
 * succeeded.
 */
private ItemMarkerWiredBinding(LinearLayout rootView, ImageView icDevice, LinearLayout layoutInfo, TextView tvLocation, TextView tvMileage, TextView tvName, TextView tvPlate, TextView tvSpeed, TextView tvStateDevice,
TextView tvStateDrive) { this.rootView = rootView; this.icDevice = icDevice; this.layoutInfo = layoutInfo; this.tvLocation = tvLocation; this.tvMileage = tvMileage; this.tvName = tvName; this.tvPlate = tvPlate;
this.tvSpeed = tvSpeed; this.tvStateDevice = tvStateDevice; this.tvStateDrive = tvStateDrive; }
/**
 * The one-argument inflate passes a null parent and false, which yields a detached view. The
 * three-argument form always inflates with attachToParent false and adds the view itself
 * afterward, so parent only supplies layout parameters unless attaching is requested. parent must
 * be non-null when attachToParent is true.
 */
@Override public LinearLayout getRoot() { return rootView; } public static ItemMarkerWiredBinding inflate(LayoutInflater inflater) { return inflate(inflater, null,
false); } public static ItemMarkerWiredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.item_marker_wired, parent, false);
// bind stores each ID in id just before looking it up. The first null exits the missingId block
// with that ID still held. For example, if tv_location and tv_plate are both absent, only
// tv_location is named. A non-LinearLayout root fails at the cast with ClassCastException.
if (attachToParent) { parent.addView(root); } return bind(root); } public static ItemMarkerWiredBinding bind(View rootView) { int id; missingId: { id = R.id.ic_device; ImageView icDevice =
ViewBindings.findChildViewById(rootView, id); if (icDevice != null) { id = R.id.layout_info; LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id); if (layoutInfo != null) { id = R.id.tv_location; TextView
tvLocation = ViewBindings.findChildViewById(rootView, id); if (tvLocation != null) { id = R.id.tv_mileage; TextView tvMileage = ViewBindings.findChildViewById(rootView, id); if (tvMileage != null) { id = R.id.tv_name; TextView tvName =
ViewBindings.findChildViewById(rootView, id); if (tvName != null) { id = R.id.tv_plate; TextView tvPlate = ViewBindings.findChildViewById(rootView, id); if (tvPlate != null) { id = R.id.tv_speed; TextView tvSpeed = ViewBindings.findChildViewById(rootView,
id); if (tvSpeed != null) { id = R.id.tv_state_device; TextView tvStateDevice = ViewBindings.findChildViewById(rootView, id); if (tvStateDevice != null) { id = R.id.tv_state_drive; TextView tvStateDrive = ViewBindings.findChildViewById(rootView,
id); if (tvStateDrive != null) { return new ItemMarkerWiredBinding((LinearLayout) rootView, icDevice, layoutInfo, tvLocation, tvMileage, tvName, tvPlate, tvSpeed, tvStateDevice, tvStateDrive); } } } } } } } } }
} String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId)); } }
