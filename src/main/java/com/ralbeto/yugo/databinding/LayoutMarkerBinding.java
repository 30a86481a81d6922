/*
 * Wraps layout_marker, exposing only its LinearLayout root with no child views. bind therefore
 * checks nothing but the root itself.
 */
package com.ralbeto.yugo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralbeto.yugo.R;

/**
 * rootView is the binding's only field and is exposed only through getRoot.
 */
public final class LayoutMarkerBinding implements ViewBinding { private final LinearLayout rootView;
private LayoutMarkerBinding(LinearLayout rootView) { this.rootView = rootView; }
/**
 * The three-argument inflate inflates without attaching, then calls addView itself when
 * attachToParent is set, so parent must be non-null in that case.
 */
@Override public LinearLayout getRoot() { return rootView; } public static LayoutMarkerBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); } public static LayoutMarkerBinding inflate(LayoutInflater
inflater, ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(R.layout.layout_marker, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } public static LayoutMarkerBinding
bind(View rootView) { if (rootView == null) { throw new NullPointerException("rootView"); }
// Since no child IDs are looked up, any LinearLayout root is accepted. A root of another type
// throws ClassCastException here.
return new LayoutMarkerBinding((LinearLayout) rootView); } }
