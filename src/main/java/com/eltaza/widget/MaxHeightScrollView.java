/*
 * A ScrollView whose height is capped at maxHeight when that is positive; content taller than the
 * cap scrolls inside it.
 */
package com.eltaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 限制最大高度的ScrollView，超出后内容滚动
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * 最大高度，0或负数时不限制
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Requests layout so that a new cap takes effect right away.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a spec that is unbounded or taller than the max is replaced.
        if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
            // AT_MOST lets shorter content stay short: with a cap of 300, content 200 tall
            // measures 200, and an exact spec of 250 is left unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
