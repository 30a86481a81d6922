/*
 * Base for popup windows. The constructor records TAG and the context, casts it to
 * FragmentActivity (any other context throws ClassCastException), then runs initWidget and
 * initData, which execute before subclass field initializers. bindListener is left for subclasses
 * to call. getViewByLayout inflates and scales a layout and keeps it as the window's root view.
 */
package com.eltaza.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.eltaza.util.ViewReset;

/**
 * 基类弹出窗
 */
public abstract class BaseWindow extends PopupWindow {
    /**
     * 标识
     */
    protected String TAG;
    private View vRoot;
    protected FragmentActivity activity;
    protected Context context;

    public BaseWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        TAG = getClass().getSimpleName();
        this.context = context;
        activity = (FragmentActivity) context;

        initWidget();
        initData();
    }

    protected View getViewByLayout(int layoutId) {
        vRoot = activity.getLayoutInflater().inflate(layoutId, new LinearLayout(context), false);
        ViewReset.reset(vRoot.getRootView());
        return vRoot;
    }

    /**
     * @return 窗口根布局
     */
    protected View getWindowRootView() {
        return vRoot;
    }

    /**
     * 获取父activity的根布局
     * 弹窗依赖宿主activity
     *
     * @return 根布局
     */
    protected View getActivityRootView() {
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 初始化控件
     */
    protected abstract void initWidget();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 绑定监听
     */
    protected abstract void bindListener();

    /**
     * 透明界面后面的界面可操作
     */
    protected void setTrans(boolean clickabel) {
        // true makes the popup touchable but neither focusable nor closed by outside touches, so
        // touches outside it reach the screen behind; false makes it focusable and closed by
        // outside touches, while the popup content takes no touches.
        setFocusable(!clickabel);
        setOutsideTouchable(!clickabel);
        setTouchable(clickabel);
    }
}
