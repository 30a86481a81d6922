/*
 * Shows a spinning reminder at the foot of a list while more items load and hides it otherwise.
 * The layout is inflated into this LinearLayout once at construction and passed to ViewReset.
 */
package com.eltaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ralbeto.yugo.databinding.LayoutRefreshfooterBinding;
import com.eltaza.util.AnimManager;
import com.eltaza.util.ViewReset;

/**
 * 列表底部，显示加载更多的提示
 */
public class RefreshFooter extends LinearLayout {

    private final LayoutRefreshfooterBinding bind;

    public RefreshFooter(Context context) {
        this(context, null);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching makes the inflated root a child of this view, kept through the binding for
        // showRemind.
        bind = LayoutRefreshfooterBinding.inflate(LayoutInflater.from(context), this, true);
        ViewReset.reset(bind.getRoot());
    }

    /**
     * 显示或隐藏加载更多的提示，全部加载完毕时隐藏
     */
    public void showRemind(boolean show) {
        bind.layoutRemind.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            // The rotation starts on every show call; hiding clears it so the icon no longer
            // animates while gone.
            bind.ivRemind.startAnimation(AnimManager.getRotateAnim());
        } else {
            bind.ivRemind.clearAnimation();
        }
    }
}
