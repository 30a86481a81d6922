/*
 * Text view that always reports itself as focused, so any TextView behaviour gated on isFocused
 * runs as if the view held focus.
 */
package com.eltaza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 模拟有焦点
 */
public class AutoText extends AppCompatTextView {
    private boolean mFocus;

    public AutoText(Context context) {
        super(context);
    }

    public AutoText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void setFocus(boolean focus) {
        mFocus = focus;
    }

    @Override
    public boolean isFocused() {
        // Returns true regardless of real focus changes or of the value passed to setFocus.
        return true;
    }

}
