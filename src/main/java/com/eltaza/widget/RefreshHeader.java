/*
 * A pull-to-refresh header that inflates its layout into itself at construction and passes it to
 * ViewReset; it keeps no state and has no methods of its own.
 */
package com.eltaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralbeto.yugo.databinding.LayoutRefreshheaderBinding;
import com.eltaza.util.ViewReset;

/**
 * 下拉刷新的头部
 */
public class RefreshHeader extends LinearLayout {

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The binding stays local because nothing here touches the views afterwards.
        LayoutRefreshheaderBinding bind = LayoutRefreshheaderBinding.inflate(LayoutInflater.from(context), this, true);
        ViewReset.reset(bind.getRoot());
    }
}
