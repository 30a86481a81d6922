/*
 * An AppCompatEditText that adds no behaviour; its three constructors pass straight to the parent
 * so it can be built in code or inflated from a layout, with or without a style.
 */
package com.eltaza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框，焦点与键盘由页面通过requestFocus/showKeyboard控制
 */
public class FocusEditText extends AppCompatEditText {

    public FocusEditText(Context context) {
        super(context);
    }

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
