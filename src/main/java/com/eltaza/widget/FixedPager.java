/*
 * A ViewPager that ignores touch entirely, so pages change only through calls such as
 * setCurrentItem.
 */
package com.eltaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不可滑动的ViewPager，页面只由标签点击切换
 */
public class FixedPager extends ViewPager {

    public FixedPager(Context context) {
        super(context);
    }

    public FixedPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never takes touches from the pages, so their own lists and maps still scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also declines touches that reach the pager itself, so a swipe never drags the pages.
        return false;
    }
}
